package streams

/** Takes the values a stream emits. */
fun interface ValueCollector {
    /**
     * A collector guarded by invokeSafely throws IllegalStateException once collection has
     * returned.
     */
    suspend fun emit(value: Any?)
}
