/*
 * Hands kk.N a PressTask with the packed offset, suspends until awaitRelease returns, then hands
 * kk.N a ReleaseTask with that result.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal suspend fun timestampedUpdate(
    scope: CoroutineScope,
    state: ValueHolder,
    target: GestureTarget,
    pressScope: PressScope,
    offset: PackedOffset,
) {
    kk.N(scope, null, PressTask(state, offset.packedValue, target, null, 4), 3)
    val released = pressScope.awaitRelease()
    kk.N(scope, null, ReleaseTask(state, released, target, null), 3)
}
