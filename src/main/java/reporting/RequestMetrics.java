package reporting;

import java.util.ArrayList;
import java.util.List;

/** The timings recorded for requests, in order. */
public final class RequestMetrics {
    /** One timing; url, error and label are null for a plain one. */
    public record Timing(int code, long elapsedMs, String url, String error, String label) {}

    /**
     * Appended in call order. This class never removes a timing.
     */
    public final List<Timing> timings = new ArrayList<>();

    public void recordTiming(int code, long elapsedMs) {
        timings.add(new Timing(code, elapsedMs, null, null, null));
    }

    /**
     * url, error and label may be null here too. A timing with all three null looks the same as a
     * plain one.
     */
    public void recordTimingDetail(int code, long elapsedMs, String url, String error, String label) {
        timings.add(new Timing(code, elapsedMs, url, error, label));
    }
}
