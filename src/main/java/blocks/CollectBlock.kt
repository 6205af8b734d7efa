package blocks

import streams.ValueCollector

/** The body of a value stream: it emits its values into the collector it is given. */
typealias CollectBlock = suspend (ValueCollector) -> Unit
