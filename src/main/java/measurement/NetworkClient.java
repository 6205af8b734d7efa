package measurement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The client that sent requests: it keeps the responses handed back, in order. */
public final class NetworkClient {
    /** One response as handed over. */
    public record Response(String url, int status, Throwable error, byte[] body, Map<?, ?> headers) {}

    public final List<Response> responses = new ArrayList<>();

    /**
     * Error responses are kept too. Body and headers are stored as given, not copied, and this
     * class never removes entries.
     */
    public void handleResponse(String url, int status, Throwable error, byte[] body, Map<?, ?> headers) {
        responses.add(new Response(url, status, error, body, headers));
    }
}
