package base;

/** A payload with its code, the session it belongs to and its record kind. */
public final class ValueRecord {
    public final Object payload;
    public final int code;
    /**
     * MetricsListener reports a pending format only when this equals the current session id.
     */
    public final String sessionId;
    public final int kind;

    public ValueRecord(Object payload, int code, String sessionId, int kind) {
        this.payload = payload;
        this.code = code;
        this.sessionId = sessionId;
        this.kind = kind;
    }
}
