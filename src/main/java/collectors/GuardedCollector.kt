package collectors

import streams.ValueCollector
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/** Hands values on to collector, only from the coroutine context it was made for and only until released. */
class GuardedCollector(private val collector: ValueCollector, private val context: CoroutineContext) : ValueCollector {
    private var released = false

    override suspend fun emit(value: Any?) {
        // Checked first, so an emission after release fails even from the right context.
        check(!released) { "Emission after the collection ended" }
        // Contexts compare by equality; an emission from another coroutine or from inside
        // withContext fails.
        check(coroutineContext == context) { "Emission from another coroutine context" }
        collector.emit(value)
    }

    /** Ends the collection: later emissions fail. */
    fun releaseIntercepted() {
        released = true
    }
}
