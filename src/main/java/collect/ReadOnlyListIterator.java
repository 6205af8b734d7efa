/*
 * Wraps a ListIterator and exposes only forward iteration; remove keeps the Iterator default,
 * which throws UnsupportedOperationException.
 */
package collect;

import java.util.Iterator;
import java.util.ListIterator;

/** An iterator that cannot remove. */
public final class ReadOnlyListIterator<E> implements Iterator<E> {
    private final ListIterator<E> iterator;

    /**
     * ReadOnlyList.listIterator makes these over its unmodifiable list.
     */
    ReadOnlyListIterator(ListIterator<E> iterator) {
        this.iterator = iterator;
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public E next() {
        return iterator.next();
    }
}
