package datasource;

import java.io.IOException;

/** An HTTP read failed. Kind 1 means the connection could not be opened. */
public class HttpSourceException extends IOException {
    public final int kind;

    public HttpSourceException(int kind, Throwable cause) {
        // With a null cause the exception has no message; kind alone tells why.
        super(cause);
        this.kind = kind;
    }
}
