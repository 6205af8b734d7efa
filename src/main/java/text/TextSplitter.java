package text;

/** How text is split: whether empty pieces are left out. */
public final class TextSplitter {
    /**
     * When true, "a,,b" split on "," yields only a and b.
     */
    public final boolean omitEmptyStrings;

    public TextSplitter(boolean omitEmptyStrings) {
        this.omitEmptyStrings = omitEmptyStrings;
    }
}
