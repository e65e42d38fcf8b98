/*
 * Both functions wrap a pointer change's position in a PackedOffset and invoke the callback with
 * the press scope as receiver; their bodies are identical.
 */
package unnamed

internal suspend fun timestampSetter(
    callback: suspend PressScope.(PackedOffset) -> Unit,
    pressScope: PressScope,
    observer: PointerChange,
) {
    val offset = PackedOffset(observer.position)
    callback(pressScope, offset)
}

internal suspend fun timestampSetterTimed(
    callback: suspend PressScope.(PackedOffset) -> Unit,
    pressScope: PressScope,
    observer: PointerChange,
) {
    val offset = PackedOffset(observer.position)
    callback(pressScope, offset)
}
