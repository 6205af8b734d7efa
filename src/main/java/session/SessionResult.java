package session;

/** The result of a session command; -100 means the session was released. */
public final class SessionResult {
    /**
     * -100 marks a command answered after the session was released.
     */
    public final int resultCode;

    public SessionResult(int resultCode) {
        this.resultCode = resultCode;
    }
}
