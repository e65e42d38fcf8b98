package unnamed

/**
 * Stages 0 to 2 of ValidateCodeCoroutine, moved out of it: no caller of the program launches them
 * (MainActivity launches stage 4, DispatchLambda stage 3), and the flows they collect (codeFlow,
 * eventFlow, form.state) and their collectors (ValidateStep, and ChainedSuspendBlockCases kind 5,
 * out of the build) are not in the tree. This file stays out of the build.
 */
class ValidateCodeCoroutineStages(
    val owner: AccountViewModel,
    val stage: Int
) {

    /**
     * Stages 0–2 suspend collecting a flow until it ends.
     */
    suspend fun run() {
        when (stage) {
            0 -> {
                val item = ValidateStep(owner, 0)
                owner.codeFlow.flow.collect(item)
            }

            1 -> {
                val item = ValidateStep(owner, 1)
                owner.eventFlow.flow.collect(item)
            }

            2 -> {
                val holder = ValueHolder()
                val state = owner.form.state
                val item = ChainedSuspendBlockCases(5, holder, owner)
                state.flow.collect(item)
            }
        }
    }
}
