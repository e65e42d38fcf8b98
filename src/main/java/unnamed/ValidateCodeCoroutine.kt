package unnamed

class ValidateCodeCoroutine(
    val owner: AccountViewModel,
    val stage: Int
) {

    /**
     * Stages 0–2 suspend collecting a flow until it ends. Stage 3 emits null. Any other value
     * awaits pendingWork.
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
                val item = StateCollector(5, holder, owner)
                state.flow.collect(item)
            }

            3 -> {
                owner.events.emit(null)
            }

            else -> {
                owner.pendingWork.await()
            }
        }
    }
}
