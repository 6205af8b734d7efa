package subtitle;

/** Parses subtitles of one MIME type. */
public final class SubtitleParser {
    /**
     * Matches the sampleMimeType of the format it was created for.
     */
    public final String mimeType;

    public SubtitleParser(String mimeType) {
        this.mimeType = mimeType;
    }
}
