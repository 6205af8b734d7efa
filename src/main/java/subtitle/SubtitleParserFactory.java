/*
 * Decides from a format's sample MIME type whether a subtitle parser can be made, and makes a
 * parser named by that type.
 */
package subtitle;

import java.util.Arrays;
import java.util.List;

import media.MediaFormat;

/** Makes subtitle parsers for the MIME types it supports. */
public final class SubtitleParserFactory {
    private final List<String> mimeTypes;

    public SubtitleParserFactory(String... mimeTypes) {
        this.mimeTypes = Arrays.asList(mimeTypes);
    }

    public boolean supportsFormat(MediaFormat format) {
        // This is an exact, case-sensitive match against the constructor's list. create never
        // consults this list.
        return mimeTypes.contains(format.sampleMimeType);
    }

    public SubtitleParser create(MediaFormat format) {
        return new SubtitleParser(format.sampleMimeType);
    }
}
