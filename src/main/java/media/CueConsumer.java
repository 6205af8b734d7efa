package media;

import subtitle.CueGroup;

/** Takes the cues a parser hands out. */
public interface CueConsumer {
    /**
     * Returns nothing, so a consumer cannot refuse a group or stop the parser.
     */
    void accept(CueGroup group);
}
