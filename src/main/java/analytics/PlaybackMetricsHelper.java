package analytics;

import android.media.metrics.PlaybackMetrics;

/** Sets values on the platform's metrics builder. */
public final class PlaybackMetricsHelper {
    public static void setDrmType(PlaybackMetrics.Builder builder, int drmType) {
        // drmType should be one of the platform's PlaybackMetrics DRM type constants.
        builder.setDrmType(drmType);
    }
}
