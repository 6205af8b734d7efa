package errors;

import java.util.Iterator;

/** Errors about iterators. */
public final class IteratorErrors {
    private IteratorErrors() {}

    /** The error for an iterator that should have been empty; it names the elements left. */
    public static IllegalArgumentException fromIterator(Iterator<?> iterator) {
        StringBuilder message = new StringBuilder("expected no elements but got: <");
        while (iterator.hasNext()) {
            // Consumes the iterator: elements 1 and 2 give "expected no elements but got: <1, 2>".
            message.append(iterator.next()).append(iterator.hasNext() ? ", " : "");
        }
        return new IllegalArgumentException(message.append('>').toString());
    }
}
