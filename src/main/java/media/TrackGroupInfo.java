package media;

/** A group of tracks of one type (1 audio, 2 video, 3 text) under an id. */
public final class TrackGroupInfo {
    public final String id;
    public final int type;
    public final MediaFormat[] formats;
    /**
     * Fixed at construction. The formats array is kept as passed.
     */
    public final int length;

    public TrackGroupInfo(String id, int type, MediaFormat... formats) {
        this.id = id;
        this.type = type;
        this.formats = formats;
        this.length = formats.length;
    }
}
