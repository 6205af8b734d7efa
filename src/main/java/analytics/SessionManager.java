package analytics;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import media.MediaTimeline;
import mediasource.PeriodId;

/** Keeps one PlaybackSession per period and tells the listener when one starts or ends. */
public final class SessionManager {
    public final MetricsListener listener;
    /**
     * Insertion order, so sessions finish in the order they were first seen.
     */
    public final Map<String, PlaybackSession> sessions = new LinkedHashMap<>();
    public MediaTimeline currentTimeline;
    public String currentSessionId;

    public SessionManager(MetricsListener listener) {
        this.listener = listener;
    }

    /** The id of the period's session, made on first use. */
    public synchronized String sessionIdFor(MediaTimeline timeline, PeriodId periodId) {
        // The id joins media id and sequence: media "a" at sequence 3 gives "a#3".
        String id = periodId.mediaId + "#" + periodId.sequence;
        // Only the first call for an id makes a session; later calls keep the first periodId.
        sessions.computeIfAbsent(id, key -> new PlaybackSession(key, periodId));
        return id;
    }

    /** Marks the event's session created and makes it the current one. */
    public synchronized void updateSessions(EventTime eventTime) {
        if (eventTime.periodId == null) {
            return;
        }
        String id = sessionIdFor(eventTime.timeline, eventTime.periodId);
        sessions.get(id).created = true;
        // The listener hears only of a change, so repeated events for one period keep its metrics
        // builder.
        if (!id.equals(currentSessionId)) {
            currentSessionId = id;
            listener.onSessionActive(id);
        }
    }

    public synchronized void updateAfterTimelineChange(EventTime eventTime) {
        updateSessions(eventTime);
    }

    /** Ends the sessions the playback moved past, then updates as for any event. */
    public synchronized void updateAfterDiscontinuity(EventTime eventTime, int reason) {
        // Finishing first lets the listener report the old session while it is still active; after
        // updateSessions its id would no longer match.
        finishSessions(eventTime, false);
        updateSessions(eventTime);
    }

    public synchronized void finishAllSessions(EventTime eventTime) {
        finishSessions(eventTime, true);
    }

    public synchronized void clearCurrentSession(PlaybackSession session) {
        currentSessionId = null;
    }

    /**
     * With all true every session ends, whatever the event's period.
     */
    private void finishSessions(EventTime eventTime, boolean all) {
        Iterator<PlaybackSession> iterator = sessions.values().iterator();
        while (iterator.hasNext()) {
            PlaybackSession session = iterator.next();
            if (all || session.isFinishedAt(eventTime)) {
                // Removing through the iterator avoids ConcurrentModificationException while
                // walking the map.
                iterator.remove();
                // Clears the current id so the next event for a period starts a session anew.
                if (session.id.equals(currentSessionId)) {
                    clearCurrentSession(session);
                }
                if (session.created) {
                    listener.onSessionFinished(eventTime, session.id);
                }
            }
        }
    }
}
