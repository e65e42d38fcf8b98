/*
 * Starts a text input session for a modifier node. The node must be attached, otherwise
 * establishSession throws. When the parent context has no entry for inputPool, the block is handed
 * to the node's input holder through startSession. Otherwise onExisting is called.
 */
package unnamed

object TextInputSessions {
    val inputPool = NodeLookupKey(KeyTag(10), 1)

    suspend fun establishSession(node: InputModifierNode, block: CallbackLambda) {
        if (node.delegate.isAttached) {
            val holder = NodeLookups.inputHolder(node)
            val context = NodeLookups.layoutInfo(node).parentContext as NodeContext
            if (CoroutineUtils.lookup(context, inputPool) == null) {
                awaitInput(holder, block)
                // awaitInput is treated as not returning normally, so this marks the path as
                // unreachable.
                StateLogger.unreachable()
                return
            }
            ComposeUtils.onExisting()
            return
        }
        ErrorKt.throwIllegalArgument("establishTextInputSession called from an unattached node")
    }

    suspend fun awaitInput(holder: InputHolder, block: Invokable2) {
        (holder as InputOwner).startSession(block)
        StateLogger.unreachable()
    }
}
