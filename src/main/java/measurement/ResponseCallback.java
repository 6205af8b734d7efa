package measurement;

import java.util.Map;

/** Hears the response to a network request. */
public interface ResponseCallback {
    /**
     * Takes the same five values that NetworkClient.handleResponse stores in a Response.
     */
    void onResponse(String url, int status, Throwable error, byte[] body, Map<?, ?> headers);
}
