package analytics;

import media.MediaTimeline;
import mediasource.PeriodId;

/** The playback of one period; created once an event has been seen for it. */
public final class PlaybackSession {
    public final String id;
    public final PeriodId periodId;
    /**
     * Set by SessionManager once an event arrives; only created sessions report when they finish.
     */
    public boolean created;

    public PlaybackSession(String id, PeriodId periodId) {
        this.id = id;
        this.periodId = periodId;
    }

    /** The session's item is still in the new timeline. */
    public boolean isStillValid(MediaTimeline previous, MediaTimeline current) {
        // Only whether current still holds the media id counts.
        return current.indexOf(periodId.mediaId) != -1;
    }

    /** The event is at a later period of the playback sequence. */
    public boolean isFinishedAt(EventTime eventTime) {
        // Events without a period never finish a session; an equal sequence is the same period.
        return eventTime.periodId != null && eventTime.periodId.sequence > periodId.sequence;
    }
}
