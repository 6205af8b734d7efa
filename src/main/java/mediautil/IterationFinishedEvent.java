package mediautil;

import media.EventFlags;

/** Runs for a listener once all of an update's events were delivered. */
public interface IterationFinishedEvent {
    /**
     * events holds every event of the update, read in ascending order.
     */
    void updateMetrics(Object listener, EventFlags events);
}
