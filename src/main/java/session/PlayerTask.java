package session;

/** Work on the session's player after a command's future completed with input; returns the result. */
public interface PlayerTask {
    Object run(PlayerWrapper player, ControllerInfo controller, Object input);
}
