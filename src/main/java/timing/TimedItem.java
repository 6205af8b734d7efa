package timing;

/** An item with the times it applies at, earliest first. */
public final class TimedItem {
    public final long[] times;

    public TimedItem(long... times) {
        // An empty array is allowed; caches keyed by the first time skip it.
        this.times = times;
    }
}
