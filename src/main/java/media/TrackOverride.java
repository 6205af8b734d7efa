package media;

/** Forces the given tracks of a group to be selected. */
public final class TrackOverride {
    public final TrackGroupInfo group;
    /**
     * These are indices into group.formats. The array is kept as passed.
     */
    public final int[] trackIndices;

    public TrackOverride(TrackGroupInfo group, int[] trackIndices) {
        this.group = group;
        this.trackIndices = trackIndices;
    }
}
