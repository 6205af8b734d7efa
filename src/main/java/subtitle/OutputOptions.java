package subtitle;

/** Which cues a parse hands out; the parsers here hand out all. */
public final class OutputOptions {
}
