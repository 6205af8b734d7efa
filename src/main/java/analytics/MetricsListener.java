package analytics;

import android.content.Context;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.os.SystemClock;

import java.util.concurrent.Executor;

import base.ValueRecord;
import media.MediaFormat;
import media.MediaTimeline;
import media.PlaybackFailure;
import mediasource.PeriodId;
import tasks.DispatchingRunnable;

/**
 * Turns player events into the platform's media metrics. Events leave through executor as
 * DispatchingRunnable kinds: 16 metrics, 17 network, 18 error, 19 track change, 20 state.
 */
public class MetricsListener {
    public final Context context;
    public final android.media.metrics.PlaybackSession platformSession;
    public final Executor executor;
    public final SessionManager sessionManager = new SessionManager(this);
    /**
     * Taken once, at construction; track change times are measured from it.
     */
    public final long startTimeMs = SystemClock.elapsedRealtime();
    /**
     * Null between sessions: onSessionActive makes it, and onSessionFinished reports it and drops
     * it.
     */
    public PlaybackMetrics.Builder metricsBuilder;
    public String activeSessionId;
    public int discontinuityReason;
    public int ioErrorType;
    public int underrunCount;
    public PlaybackFailure pendingError;
    public boolean hasReportedEvent;
    public boolean isSeeking;
    public boolean hasFatalError;
    public int networkType;
    public int playbackState;
    public MediaFormat currentVideoFormat;
    public MediaFormat currentAudioFormat;
    public MediaFormat currentTextFormat;
    public ValueRecord pendingVideoFormat;
    public ValueRecord pendingAudioFormat;
    public ValueRecord pendingTextFormat;

    public MetricsListener(Context context, android.media.metrics.PlaybackSession platformSession, Executor executor) {
        this.context = context;
        this.platformSession = platformSession;
        this.executor = executor;
    }

    /** A new session is playing: its metrics start. */
    public void onSessionActive(String sessionId) {
        activeSessionId = sessionId;
        metricsBuilder = new PlaybackMetrics.Builder();
        // Underruns count per session; the total goes into the metrics when that session finishes.
        underrunCount = 0;
    }

    /** The playing session ended: its metrics are reported. */
    public void onSessionFinished(EventTime eventTime, String sessionId) {
        // Only the active session's end reports; a finish for another session, or with no builder,
        // is ignored.
        if (sessionId.equals(activeSessionId) && metricsBuilder != null) {
            executor.execute(new DispatchingRunnable(this, 16, metricsBuilder.setAudioUnderrunCount(underrunCount).build()));
            // Cleared so a second finish for the same session reports nothing.
            metricsBuilder = null;
            activeSessionId = null;
        }
    }

    /** Records the duration of the period's item. */
    public void updateMetricsTimeline(MediaTimeline timeline, PeriodId periodId) {
        // -1 when there is no period or its item is not in the timeline; nothing is set then.
        int index = periodId == null ? -1 : timeline.indexOf(periodId.mediaId);
        if (index != -1) {
            // metricsBuilder must not be null here, so a session must be active.
            metricsBuilder.setMediaDurationMillis(timeline.items.get(index).durationMs);
        }
    }

    /** A pending format belongs to the current session. */
    public boolean canReportPendingFormat(ValueRecord pending) {
        // Nothing pending, or a format from another session, is not reported.
        return pending != null && pending.sessionId.equals(sessionManager.currentSessionId);
    }

    /**
     * Reports a track change (type 0 audio, 1 video, 2 text); a null format turns the track off.
     * The selection reason (0 unknown, 1 initial, 2 manual, 3 adaptive) becomes the platform's.
     */
    public void reportFormatChange(int type, long elapsedRealtime, MediaFormat format, int reason) {
        // Measured from startTimeMs: an event at 5000 with a start of 2000 reports 3000 ms.
        TrackChangeEvent.Builder builder = new TrackChangeEvent.Builder(type).setTimeSinceCreatedMillis(elapsedRealtime - startTimeMs);
        if (format != null) {
            // Track state 1 is on. Reasons 1 to 3 shift up by one (manual 2 becomes 3), 0 stays 0,
            // and anything above 3 becomes 1, the platform's "other".
            builder.setTrackState(1).setTrackChangeReason(reason == 0 ? 0 : reason <= 3 ? reason + 1 : 1).setSampleMimeType(format.sampleMimeType);
        }
        hasReportedEvent = true;
        // Sent through executor, so the platform call runs on its thread, not the caller's.
        executor.execute(new DispatchingRunnable(this, 19, builder.build()));
    }

    /** Sends one event to the platform session; a subclass may report elsewhere. */
    public void report(int kind, Object event) {
        switch (kind) {
            case 16:
                platformSession.reportPlaybackMetrics((PlaybackMetrics) event);
                break;
            case 17:
                platformSession.reportNetworkEvent((NetworkEvent) event);
                break;
            case 18:
                platformSession.reportPlaybackErrorEvent((PlaybackErrorEvent) event);
                break;
            case 19:
                platformSession.reportTrackChangeEvent((TrackChangeEvent) event);
                break;
            // Any kind other than 16 to 19 lands here; an event that is not a PlaybackStateEvent
            // throws ClassCastException.
            default:
                platformSession.reportPlaybackStateEvent((PlaybackStateEvent) event);
        }
    }
}
