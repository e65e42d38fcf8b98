package unnamed

class SliceFlowCollector(
    private val source: OrderedSetView,
    private val target: SetIterator,
) {
    suspend fun collect(sink: ValueSink) {
        val info = source.set
        val slots = info.nodes
        var index = info.head
        // Int.MAX_VALUE ends the chain; an empty set starts there and emits nothing.
        while (index != Int.MAX_VALUE) {
            // the index of the following entry sits in bits 31..61 of the slot
            val next = (slots[index] shr 31 and 0x7fffffffL).toInt()
            // Set before emit, so it names the entry being emitted.
            target.current = index
            sink.emit(source.set.elements[index])
            index = next
        }
    }
}
