package streams

/** A stream of values, handed to a collector. */
interface ValueStream {
    /**
     * Values reach the collector only while this call runs; emitting later fails.
     */
    suspend fun invokeSafely(collector: ValueCollector)
}
