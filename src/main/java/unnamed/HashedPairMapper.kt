/*
 * Runs a StateRefreshTask, then builds a TypedFailure from the result's hash (0 if null), block's
 * integer output and the result.
 */
package unnamed

class HashedPairMapper(
    private val owner: ViewModelHost,
    private val block: suspend (Boolean) -> Any?,
) {
    suspend fun map(flag: Boolean): TypedFailure {
        val result = ModifierChain.runTask(StateRefreshTask(1, null, owner))
        val hash = result?.hashCode() ?: 0
        val second = (block(flag) as Number).toInt()
        return TypedFailure(hash, second, result)
    }
}
