package subtitle;

import extractor.Extractor;
import media.MediaFormat;

/** Extracts subtitles with a parser; format is the output format, or null for the parser's own. */
public final class SubtitleExtractor implements Extractor {
    /**
     * Chosen by the factory from the format's sample MIME type.
     */
    public final SubtitleParser parser;
    public final MediaFormat format;

    public SubtitleExtractor(SubtitleParser parser, MediaFormat format) {
        this.parser = parser;
        this.format = format;
    }
}
