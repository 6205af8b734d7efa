package session;

/** Serves the legacy media session API for its owner session. */
public final class LegacySessionStub {
    /**
     * Fixed for the stub's whole life, so each stub serves exactly one session.
     */
    public final SessionImpl owner;

    public LegacySessionStub(SessionImpl owner) {
        this.owner = owner;
    }
}
