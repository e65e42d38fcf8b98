/*
 * Runs one body picked by caseIndex as a resumable state machine. A caller starts it through
 * invoke, which for most cases asks create for a fresh instance with the same captures, putting
 * the invoke argument into receiver where the case takes one, and runs invokeSuspend on that copy.
 * Each body reads label to find where to continue and throws a failed result through
 * ResultChecks.throwOnFailure. Before each suspending call it saves what it still needs into
 * receiver, captured3 or captured4, sets label and returns COROUTINE_SUSPENDED. The later resume
 * calls invokeSuspend again with that call's result, and the branch for that label reads the saved
 * slots back.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.graphics.Rect
import android.provider.Settings
import android.view.ScrollCaptureSession
import android.view.textclassifier.TextClassifier
import java.io.File
import java.util.ArrayList
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer

/**
 * The cases of SuspendTask2 that are not built, as the first commit has them; this file stays out
 * of the build. SuspendTask2 builds case 6 (the next-up card's countdown) and case 11 (the sign-in
 * check of the playlist form's Xtream submit). No file of the program launches the others: case 9
 * is another version's startup (a PlayerViewModel that loads a DeviceProfile by the Android id,
 * downloads its source URL with DownloadTask, applies the profile and publishes its lists); case 10
 * queues a series' episodes from a saved one (that view model's playlistService and queue); case 8
 * focuses after 120 ms while a toggle is on and a list is not empty; the other cases are library
 * code (gestures, transitions, scroll capture, flow sharing, frame waits, text classification,
 * locks), for which the real libraries are used.
 *
 * One class backs several suspend lambdas; caseIndex picks the body in invoke, create and
 * invokeSuspend, and the four fields are reused as per-case capture slots and spill slots across
 * suspensions.
 */
