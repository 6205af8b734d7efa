package overlay;

/** Hosts an overlay; its listener is told when the overlay's content fails. */
public final class OverlayHost {
    /**
     * Public and unset at first, so it is null until assigned.
     */
    public Listener listener;

    /** Hears of the overlay: its content failed. */
    public interface Listener {
        void onContentFailed();
    }
}
