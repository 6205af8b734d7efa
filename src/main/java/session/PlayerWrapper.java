package session;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import media.MediaItem;
import media.MediaTimeline;
import media.TrackParams;

/** The session's player: its items, available commands, track params and video surface. */
public class PlayerWrapper {
    public final List<MediaItem> mediaItems = new ArrayList<>();
    public final Set<Integer> availableCommands = new HashSet<>();
    public TrackParams trackParams;
    public SurfaceWrapper videoSurface;

    public void setTrackParams(TrackParams params) {
        trackParams = params;
    }

    public void setVideoSurface(SurfaceWrapper surface) {
        videoSurface = surface;
    }

    /**
     * The int is boxed to Integer, and contains compares by value.
     */
    public boolean isCommandAvailable(int command) {
        return availableCommands.contains(command);
    }

    /**
     * The list is copied, so later changes to mediaItems leave a returned timeline unchanged; the
     * MediaItem objects themselves are shared.
     */
    public MediaTimeline getTimeline() {
        return new MediaTimeline(new ArrayList<>(mediaItems));
    }

    public void removeMediaItem(int index) {
        // This is the index-based remove, which throws IndexOutOfBoundsException when the index is
        // out of range.
        mediaItems.remove(index);
    }
}
