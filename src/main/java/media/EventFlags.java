package media;

import android.util.SparseBooleanArray;

/** The events that happened in one player update, in ascending order. */
public final class EventFlags {
    public final SparseBooleanArray flags = new SparseBooleanArray();

    /**
     * A repeated event collapses into one key.
     */
    public EventFlags(int... events) {
        for (int event : events) {
            flags.put(event, true);
        }
    }

    /**
     * index counts the sorted keys: for events 5, 2, eventAt(0) is 2.
     */
    public int eventAt(int index) {
        return flags.keyAt(index);
    }
}
