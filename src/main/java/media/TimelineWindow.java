package media;

/** One window of a timeline; getWindow fills it. */
public final class TimelineWindow {
    /**
     * Each getWindow call overwrites this, so read it before reusing the window.
     */
    public MediaItem mediaItem;
}
