package mediasource;

import media.MediaFormat;

/** What a load was for: track type, the format loaded and why it was selected. */
public final class LoadData {
    public final int trackType;
    public final MediaFormat trackFormat;
    public final int selectionReason;

    /**
     * trackFormat's height is -1 while not known, as MediaFormat allows.
     */
    public LoadData(int trackType, MediaFormat trackFormat, int selectionReason) {
        this.trackType = trackType;
        this.trackFormat = trackFormat;
        this.selectionReason = selectionReason;
    }
}
