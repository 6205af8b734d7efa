package codec;

import android.content.Context;

import media.MediaFormat;

/** A decoder: its MIME type, the tallest video it decodes and whether it decrypts (secure). */
public final class CodecInfo {
    public final String mimeType;
    public final int maxHeight;
    public final boolean secure;

    public CodecInfo(String mimeType, int maxHeight, boolean secure) {
        this.mimeType = mimeType;
        this.maxHeight = maxHeight;
        this.secure = secure;
    }

    /** The format is no taller than the codec decodes. */
    public boolean isFormatSupported(Context context, MediaFormat format, boolean checkPerformance) {
        // Only height is compared: maxHeight 1080 accepts 1080 and rejects 1081. Context and
        // checkPerformance do not change the result.
        return format.height <= maxHeight;
    }

    /** An encrypted format needs a secure codec. */
    public boolean isCompatible(MediaFormat format) {
        // Unencrypted formats fit any codec.
        return format.drmInitData == null || secure;
    }
}
