package session;

/** A controller connected to a session. */
public final class ControllerInfo {
}
