package encoding;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Charsets. */
public final class Encodings {
    /**
     * Private constructor: the class only holds the constant and is never made.
     */
    private Encodings() {}

    /** Text is read in UTF-8 unless said otherwise. */
    public static final Charset DEFAULT = StandardCharsets.UTF_8;
}
