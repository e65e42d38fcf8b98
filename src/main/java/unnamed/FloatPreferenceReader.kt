package unnamed

class FloatPreferenceReader(private val owner: PreferenceOwner) {
    suspend operator fun invoke(value: Float): Float {
        val config = owner.node.config
        val action = checkNotNull(config.values[ActionKeys.offsetAction] as (suspend (TimeStamp) -> TimeStamp)?)
        // The value is read only for its side effect; its result is unused.
        config.getValue(PropertyKeys.axisRange)
        // 0f is packed into the high 32 bits, the value into the low 32 bits.
        val result = action(
            TimeStamp((0.0f.toRawBits().toLong() shl 32) or (value.toRawBits().toLong() and 0xFFFFFFFF))
        )
        // Only the low 32 bits of the result are read back as the float; the high half is ignored.
        return Float.fromBits((result.packed and 0xFFFFFFFF).toInt())
    }
}
