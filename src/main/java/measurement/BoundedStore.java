package measurement;

import java.util.LinkedHashMap;
import java.util.Map;

/** A map that keeps at most capacity entries, dropping the oldest first. */
public final class BoundedStore extends LinkedHashMap<Object, Object> {
    private final int capacity;

    public BoundedStore(int capacity) {
        this.capacity = capacity;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        // Runs after each insert. Order is insertion order, so putting an existing key again does
        // not make it younger.
        return size() > capacity;
    }
}
