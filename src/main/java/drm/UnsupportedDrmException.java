package drm;

/** The device does not support the DRM scheme. */
public class UnsupportedDrmException extends Exception {
}
