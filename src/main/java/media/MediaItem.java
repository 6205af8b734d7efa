package media;

/** A playable item: its media ID and its duration. */
public final class MediaItem {
    public final String mediaId;
    /**
     * MediaTimeline.indexOf matches items on this ID with equals.
     */
    public final long durationMs;

    public MediaItem(String mediaId, long durationMs) {
        this.mediaId = mediaId;
        this.durationMs = durationMs;
    }
}
