package audiosink;

/** The audio sink could not be set up. */
public class InitializationException extends Exception {
}
