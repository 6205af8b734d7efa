package datasource;

import java.io.IOException;

/** The server sent a content type that cannot be played. */
public class ContentTypeException extends IOException {
    public ContentTypeException(Throwable cause) {
        // Only the cause is kept; the message is the cause's toString.
        super(cause);
    }
}
