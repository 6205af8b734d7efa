package session;

import java.lang.ref.WeakReference;

/** Links a session to its player: player info, the session (weakly) and the video surface. */
public final class SessionPlayerBridge {
    public final PlayerInfo playerInfo = new PlayerInfo();
    /**
     * Held weakly so the bridge does not keep the session reachable; get() may return null.
     */
    public final WeakReference<SessionImpl> sessionRef;
    public SurfaceWrapper surfaceWrapper;

    public SessionPlayerBridge(SessionImpl session) {
        this.sessionRef = new WeakReference<>(session);
    }
}
