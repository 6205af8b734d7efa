package codec;

/** Scores a codec for a format: 1 when it fits, 0 otherwise. */
public interface CodecScorer {
    /**
     * Takes Object, so implementations cast to their own codec type.
     */
    int matchesDevice(Object codecInfo);
}
