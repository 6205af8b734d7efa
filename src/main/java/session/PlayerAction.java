package session;

/** An action applied to a session's player. */
public interface PlayerAction {
    void apply(PlayerWrapper player);
}
