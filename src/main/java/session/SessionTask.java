package session;

/** Work on the session after a command's future completed with input; returns the result. */
public interface SessionTask {
    /**
     * The returned object becomes the value of an already completed future.
     */
    Object run(SessionImpl session, ControllerInfo controller, Object input);
}
