package session;

import java.util.LinkedHashMap;
import java.util.Map;

/** A media session: its player and its connected controllers (each with its trusted flag). */
public class SessionImpl {
    public final PlayerWrapper playerWrapper;
    /**
     * Insertion order is kept; connecting the same controller again replaces its trusted flag
     * without moving it.
     */
    public final Map<ControllerInfo, Boolean> controllers = new LinkedHashMap<>();
    public boolean released;

    public SessionImpl(PlayerWrapper playerWrapper) {
        this.playerWrapper = playerWrapper;
    }

    public boolean isReleased() {
        return released;
    }

    public void connectController(ControllerInfo controller, boolean trusted) {
        controllers.put(controller, trusted);
    }
}
