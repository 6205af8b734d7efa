package media;

import java.util.UUID;

/** The DRM schemes a format can be decrypted with, in order of preference. */
public final class DrmData {
    public final Scheme[] schemes;
    public final int schemeCount;

    /**
     * schemeCount always equals schemes.length. The array is kept as passed.
     */
    public DrmData(Scheme... schemes) {
        this.schemes = schemes;
        this.schemeCount = schemes.length;
    }

    /** One DRM scheme, named by its UUID. */
    public static final class Scheme {
        public final UUID uuid;

        public Scheme(UUID uuid) {
            this.uuid = uuid;
        }
    }
}
