package mediautil;

/** An event handed to one listener. */
public interface ListenerEvent {
    /**
     * listener is an Object, so implementations cast it to the type they expect.
     */
    void invoke(Object listener);
}
