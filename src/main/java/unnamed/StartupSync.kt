/*
 * Three helpers start pointer input handling for a GestureController within an InputScope. The
 * first passes a GestureJob to kk.z. The other two pass ii3.z either an InputHandler or a
 * GestureDetection built from controller actions.
 */
package unnamed

internal suspend fun runGestureScope(scope: InputScope, controller: GestureController) {
    kk.z(GestureJob(scope, controller, null, 1))
}

internal suspend fun runInputHandler(scope: InputScope, controller: GestureController) {
    ii3.z(
        scope,
        InputHandler(1, null, controller)
    )
}

internal suspend fun runDragHandler(scope: InputScope, controller: GestureController) {
    // Each action and the callback hold the same controller, so every step of the detection acts
    // on that one controller.
    val startAction = StartAction(controller, 0)
    val updateAction = ControllerAction(controller, 0)
    val finishAction = ControllerAction(controller, 1)
    val callback = ControllerCallback(15, controller)

    ii3.z(
        scope,
        GestureDetection(
            PointerFilter(13), WrappedStart(2, startAction), callback, finishAction,
            WrappedAction(
                21,
                updateAction
            ), null
        ),
    )
}
