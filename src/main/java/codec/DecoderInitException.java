package codec;

/** A decoder could not be created; diagnosticInfo is the platform's diagnostic string. */
public class DecoderInitException extends Exception {
    /**
     * Stored as given; the exception itself has no message or cause.
     */
    public final String diagnosticInfo;

    public DecoderInitException(String diagnosticInfo) {
        this.diagnosticInfo = diagnosticInfo;
    }
}
