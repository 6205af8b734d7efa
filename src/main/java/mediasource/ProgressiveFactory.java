package mediasource;

import subtitle.SubtitleParserFactory;

/** Makes progressive media sources; subtitleParsers decides how subtitle files are read. */
public final class ProgressiveFactory {
    /**
     * This field is final, so subtitle reading is fixed for the factory's lifetime.
     */
    public final SubtitleParserFactory subtitleParsers;

    public ProgressiveFactory(SubtitleParserFactory subtitleParsers) {
        this.subtitleParsers = subtitleParsers;
    }
}
