package analytics;

import media.MediaTimeline;
import mediasource.PeriodId;

/** When an event happened: the timeline then and the period it concerns (may be null). */
public final class EventTime {
    public final MediaTimeline timeline;
    /**
     * Null when the event concerns no period; SessionManager then leaves its sessions unchanged.
     */
    public final PeriodId periodId;

    public EventTime(MediaTimeline timeline, PeriodId periodId) {
        this.timeline = timeline;
        this.periodId = periodId;
    }
}
