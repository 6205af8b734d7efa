package collect;

import java.util.LinkedHashMap;
import java.util.Map;

/** A map that cannot be changed, keeping its insertion order. */
public final class ImmutableMapping<K, V> {
    private final Map<K, V> map;

    public ImmutableMapping(Map<K, V> map) {
        // Copied, so later changes to the given map do not show here.
        this.map = new LinkedHashMap<>(map);
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    public ReadOnlyList<V> valueCollection() {
        // Each call copies the values into a new list.
        return new ReadOnlyList<>(map.values());
    }
}
