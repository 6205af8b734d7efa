/*
 * Splits a text on the literal separator held in the strategy holder's obj. All splitting happens
 * in the constructor, and the pieces are then served from a list's iterator.
 */
package text;

import app.wrapper.TaggedHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

/** The pieces of a text between the separators that the strategy holder's obj holds. */
public final class SplitIterator implements Iterator<String> {
    private final Iterator<String> pieces;

    public SplitIterator(TaggedHolder strategy, TextSplitter splitter, CharSequence text) {
        List<String> list = new ArrayList<>();
        // Pattern.quote makes the separator literal, and the -1 limit keeps trailing empty pieces.
        // For example, "a,,b" split on "," gives a, "", b.
        for (String piece : text.toString().split(Pattern.quote((String) strategy.getObj()), -1)) {
            // An empty piece is dropped only when the splitter omits empty strings, so "a,,b" then
            // yields a, b.
            if (!piece.isEmpty() || !splitter.omitEmptyStrings) {
                list.add(piece);
            }
        }
        pieces = list.iterator();
    }

    @Override
    public boolean hasNext() {
        return pieces.hasNext();
    }

    @Override
    public String next() {
        return pieces.next();
    }
}
