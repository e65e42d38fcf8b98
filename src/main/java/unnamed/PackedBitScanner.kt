/*
 * Scans Long words that each pack eight byte flags. For each byte below 0x80, it points target at
 * that slot and writes the matching entry of values to sink.
 */
package unnamed

class PackedBitScanner(
    private val source: ChunkSource,
    private val target: Chunk,
) {
    suspend operator fun invoke(sink: ValueSink) {
        val ai = source.data.words
        val last = ai.size - 2
        // With fewer than two words nothing is scanned, and the final word is never read.
        if (last < 0) return
        for (idx in 0..last) {
            var w = ai[idx]
            // Skip words in which every byte has the high bit set and the low bit clear
            if (((w.inv() shl 7) and w and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // b is 8 for words before last and 7 at last: there, (0).inv() is -1, and ushr 31
                // gives 1.
                val b = 8 - ((idx - last).inv().ushr(31))
                repeat(b) { i ->
                    if ((w and 0xFF) < 0x80) {
                        val index = (idx shl 3) + i
                        target.position = index
                        val data = source.data
                        val column = data.values[index]
                        sink.write(column)
                    }
                    w = w shr 8
                }
                if (b != 8) return
            }
        }
    }
}
