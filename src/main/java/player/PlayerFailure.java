package player;

import media.PlaybackFailure;

/** A player error. Type 1 is a renderer error, with the renderer's support for the format. */
public class PlayerFailure extends PlaybackFailure {
    public final int type;
    /**
     * Meaningful only when type is 1, but stored for every type.
     */
    public final int rendererFormatSupport;

    public PlayerFailure(int errorCode, Throwable cause, int type, int rendererFormatSupport) {
        super(errorCode, cause);
        this.type = type;
        this.rendererFormatSupport = rendererFormatSupport;
    }
}
