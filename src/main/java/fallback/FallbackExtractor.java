package fallback;

import extractor.Extractor;
import media.MediaFormat;

/** Passes a format's data through unparsed, for formats no parser supports. */
public final class FallbackExtractor implements Extractor {
    public final MediaFormat format;

    public FallbackExtractor(MediaFormat format) {
        // The format is kept as given; nothing is parsed from it here.
        this.format = format;
    }
}
