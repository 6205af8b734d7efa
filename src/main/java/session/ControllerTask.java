package session;

/** Work done on behalf of a controller. */
public interface ControllerTask {
    void run(ControllerInfo controller);
}
