package textio;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/** The text of a stream, read in a charset. */
public final class StreamTextSource extends InputStreamReader {
    /**
     * Decodes in the given charset, not the platform default; malformed bytes become replacement
     * characters.
     */
    public StreamTextSource(InputStream in, Charset charset) {
        super(in, charset);
    }
}
