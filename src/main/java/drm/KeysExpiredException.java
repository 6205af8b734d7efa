package drm;

/** The DRM keys have expired. */
public class KeysExpiredException extends Exception {
}
