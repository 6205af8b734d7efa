package tasks;

/** Names which app value to read: 8 target SDK, 9 min SDK, 10 device type, else installer. */
public final class ValueExtractor {
    /**
     * When read, installer names have spaces and slashes turned into underscores.
     */
    public final int kind;

    public ValueExtractor(int kind) {
        this.kind = kind;
    }
}
