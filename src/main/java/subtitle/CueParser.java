package subtitle;

import media.CueConsumer;

/** Parses subtitle bytes into cues. */
public interface CueParser {
    /**
     * Only the bytes from offset to offset+length are read.
     */
    void parse(byte[] bytes, int offset, int length, OutputOptions options, CueConsumer output);

    /** Parses it all at once into a LegacySubtitle. */
    LegacySubtitle parseBytes(byte[] bytes, int offset, int length);

    void reset();
}
