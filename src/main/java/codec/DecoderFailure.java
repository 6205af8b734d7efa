package codec;

/** A running decoder failed with the platform's error code. */
public class DecoderFailure extends Exception {
    /**
     * Stored as given; the exception carries no message or cause.
     */
    public final int errorCode;

    public DecoderFailure(int errorCode) {
        this.errorCode = errorCode;
    }
}
