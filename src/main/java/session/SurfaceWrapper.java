package session;

import android.view.Surface;

/** A video surface handed to the player. */
public final class SurfaceWrapper {
    /**
     * Kept as given; the player stores the wrapper, not this surface.
     */
    public final Surface surface;

    public SurfaceWrapper(Surface surface) {
        this.surface = surface;
    }
}
