package media;

/** A playback error with its error code; the cause is what went wrong. */
public class PlaybackFailure extends Exception {
    public final int errorCode;

    /**
     * The message is the cause's toString, or null when there is no cause.
     */
    public PlaybackFailure(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }
}
