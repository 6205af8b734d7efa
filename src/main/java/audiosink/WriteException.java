package audiosink;

/** Writing to the audio sink failed with the platform's error code. */
public class WriteException extends Exception {
    /**
     * Stored as given; any int is accepted.
     */
    public final int errorCode;

    public WriteException(int errorCode) {
        this.errorCode = errorCode;
    }
}
