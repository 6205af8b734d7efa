package app.wrapper;

/** A value under a name. */
public record NamedValue(String name, String value) {
}
