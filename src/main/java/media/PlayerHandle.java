/*
 * Holds what the metrics read from the player as public fields that callers set directly. Each
 * getter returns its field unchanged, and tracks starts as an empty list rather than null.
 */
package media;

/** What the metrics read from the player: its state, error and tracks. */
public class PlayerHandle {
    public TrackGroupList tracks = new TrackGroupList();
    public int playbackState = 1;
    public PlaybackFailure playerError;
    public boolean playWhenReady;
    public int suppressionReason;

    public TrackGroupList getCurrentTracks() {
        return tracks;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public PlaybackFailure getPlayerError() {
        return playerError;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getSuppressionReason() {
        return suppressionReason;
    }
}
