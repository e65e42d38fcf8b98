/*
 * Runs one of three shutdown sequences for an owner as a coroutine state machine, chosen by kind.
 * Each run first waits on nu1.t with a value read from the owner through z6.D, then calls S?.b()
 * on the owner. Kinds 0 and 1 go on to call a(0) on the service z6.D returns for l10.l when T is
 * set, set a flag, call c(null) on one field and null out two fields. Kind 2 stops after S?.b().
 */
package unnamed

class ShutdownJob(
    @JvmField val owner: ux,
    completion: w30?,
    @JvmField val kind: Int,
) : f93(2, completion), ry0 {

    /**
     * Step of the state machine: 0 before the wait starts, 1 after it; any other value reaches the
     * error call.
     */
    @JvmField
    var label: Int = 0

    override fun i(scope: Any?, completion: Any?): Any? {
        val coroutineScope = scope as e50
        val continuation = completion as w30
        // The three branches are the same: q builds a fresh instance with this owner and kind, and
        // s runs it from label 0 with qj3.a as the result.
        return when (kind) {
            0 -> (q(continuation, coroutineScope) as ShutdownJob).s(qj3.a)
            1 -> (q(continuation, coroutineScope) as ShutdownJob).s(qj3.a)
            else -> (q(continuation, coroutineScope) as ShutdownJob).s(qj3.a)
        }
    }

    /**
     * Each call gives a new instance, so every run keeps its own label.
     */
    override fun q(w: w30?, o: Any?): w30 {
        return when (kind) {
            0 -> ShutdownJob(owner, w, 0)
            1 -> ShutdownJob(owner, w, 1)
            else -> ShutdownJob(owner, w, 2)
        }
    }

    override fun s(result: Any?): Any? {
        val unit: Any = qj3.a
        val suspended = f50.COROUTINE_SUSPENDED
        val owner = this.owner
        when (kind) {
            0 -> {
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        bj0.k("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ss1.m(result)
                } else {
                    ss1.m(result)
                    val timeout = (z6.D(owner, l10.t) as jn3).c()
                    // Set before the wait so that a resumed call to s skips to the steps after it
                    // instead of waiting again.
                    label = 1
                    // Returning the suspended marker hands the suspension to the caller, and s is
                    // called again on resume.
                    if (nu1.t(timeout, this) === suspended) {
                        return suspended
                    }
                }
                owner.S?.b()
                if (owner.T) {
                    (z6.D(owner, l10.l) as u92).a(0)
                }
                // Kind 0 works on the a0 flag and the fields Y and X.
                owner.a0 = true
                owner.Y?.c(null)
                owner.Y = null
                owner.X = null
                return unit
            }
            1 -> {
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        bj0.k("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ss1.m(result)
                } else {
                    ss1.m(result)
                    val timeout = (z6.D(owner, l10.t) as jn3).c()
                    label = 1
                    if (nu1.t(timeout, this) === suspended) {
                        return suspended
                    }
                }
                owner.S?.b()
                if (owner.T) {
                    (z6.D(owner, l10.l) as u92).a(0)
                }
                // Kind 1 works on the h0 flag and the fields f0 and e0.
                owner.h0 = true
                owner.f0?.c(null)
                owner.f0 = null
                owner.e0 = null
                return unit
            }
            else -> {
                val state = label
                if (state != 0) {
                    if (state != 1) {
                        bj0.k("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ss1.m(result)
                } else {
                    ss1.m(result)
                    val timeout = (z6.D(owner, l10.t) as jn3).c()
                    label = 1
                    if (nu1.t(timeout, this) === suspended) {
                        return suspended
                    }
                }
                // Kind 2 changes no flag or field after the wait.
                owner.S?.b()
                return unit
            }
        }
    }
}
