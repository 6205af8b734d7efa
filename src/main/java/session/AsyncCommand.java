package session;

/** A session command; it returns a future of its result. */
public interface AsyncCommand {
    /**
     * Returns an Object, so callers cast the future to the type they expect.
     */
    Object resolveFuture(SessionImpl session, ControllerInfo controller, int commandCode);
}
