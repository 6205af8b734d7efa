package media;

import java.io.IOException;

/** The media content could not be parsed. */
public class ContentParseException extends IOException {
    /**
     * Being an IOException, it can travel along with other I/O failures.
     */
    public ContentParseException(Throwable cause) {
        super(cause);
    }
}
