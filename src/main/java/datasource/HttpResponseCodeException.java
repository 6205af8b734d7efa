package datasource;

/** The server answered with a response code that is not a success. */
public class HttpResponseCodeException extends HttpSourceException {
    public final int responseCode;

    public HttpResponseCodeException(int responseCode) {
        // Kind 1 with no cause: the message is null, and only responseCode tells why.
        super(1, null);
        this.responseCode = responseCode;
    }
}
