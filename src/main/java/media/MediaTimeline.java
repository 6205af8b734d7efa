package media;

import java.util.List;

/** The items a player plays, one window each. */
public final class MediaTimeline {
    public final List<MediaItem> items;

    public MediaTimeline(List<MediaItem> items) {
        this.items = items;
    }

    public int getWindowCount() {
        return items.size();
    }

    /**
     * Fills and returns the window passed in, so a caller can reuse one object across indices.
     */
    public TimelineWindow getWindow(int index, TimelineWindow window, long defaultPositionProjectionUs) {
        window.mediaItem = items.get(index);
        return window;
    }

    /** The index of the first window with this media ID, or -1. */
    public int indexOf(String mediaId) {
        // The first match wins, so a repeated ID gives its earliest window. A null argument
        // matches nothing and gives -1.
        for (int index = 0; index < items.size(); index++) {
            if (items.get(index).mediaId.equals(mediaId)) {
                return index;
            }
        }
        return -1;
    }
}
