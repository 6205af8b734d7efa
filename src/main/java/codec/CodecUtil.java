package codec;

import media.MediaFormat;

/** Codec lookups. */
public final class CodecUtil {
    /** The MIME type a codec may declare instead of the format's own, or null. */
    public static String alternativeMimeType(MediaFormat format) {
        // Constant first, so a null MIME type gives null, not a NullPointerException.
        return "audio/eac3-joc".equals(format.sampleMimeType) ? "audio/eac3" : null;
    }
}
