package analytics;

import android.util.SparseArray;

/** Collects player events; eventTimes holds the latest EventTime of each event. */
public final class AnalyticsCollector {
    /**
     * Keys are ints kept in sorted order; a put under an existing key replaces its EventTime.
     */
    public final SparseArray<EventTime> eventTimes = new SparseArray<>();
}
