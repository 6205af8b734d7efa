package media;

/** A track's format: its sample MIME type, its height (-1 when not known yet) and its DRM data. */
public final class MediaFormat {
    public final String sampleMimeType;
    /**
     * -1 means the height is not known yet, so check for it before comparing heights.
     */
    public final int height;
    public final DrmData drmInitData;

    public MediaFormat(String sampleMimeType, int height, DrmData drmInitData) {
        this.sampleMimeType = sampleMimeType;
        this.height = height;
        this.drmInitData = drmInitData;
    }
}
