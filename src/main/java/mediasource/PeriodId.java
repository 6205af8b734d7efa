package mediasource;

/** A period: the media item it plays and its place in the playback sequence. */
public final class PeriodId {
    public final String mediaId;
    public final long sequence;

    public PeriodId(String mediaId, long sequence) {
        this.mediaId = mediaId;
        this.sequence = sequence;
    }
}
