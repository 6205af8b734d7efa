package drm;

import java.io.IOException;

/** A DRM session failed; the cause is the platform's error. */
public class DrmSessionException extends IOException {
    public DrmSessionException(Throwable cause) {
        // Only the cause is kept; the message is the cause's toString.
        super(cause);
    }
}