class SuspendTask2Cases(
    val caseIndex: Int,
    completion: Completion?,
    val state: Any?
) : SuspendingLambda(2, completion), BinaryTask {
    /**
     * Resume point for invokeSuspend: 0 on the first run, then set just before each suspending
     * call to the branch that continues after it. A value a case never sets ends in
     * Failures.illegalState.
     */
    var label: Int = 0
    /**
     * Capture slot filled by the constructors. Case 3 moves its ValueRef from here to captured3
     * before emitting, and case 9 keeps its entry list here across the label 5 wait.
     */
    var captured4: Any? = null
    /**
     * Capture slot. Cases 7, 12 and 13 also park a value here across a suspension (the
     * FloatHolder, the ClassifierProvider, the TargetState); cases 12 and 13 clear it once it is
     * no longer read.
     */
    var captured3: Any? = null
    /**
     * Receiver slot: create stores the invoke argument here for cases 0, 3, 4, 7, 8, 14, 15, 16
     * and 17. Later it holds what a resume needs, such as the lock in cases 12 and 13, the
     * ActiveCall in case 15 or the Application in case 9.
     */
    var receiver: Any? = null

    /**
     * Case 5's shape, with the initial value in receiver and the shared stream in state; case 5
     * later builds case 4 instances from the same upstream, stream and initial value.
     */
    constructor(
        policy: SharingPolicy,
        upstream: ValueStream,
        shared: StateStream,
        initial: Any?,
        completion: Completion?
    ) : this(5, completion, shared) {
        captured3 = policy
        captured4 = upstream
        receiver = initial
    }

    /**
     * Case 16's shape: the input scope and the callback go into the capture slots, and the handler
     * becomes state.
     */
    constructor(
        scope: InputScope,
        handler: Handler3,
        callback: Callback1,
        completion: Completion?
    ) : this(16, completion, handler) {
        captured4 = scope
        captured3 = callback
    }

    /**
     * Two-value shape used by cases 3, 7, 12 and 13: the first value goes to captured4, and the
     * second becomes state.
     */
    constructor(first: Any?, second: Any?, completion: Completion?, index: Int) : this(index, completion, second) {
        captured4 = first
    }

    /**
     * Three-value shape used by cases 0, 4, 8, 14 and 15: captured3, captured4, then state.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        completion: Completion?,
        index: Int
    ) : this(index, completion, third) {
        captured3 = first
        captured4 = second
    }

    /**
     * Four-value shape used by cases 1, 2, 10 and the fallback case 18: receiver, captured3,
     * captured4, then state.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        completion: Completion?,
        index: Int
    ) : this(index, completion, fourth) {
        receiver = first
        captured3 = second
        captured4 = third
    }

    /**
     * Starts a run: p1 is the receiver value and p is the completion. Returns the body's result,
     * or COROUTINE_SUSPENDED when the body stopped at a suspension.
     */
    override fun invoke(p1: Any?, p: Any?): Any? {
        val n = caseIndex
        val f = SuspendMarkers.COROUTINE_SUSPENDED
        val a = UnitValue.INSTANCE
        when (n) {
            // These three return COROUTINE_SUSPENDED whatever the first run returned. Case 0 ends
            // in Unreachable.raise, case 9 ends in a collect it treats as never finishing, and
            // case 7 loops over frames until its context is restricted, when its null is dropped
            // here.
            0, 7, 9 -> {
                (create(p as Completion?, p1) as SuspendTask2Cases).invokeSuspend(a)
                return f
            }
            // Builds its copy directly instead of through create. It unwraps the ChannelOutcome's
            // holder into receiver, as create does for case 3.
            3 -> {
                val a1 = (p1 as ChannelOutcome).holder
                val w = p as Completion?
                val u = SuspendTask2Cases(captured4 as ValueRef, state as ValueCollector, w, 3)
                u.receiver = a1
                return u.invokeSuspend(a)
            }
            else -> return (create(p as Completion?, p1) as SuspendTask2Cases).invokeSuspend(a)
        }
    }

    /**
     * Returns a new instance of the same case, with this one's captures in the slots its shape
     * expects. Cases 1, 2, 5, 9, 10, 12, 13 and the fallback branch ignore value.
     */
    override fun create(completion: Completion?, value: Any?): Completion {
        val n = caseIndex
        val s = state
        when (n) {
            0 -> {
                val u = SuspendTask2Cases(captured3 as Callback1, captured4 as ActionOwner, s as ActionState, completion, 0)
                u.receiver = value
                return u
            }
            1 -> return SuspendTask2Cases(
                receiver, captured3 as TransitionState, captured4 as MutableHolder, s as MutableHolder, completion, 1
            )
            2 -> return SuspendTask2Cases(
                receiver as ScrollCaptureHandler, captured3 as ScrollCaptureSession, captured4 as Rect,
                s as Consumer<*>, completion, 2
            )
            3 -> {
                val u = SuspendTask2Cases(captured4 as ValueRef, s as ValueCollector, completion, 3)
                u.receiver = (value as ChannelOutcome).holder
                return u
            }
            // The worker that case 5 maps its commands onto: value is the ShareCommand, and the
            // initial value rides in state.
            4 -> {
                val u = SuspendTask2Cases(captured3 as ValueStream, captured4 as StateStream, state, completion, 4)
                u.receiver = value
                return u
            }
            5 -> return SuspendTask2Cases(
                captured3 as SharingPolicy, captured4 as ValueStream, s as StateStream, receiver, completion
            )
            7 -> {
                val u = SuspendTask2Cases(captured4 as MutableHolder, s as FrameTarget, completion, 7)
                u.receiver = value
                return u
            }
            8 -> {
                val u = SuspendTask2Cases(captured3 as ToggleState, captured4 as List<*>, s as Dismissable, completion, 8)
                u.receiver = value
                return u
            }
            // Only the view model is captured; every other value case 9 uses is read from it.
            9 -> return SuspendTask2Cases(9, completion, s as PlayerViewModel)
            10 -> return SuspendTask2Cases(
                receiver as PlayerViewModel, captured3 as SeriesRef, captured4 as MediaInfo, s as ItemKey,
                completion, 10
            )
            12 -> return SuspendTask2Cases(captured4 as ClassifierProvider, s as BinaryTask, completion, 12)
            13 -> return SuspendTask2Cases(captured4 as AsyncLock, s as TargetState, completion, 13)
            14 -> {
                val u = SuspendTask2Cases(captured3 as ScrollSource, captured4 as ScrollInfo, s as TargetState, completion, 14)
                u.receiver = value
                return u
            }
            15 -> {
                val u = SuspendTask2Cases(captured3 as Callback1, captured4 as AtomicReference<*>, s as BinaryTask, completion, 15)
                u.receiver = value
                return u
            }
            // The shape takes the scope first, but it still lands in captured4 and the callback in
            // captured3.
            16 -> {
                val u = SuspendTask2Cases(captured4 as InputScope, s as Handler3, captured3 as Callback1, completion)
                u.receiver = value
                return u
            }
            17 -> {
                val u = SuspendTask2Cases(17, completion, s as EventPump)
                u.receiver = value
                return u
            }
            else -> return SuspendTask2Cases(
                receiver as ValueRef, captured3 as SessionState, captured4 as RegistryOwner, s as Registration,
                completion, 18
            )
        }
    }

    /**
     * Runs or resumes the body for caseIndex from label, with result holding the value of the call
     * it suspended in. i is case 10's found index, and a is the Unit result most branches return.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val n = caseIndex
        var i = -1
        var a: Any? = UnitValue.INSTANCE
        val coroutine_SUSPENDED = SuspendMarkers.COROUTINE_SUSPENDED
        val s = state
        when (n) {
            // Runs SuspendBlock2 with the ActionScope receiver inside coroutineScope. Whether that
            // returns at once or after the label 1 resume, the body goes on to
            // Unreachable.raise().
            0 -> {
                val label0 = label
                if (label0 != 0) {
                    if (label0 != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val p = receiver as ActionScope
                    val t = SuspendBlock2(p, captured3 as Callback1, captured4 as ActionOwner, s as ActionState, null, 0)
                    label = 1
                    if (Coroutines.coroutineScope(t, this) === coroutine_SUSPENDED) return coroutine_SUSPENDED
                }
                Unreachable.raise()
                return null
            }
            // Animates the transition toward the receiver's target value, then hands the
            // transition's current value to the callback held in state, if there is one.
            1 -> {
                val p = receiver
                val q = captured3 as TransitionState
                val label1 = label
                if (label1 != 0) {
                    if (label1 != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    // The target is already reached, so the body returns without animating and
                    // without calling the callback.
                    if (CommonChecks.areEqual(p, q.targetState.getValue())) return a
                    val r = captured4 as MutableHolder
                    // The transition spec is read once, when the animation starts, and may be
                    // null.
                    val value = r.getValue() as TransitionSpec?
                    label = 1
                    if (TransitionState.animateTo(q, p, value, this) === coroutine_SUSPENDED) return coroutine_SUSPENDED
                }
                // Reached both when animateTo finished at once and on the label 1 resume, so the
                // callback always sees the value after the animation.
                val e = s as MutableHolder
                val value = e.getValue() as Callback1?
                value?.invoke(q.currentValue())
                return a
            }
            // Asks the scroll-capture handler for a region of the session, and passes the region
            // it returns to the consumer in state as an android Rect.
            2 -> {
                val label2 = label
                val o3: Any?
                if (label2 != 0) {
                    if (label2 != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                    o3 = result
                } else {
                    ResultChecks.throwOnFailure(result)
                    val p = receiver as ScrollCaptureHandler
                    val q = captured3 as ScrollCaptureSession
                    val r = captured4 as Rect
                    // The Rect's edges carry across unchanged: Rect(0, 0, 100, 50) becomes
                    // PixelBounds(0, 0, 100, 50).
                    val jb = PixelBounds(r.left, r.top, r.right, r.bottom)
                    label = 1
                    o3 = p.captureRegion(q, jb, this)
                    if (o3 === coroutine_SUSPENDED) return coroutine_SUSPENDED
                }
                // o3 is the handler's direct result or, after a resume, the result passed in.
                val jb = o3 as PixelBounds
                (s as Consumer<Any?>).accept(RectConversions.toAndroidRect(jb))
                return a
            }
            // Handles one channel outcome for a collector. A value outcome is stored in the
            // ValueRef and nothing is emitted. A failed outcome throws its cause if it is a closed
            // outcome with one; otherwise it emits the last stored value and marks the ref DONE.
            3 -> {
                val p = receiver
                val label3 = label
                val q: ValueRef
                if (label3 != 0) {
                    if (label3 != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume the ref is read from captured3, where the first run moved it
                    // before emitting.
                    q = captured3 as ValueRef
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    q = captured4 as ValueRef
                    val z = p is FailedOutcome
                    if (!z) q.value = p
                    val collector = s as ValueCollector
                    if (!z) return a
                    val closed = p as? ClosedOutcome
                    val cause = closed?.cause
                    if (cause != null) throw cause
                    val j1 = q.value
                    if (j1 != null) {
                        // NULL_VALUE stands for a stored null, so it is emitted as null. A ref
                        // that is still null means nothing was stored, and nothing is emitted.
                        val o3 = if (j1 === FlowSymbols.NULL_VALUE) null else j1
                        receiver = null
                        captured3 = q
                        label = 1
                        if (collector.emit(o3, this) === coroutine_SUSPENDED) return coroutine_SUSPENDED
                    }
                }
                // Set after every failed outcome that did not throw, whether or not a value was
                // emitted.
                q.value = FlowSymbols.DONE
                return a
            }
            // Acts on one sharing command by its ordinal: 0 collects the upstream into the shared
            // stream, 1 does nothing, and 2 puts the initial value back with tryEmit.
            4 -> {
                val r = captured4 as StateStream
                val p = receiver as ShareCommand?
                val label4 = label
                if (label4 != 0) {
                    if (label4 == 1) {
                        ResultChecks.throwOnFailure(result)
                        return a
                    }
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                } else {
                    ResultChecks.throwOnFailure(result)
                    // A null command throws here.
                    val ordinal = p!!.ordinal
                    if (ordinal == 0) {
                        val q = captured3 as ValueStream
                        receiver = null
                        label = 1
                        if (q.collect(r, this) === coroutine_SUSPENDED) a = coroutine_SUSPENDED
                        return a
                    }
                    if (ordinal == 1) return a
                    if (ordinal == 2) {
                        // Without an initial value (NO_VALUE) there is nothing to reset to, so the
                        // body throws.
                        if (s === CommonChecks.NO_VALUE) {
                            throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                        }
                        r.tryEmit(s)
                        return a
                    }
                    // Any other ordinal goes to Failures.noBranch, and the body returns null.
                    Failures.noBranch()
                }
                return null
            }
            // Starts sharing the upstream into the shared stream according to the policy. EAGER
            // collects at once. LAZY first waits until the subscription count satisfies
            // PositiveCount and then collects. Any other policy drives case 4 workers from its
            // commands.
            5 -> {
                val r = captured4 as ValueStream
                val h = s as StateStream
                val label5 = label
                if (label5 != 0) {
                    if (label5 == 1) {
                        ResultChecks.throwOnFailure(result)
                        return a
                    }
                    if (label5 != 2) {
                        if (label5 != 3 && label5 != 4) {
                            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ResultChecks.throwOnFailure(result)
                        return a
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val q = captured3 as SharingPolicy
                    if (q === SharingPolicies.EAGER) {
                        label = 1
                        if (r.collect(h, this) === coroutine_SUSPENDED) return coroutine_SUSPENDED
                        return a
                    }
                    if (q !== SharingPolicies.LAZY) {
                        // The policy's commands for the subscription count, with repeats dropped,
                        // each run a case 4 worker through LatestMapping.mapLatest; the result is
                        // buffered and collected into Collectors.IGNORE.
                        val hs = StreamOps.distinct(q.commandsFor(h.subscriptionCount()))
                        val u = SuspendTask2Cases(r, h, receiver, null, 4)
                        label = 4
                        var o3 = Buffering.buffer(
                            LatestMapping.mapLatest(hs, LatestTransform(u as Transform3, null, 0)), 0
                        ).collect(Collectors.IGNORE, this)
                        // These two lines return COROUTINE_SUSPENDED only when the collect
                        // suspended, and Unit otherwise.
                        if (o3 !== coroutine_SUSPENDED) o3 = a
                        if ((if (o3 !== coroutine_SUSPENDED) a else o3) === coroutine_SUSPENDED) return coroutine_SUSPENDED
                        return a
                    }
                    val j1 = h.subscriptionCount()
                    val dt = PositiveCount(2, null)
                    label = 2
                    if (FlowSupport.firstMatching(j1, dt, this) === coroutine_SUSPENDED) return coroutine_SUSPENDED
                }
                // Reached after the LAZY wait, either at once or on the label 2 resume; the label
                // 3 resume after this collect just returns Unit.
                label = 3
                if (r.collect(h, this) !== coroutine_SUSPENDED) return a
                a = coroutine_SUSPENDED
                return a
            }
            // Frame loop: awaits a frame with a FrameStep over the holder, the target, the
            // FloatHolder and the scope, again and again. After a frame that leaves the
            // FloatHolder at 0.0, it first waits until the flow observed through SnapshotFlows
            // matches ValueCondition.
            7 -> {
                val label7 = label
                val p: WorkScope
                val q: FloatHolder
                if (label7 != 0) {
                    if (label7 != 1) {
                        if (label7 != 2) {
                            Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        q = captured3 as FloatHolder
                        p = receiver as WorkScope
                        ResultChecks.throwOnFailure(result)
                    } else {
                        q = captured3 as FloatHolder
                        p = receiver as WorkScope
                        ResultChecks.throwOnFailure(result)
                        if (q.value == 0.0f) {
                            val zw = SnapshotFlows.observe(IndexedReader(19, p))
                            val v = ValueCondition(2, null)
                            receiver = p
                            captured3 = q
                            label = 2
                            if (FlowSupport.firstMatching(zw, v, this) === coroutine_SUSPENDED) return coroutine_SUSPENDED
                        }
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    p = receiver as WorkScope
                    // A fresh FloatHolder starts at 1.0, so the first frame is awaited without
                    // waiting on the observed flow.
                    q = FloatHolder()
                    q.value = 1.0f
                }
                while (true) {
                    val r = captured4 as MutableHolder
                    val w = s as FrameTarget
                    val i1 = FrameStep(r, w, q, p, 2)
                    receiver = p
                    captured3 = q
                    // label is set to 1 before the restricted check, so a resume after the frame
                    // continues at the zero check.
                    label = 1
                    // In a context carrying the RESTRICTED key, the loop stops through
                    // ContextFailures.restricted and the body returns null.
                    if (currentContext().get(ContextKeys.RESTRICTED) != null) {
                        ContextFailures.restricted()
                        break
                    }
                    if (FrameClocks.clockOf(currentContext()).awaitFrame(i1, this) === coroutine_SUSPENDED) {
                        return coroutine_SUSPENDED
                    }
                    // The same wait as the label 1 resume branch, taken when the frame completes
                    // without suspending.
                    if (q.value == 0.0f) {
                        val zw = SnapshotFlows.observe(IndexedReader(19, p))
                        val v = ValueCondition(2, null)
                        receiver = p
                        captured3 = q
                        label = 2
                        if (FlowSupport.firstMatching(zw, v, this) === coroutine_SUSPENDED) return coroutine_SUSPENDED
                    }
                }
                return null
            }
            // Waits 120 ms and then dismisses state, but only when the toggle is enabled and the
            // list has items; otherwise it returns at once.
            8 -> {
                val p = receiver as WorkScope?
                val label8 = label
                if (label8 != 0) {
                    if (label8 != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    if (!(captured3 as ToggleState).isEnabled() || (captured4 as List<*>).isEmpty()) return a
                    receiver = p
                    label = 1
                    if (Delays.delay(120L, this) === coroutine_SUSPENDED) return coroutine_SUSPENDED
                }
                val lu = s as Dismissable
                // An error from dismiss is swallowed, so the body still returns Unit.
                try {
                    Dismissable.dismiss(lu)
                } catch (e: Throwable) {
                    // dismissing is best effort
                }
                return a
            }
            // Startup sequence: reads the Android id, loads the profile for it, reads the source
            // URL, downloads it on IO and applies the profile. It then takes the first entry list,
            // waits on the list state and then the selection state with ListPublisher conditions,
            // marks ready and collects the selection flow. Returning from block l9, l8, l7, l6, l5
            // or l4 lands just after that block, which is how each resume label re-enters
            // mid-sequence.
            9 -> {
                val zq = s as PlayerViewModel
                val m = zq.selectionState
                val d = zq.settingsRepository
                var r: List<*>? = null
                run l4@{
                    run l5@{
                        var o2: Any? = null
                        run l6@{
                            var q: DeviceProfile? = null
                            run l7@{
                                run l8@{
                                    var b: Context? = null
                                    var o4: Any? = null
                                    run l9@{
                                        var o5: Any? = null
                                        when (label) {
                                            0 -> {
                                                ResultChecks.throwOnFailure(result)
                                                b = zq.application
                                                var s1: String? = null
                                                try {
                                                    // If the read fails, the id stays null, and
                                                    // loadProfile is still called with null.
                                                    s1 = Settings.Secure.getString(b!!.contentResolver, "android_id")
                                                } catch (e: Exception) {
                                                    // the id stays null when it cannot be read
                                                }
                                                // The Application is kept in receiver so the label 1
                                                // and label 2 resumes can still build the file
                                                // paths.
                                                receiver = b
                                                label = 1
                                                o5 = d.loadProfile(s1, this)
                                                if (o5 === coroutine_SUSPENDED) return coroutine_SUSPENDED
                                            }
                                            1 -> {
                                                b = receiver as Application
                                                ResultChecks.throwOnFailure(result)
                                                o5 = result
                                            }
                                            2 -> {
                                                q = captured3 as DeviceProfile?
                                                b = receiver as Application
                                                ResultChecks.throwOnFailure(result)
                                                o4 = result
                                                return@l9
                                            }
                                            3 -> {
                                                q = captured3 as DeviceProfile?
                                                ResultChecks.throwOnFailure(result)
                                                return@l8
                                            }
                                            4 -> {
                                                ResultChecks.throwOnFailure(result)
                                                o2 = result
                                                return@l6
                                            }
                                            5 -> {
                                                r = captured4 as List<*>?
                                                ResultChecks.throwOnFailure(result)
                                                return@l5
                                            }
                                            6 -> {
                                                ResultChecks.throwOnFailure(result)
                                                return@l4
                                            }
                                            7 -> {
                                                ResultChecks.throwOnFailure(result)
                                                Unreachable.raise()
                                                return null
                                            }
                                            else -> {
                                                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                                                return null
                                            }
                                        }
                                        // Reached on the first run when loadProfile returns at
                                        // once, and on the label 1 resume. The profile, which may
                                        // be null, moves to captured3 for the later steps.
                                        q = o5 as DeviceProfile?
                                        receiver = b
                                        captured3 = q
                                        label = 2
                                        o4 = d.readSourceUrl(this)
                                        if (o4 === coroutine_SUSPENDED) return coroutine_SUSPENDED
                                    }
                                    // A null source URL skips the download: leaving block l7 goes
                                    // straight to applyProfile.
                                    val s1 = o4 as String? ?: return@l7
                                    val e = zq.playlistService
                                    // Both download targets sit in the app's files directory: a
                                    // file named playlist, and epg/guide.tsv below it.
                                    val file = File(b!!.filesDir, "playlist")
                                    val file1 = File(b!!.filesDir, "epg/guide.tsv")
                                    // The other slots are cleared before the download, since the
                                    // later steps read only the profile.
                                    receiver = null
                                    captured3 = q
                                    captured4 = null
                                    label = 3
                                    val o3 = Coroutines.withContext(
                                        BackgroundDispatchers.IO, DownloadTask(e, s1, file, file1, null), this
                                    )
                                    if (o3 === coroutine_SUSPENDED) return coroutine_SUSPENDED
                                }
                            }
                            // Runs after a download, after a skipped download and on the label 3
                            // resume; q may be null here.
                            zq.applyProfile(q)
                            val e = d.entries as ValueStream
                            receiver = null
                            captured3 = null
                            captured4 = null
                            label = 4
                            // Takes the first value of the settings repository's entries; the
                            // label 4 resume brings it in as result.
                            o2 = FlowSupport.firstValue(e, this)
                            if (o2 === coroutine_SUSPENDED) return coroutine_SUSPENDED
                        }
                        r = o2 as List<*>?
                        val l1 = zq.listState
                        // The first wait matches ListPublisher kind 0 over the entries against
                        // listState. The list rides in captured4 so the label 5 resume can build
                        // the kind 1 condition for the selection state.
                        val kq = ListPublisher(r, null, 0)
                        receiver = null
                        captured3 = null
                        captured4 = r
                        label = 5
                        if (FlowSupport.firstMatching(l1, kq, this) === coroutine_SUSPENDED) return coroutine_SUSPENDED
                    }
                    val kq = ListPublisher(r, null, 1)
                    receiver = null
                    captured3 = null
                    captured4 = null
                    label = 6
                    if (FlowSupport.firstMatching(m, kq, this) === coroutine_SUSPENDED) return coroutine_SUSPENDED
                }
                val j1 = zq.readyState
                val b = true
                // The view model is marked ready only after both waits have returned.
                j1.updateState(null, b)
                val kl = ValueRef()
                // ChainedSuspendBlock kind 4, with a fresh ValueRef and the view model, handles
                // each value the selection flow emits.
                val xs = ChainedSuspendBlock(4, kl, zq)
                receiver = null
                captured3 = null
                captured4 = null
                label = 7
                // the collection never finishes, so this always suspends
                m.flow.collect(xs, this)
                return coroutine_SUSPENDED
            }
            // Queues a series' episodes from a saved one. It fetches the series' items, finds the
            // saved item among them by groupId and itemId, and queues all their media from that
            // index at the saved position.
            10 -> {
                val p = receiver as PlayerViewModel
                val r = captured4 as MediaInfo
                val g = r.positionMs
                val label10 = label
                if (label10 != 0) {
                    if (label10 != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                }
                // The try covers both the first call and the label 1 resume, so a failed fetch
                // either way yields the empty list instead of throwing.
                val b: List<*> = try {
                    val o3: Any?
                    if (label10 != 0) {
                        ResultChecks.throwOnFailure(result)
                        o3 = result
                    } else {
                        val e2 = p.playlistService
                        val q = captured3 as SeriesRef
                        label = 1
                        o3 = e2.fetchItems(q, this)
                        if (o3 === coroutine_SUSPENDED) return coroutine_SUSPENDED
                    }
                    (o3 as FetchResult).items
                } catch (e: CancellationException) {
                    // Cancellation is rethrown, so a cancelled fetch stops the body instead of
                    // falling back to the empty list.
                    throw e
                } catch (e: Exception) {
                    EmptyLists.EMPTY
                }
                val bn = s as ItemKey
                var i1 = 0
                // The first match wins, and i stays -1 when nothing matches. For items A, B and C
                // with the key matching B, i becomes 1.
                for (item in b) {
                    val ym = item as ListedItem
                    if (ym.groupId == bn.groupId && ym.itemId == bn.itemId) {
                        i = i1
                        break
                    }
                    i1++
                }
                // With a match, the whole list is queued starting at i: in the example, [A.media,
                // B.media, C.media] from index 1, with the saved positionMs.
                if (i >= 0) {
                    val wa = p.queue
                    val list = ArrayList<Any?>(CollectionSizes.sizeOrDefault(b))
                    val iterator = b.iterator()
                    while (iterator.hasNext()) {
                        list.add((iterator.next() as ListedItem).media)
                    }
                    wa.setQueue(list, i, g)
                } else {
                    // Without a match, including after an empty or failed fetch, only the saved
                    // media is queued, as a single item at index 0.
                    p.queue.setQueue(MiscHelpers.listOfOne(r.asQueueItem()), 0, g)
                }
                return a
            }
            // Under the provider's lock, reuses its classifier unless it is null or destroyed;
            // otherwise it runs ClassifierLoader through Timeouts.withTimeoutOrNull with 300 ms.
            // It then releases the lock, runs ClassifierTask on that classifier and the state task
            // the same way with 200 ms, and returns that call's result.
            12 -> {
                val label12 = label
                val kj = DurationUnits.MILLISECONDS
                val p: AsyncLock
                val f: TextClassifier?
                if (label12 == 3) {
                    ResultChecks.throwOnFailure(result)
                    return result
                }
                // Label 2 resumes after loading a classifier. A failure there releases the lock
                // before rethrowing.
                if (label12 == 2) {
                    p = receiver as AsyncLock
                    f = try {
                        ResultChecks.throwOnFailure(result)
                        result as TextClassifier?
                    } catch (e: Throwable) {
                        p.unlock(null)
                        throw e
                    }
                } else {
                    val q: ClassifierProvider
                    if (label12 == 1) {
                        q = captured3 as ClassifierProvider
                        p = receiver as AsyncLock
                        ResultChecks.throwOnFailure(result)
                    } else if (label12 == 0) {
                        ResultChecks.throwOnFailure(result)
                        q = captured4 as ClassifierProvider
                        // The lock stays in receiver across the wait, so every later branch can
                        // release it.
                        p = q.classifierLock
                        receiver = p
                        captured3 = q
                        label = 1
                        if (p.lock(this) === coroutine_SUSPENDED) return coroutine_SUSPENDED
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    f = try {
                        val current = q.classifier
                        if (current != null && !current.isDestroyed) {
                            current
                        } else {
                            // no usable classifier yet: create one, waiting at most 300 ms
                            val k0 = FlowSupport.toDuration(300L, kj)
                            val mf = ClassifierLoader(1, null, q)
                            receiver = p
                            captured3 = null
                            label = 2
                            val o4 = Timeouts.withTimeoutOrNull(k0, mf, this)
                            if (o4 === coroutine_SUSPENDED) return coroutine_SUSPENDED
                            o4 as TextClassifier?
                        }
                    } catch (e: Throwable) {
                        p.unlock(null)
                        throw e
                    }
                }
                // The lock is released before the timed task, so that task runs without holding
                // it.
                p.unlock(null)
                val k0 = FlowSupport.toDuration(200L, kj)
                val j2 = ClassifierTask(f, s as BinaryTask, null, 29)
                receiver = null
                captured3 = null
                label = 3
                val o3 = Timeouts.withTimeoutOrNull(k0, j2, this)
                if (o3 !== coroutine_SUSPENDED) return o3
                return coroutine_SUSPENDED
            }
            // Runs a ScopedTask for the target state inside coroutineScope while holding the lock.
            // The lock is released after the task and on any failure.
            13 -> {
                val label13 = label
                val p: AsyncLock
                if (label13 == 2) {
                    p = receiver as AsyncLock
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Throwable) {
                        p.unlock(null)
                        throw e
                    }
                } else {
                    val q: TargetState
                    if (label13 == 1) {
                        q = captured3 as TargetState
                        p = receiver as AsyncLock
                        ResultChecks.throwOnFailure(result)
                    } else if (label13 == 0) {
                        ResultChecks.throwOnFailure(result)
                        p = captured4 as AsyncLock
                        q = s as TargetState
                        receiver = p
                        captured3 = q
                        label = 1
                        if (p.lock(this) === coroutine_SUSPENDED) return coroutine_SUSPENDED
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // label 2 is set before the call, so a resume releases the lock in the label 2
                    // branch.
                    val o3 = try {
                        val nf = ScopedTask(q, null, 1)
                        receiver = p
                        captured3 = null
                        label = 2
                        Coroutines.coroutineScope(nf, this)
                    } catch (e: Throwable) {
                        p.unlock(null)
                        throw e
                    }
                    if (o3 === coroutine_SUSPENDED) return coroutine_SUSPENDED
                }
                p.unlock(null)
                return a
            }
            // Runs MainTask with the scroll source, the scroll info, the scope and the target
            // state on the main dispatcher's immediate form, and returns COROUTINE_SUSPENDED if
            // that suspends.
            14 -> {
                val label14 = label
                if (label14 != 0) {
                    if (label14 == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        a = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val p = receiver as WorkScope
                    val o3 = MainDispatchers.current.immediate
                    val ec1 = MainTask(captured3 as ScrollSource, captured4 as ScrollInfo, p, s as TargetState, null, 6)
                    label = 1
                    if (Coroutines.withContext(o3, ec1, this) === coroutine_SUSPENDED) a = coroutine_SUSPENDED
                }
                return a
            }
            // Keeps one active call per AtomicReference. The new ActiveCall takes the slot, and
            // the call it replaces is cancelled and joined. The state task then runs on the new
            // call's input, and its result is returned.
            15 -> {
                val r = captured4 as AtomicReference<Any?>
                val label15 = label
                val p: ActiveCall
                if (label15 == 2) {
                    p = receiver as ActiveCall
                } else if (label15 == 1) {
                    p = receiver as ActiveCall
                    ResultChecks.throwOnFailure(result)
                } else if (label15 == 0) {
                    ResultChecks.throwOnFailure(result)
                    val p1 = receiver as WorkScope
                    // The ActiveCall pairs this scope's job with the callback's result for the
                    // scope; that result becomes the task's input.
                    p = ActiveCall(FlowSupport.jobOf(p1.scopeContext()), (captured3 as Callback1).invoke(p1))
                    // cancel and await the call this one replaces
                    val andSet = r.getAndSet(p) as ActiveCall?
                    if (andSet != null) {
                        val a1 = andSet.job
                        receiver = p
                        // label 1 is set before the join, so the resume goes straight to running
                        // the task.
                        label = 1
                        a1.cancel(null)
                        val o4 = a1.join(this)
                        if ((if (o4 === coroutine_SUSPENDED) o4 else a) === coroutine_SUSPENDED) return coroutine_SUSPENDED
                    }
                } else {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // Label 2 resumes here with the task's result. A failure still clears the slot
                // before rethrowing.
                val o3 = try {
                    if (label15 == 2) {
                        ResultChecks.throwOnFailure(result)
                        result
                    } else {
                        val ry = s as BinaryTask
                        val b = p.input
                        receiver = p
                        label = 2
                        val value = ry.invoke(b, this)
                        if (value === coroutine_SUSPENDED) return coroutine_SUSPENDED
                        value
                    }
                } catch (e: Throwable) {
                    // clear the slot unless a newer call has taken it
                    while (!r.compareAndSet(p, null) && r.get() === p) {
                    }
                    throw e
                }
                // Clears the slot only while it still holds this call. The loop retries a failed
                // compareAndSet while get still returns this call, and stops once a newer call is
                // there.
                while (!r.compareAndSet(p, null) && r.get() === p) {
                }
                return o3
            }
            // Runs the gesture loop for the input scope through MiscHelpers.awaitGestures, with an
            // InputTracker over the scope, the handler and the callback.
            16 -> {
                val r = captured4 as InputScope
                val label16 = label
                if (label16 != 0) {
                    if (label16 == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        a = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val p = receiver as WorkScope
                    val ig = InputTracker(r)
                    val vm = GestureLoop(p, ig, s as Handler3, captured3 as Callback1, null)
                    label = 1
                    if (MiscHelpers.awaitGestures(r, vm, this) === coroutine_SUSPENDED) a = coroutine_SUSPENDED
                }
                return a
            }
            // Event pump: while the scope is active, it receives an event from the pump's channel
            // and dispatches it to the pump's source. pending is set to null when the loop ends or
            // anything throws.
            17 -> {
                val pg = s as EventPump
                val label17 = label
                val p: WorkScope
                when (label17) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        p = receiver as WorkScope
                    }
                    1 -> {
                        // The label 1 resume dispatches the event just received to the source that
                        // was read before the receive and kept in captured4.
                        val r = captured4 as EventSource
                        val q = captured3 as EventPump
                        p = receiver as WorkScope
                        try {
                            ResultChecks.throwOnFailure(result)
                            val ng = result as Event
                            receiver = p
                            captured3 = null
                            captured4 = null
                            label = 2
                            if (q.dispatch(r, ng, this) === coroutine_SUSPENDED) return coroutine_SUSPENDED
                        } catch (e: Throwable) {
                            pg.pending = null
                            throw e
                        }
                    }
                    2 -> {
                        p = receiver as WorkScope
                        try {
                            ResultChecks.throwOnFailure(result)
                        } catch (e: Throwable) {
                            pg.pending = null
                            throw e
                        }
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                try {
                    while (FlowSupport.isActive(p.scopeContext())) {
                        // The source is read before each receive, so a change of source during the
                        // wait only applies from the next event.
                        val a1 = pg.source
                        val f = pg.channel
                        receiver = p
                        captured3 = pg
                        captured4 = a1
                        label = 1
                        val o3 = f.receive(this)
                        if (o3 === coroutine_SUSPENDED) return coroutine_SUSPENDED
                        val ng = o3 as Event
                        receiver = p
                        captured3 = null
                        captured4 = null
                        label = 2
                        if (pg.dispatch(a1, ng, this) === coroutine_SUSPENDED) return coroutine_SUSPENDED
                    }
                } catch (e: Throwable) {
                    pg.pending = null
                    throw e
                }
                pg.pending = null
                return a
            }
            else -> {
                // Runs a session step. If the ValueRef holds a tracker, it stamps the tracker with
                // a context captured from the session's data. It then runs SessionStep through
                // SuspendBlock2 on the session's dispatcher, with the clock FrameClocks gives for
                // contextField, and removes the registration whatever the outcome.
                val vs = s as Registration
                val r = captured4 as RegistryOwner
                val q = captured3 as SessionState
                val label18 = label
                if (label18 != 0) {
                    if (label18 != 1) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Throwable) {
                        r.registry().remove(vs)
                        throw e
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val j1 = (receiver as ValueRef).value as RunTracker?
                    if (j1 != null) {
                        j1.marker = Coroutines.captureContext(q.contextData)
                    }
                    try {
                        // label 1 is set before the call, so its resume takes the branch that
                        // removes the registration.
                        label = 1
                        val xj = SessionStep(q, null)
                        val k = contextField
                        val hb1 = FrameClocks.clockOf(k)
                        var o3 = Coroutines.withContext(q.dispatcher, SuspendBlock2(q, xj, hb1, null, 9), this)
                        if (o3 !== coroutine_SUSPENDED) o3 = a
                        if ((if (o3 !== coroutine_SUSPENDED) a else o3) === coroutine_SUSPENDED) return coroutine_SUSPENDED
                    } catch (e: Throwable) {
                        r.registry().remove(vs)
                        throw e
                    }
                }
                r.registry().remove(vs)
                return a
            }
        }
    }
}
