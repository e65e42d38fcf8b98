/*
 * Forwards a press to the node's event sink, wrapped according to the tag. A null sink drops it.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/** Transmet l'appui, son relâchement ou son annulation au récepteur du composant, s'il existe. */
fun dispatchCoroutine(node: Pressable, press: PressEvent, tag: Int): suspend CoroutineScope.() -> Unit = {
    val sink = node.events
    if (sink != null) {
        // Tag 2 passes the press unchanged, and unknown tags cancel.
        when (tag) {
            0, 1 -> sink.emit(ReleaseEvent(press))
            2 -> sink.emit(press)
            else -> sink.emit(CancelEvent(press))
        }
    }
}
