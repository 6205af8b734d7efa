package collect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** A list that cannot be changed; it is iterated with read-only iterators. */
public final class ReadOnlyList<E> {
    public final List<E> items;

    public ReadOnlyList(Collection<E> items) {
        // Copied, then wrapped: later changes to the caller's collection do not show here, and add
        // or set throw.
        this.items = Collections.unmodifiableList(new ArrayList<>(items));
    }

    public ReadOnlyListIterator<E> listIterator(int index) {
        return new ReadOnlyListIterator<>(items.listIterator(index));
    }

    public ReadOnlyListIterator<E> readOnlyIterator() {
        return listIterator(0);
    }
}
