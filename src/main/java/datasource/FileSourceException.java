package datasource;

import java.io.IOException;

/** Reading a local file failed; the cause says why. */
public class FileSourceException extends IOException {
    public FileSourceException(Throwable cause) {
        // The message comes from the cause, or is null without one.
        super(cause);
    }
}
