package compat;

/** An item of the legacy session's queue. */
public final class QueueItem {
    /**
     * Stored as given; the id is not checked for null.
     */
    public final String mediaId;

    public QueueItem(String mediaId) {
        this.mediaId = mediaId;
    }
}
