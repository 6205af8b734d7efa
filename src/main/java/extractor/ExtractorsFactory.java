package extractor;

import android.net.Uri;

import java.util.Map;

/** Makes the extractors to try for a URI and its response headers. */
public interface ExtractorsFactory {
    /**
     * Raw Map, so header key and value types are not checked when compiling.
     */
    Extractor[] createExtractors(Uri uri, Map headers);
}
