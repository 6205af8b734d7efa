package datasource;

import java.io.IOException;

/** Reading from the network failed; the cause says why. */
public class NetworkSourceException extends IOException {
    public NetworkSourceException(Throwable cause) {
        // The message comes from the cause, or is null without one.
        super(cause);
    }
}
