/*
 * Copy of library internals (Compose gestures and text, OkHttp status line, coroutines timeout) that
 * were merged into PlaylistUtils.kt; no job reaches them, the real libraries are used. Left out of the build.
 */
package unnamed

import android.view.inputmethod.ExtractedText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import java.io.BufferedWriter
import java.io.IOException
import java.net.ProtocolException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.ceil
import kotlin.math.sqrt
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

const val DEFAULT_SCALE: Float = 24f

/**
 * Feeds one pointer change into the MotionTracker's two sample windows. A reset change clears both
 * windows first. A non-final change adds its historical points and then its own time and value,
 * with a missing value counted as 0. A final change adds no sample. lastTime always ends as this
 * change's time.
 */
internal fun TrackerHolder.updateSlidingWindow(details: PointerChange) {
    (target as MotionTracker).let { delegate ->
        val yWindow = delegate.yWindow as SampleWindow
        val xWindow = delegate.xWindow as SampleWindow
        if (details.isReset) {
            xWindow.samples.fill(null)
            xWindow.count = 0
            yWindow.samples.fill(null)
            yWindow.count = 0
            delegate.lastTime = 0L
        }
        val t = details.run { time }

        if (!details.isFinal) {
            details.points().also { points ->
                for (i in points.indices) {
                    val point = points[i]
                    delegate.add(point.time, point.value.orDefault(0L))
                }
            }

            delegate.add(t, details.value.orDefault(0L))
        }

        // Drop the collected samples when too much time passed since the last movement.
        if (details.isFinal && (t - delegate.lastTime) > 40L) {
            xWindow.samples.fill(null)
            xWindow.count = 0
            yWindow.samples.fill(null)
            yWindow.count = 0
            delegate.lastTime = 0L
        }

        delegate.lastTime = t
    }
}

@PublishedApi
@Suppress("NOTHING_TO_INLINE")
internal inline fun Float.ceilToInt(): Int = Math.round(ceil(this))

internal fun throwIfNull(value: Any?, message: String) {
    if (value == null) {
        throw NullPointerException(message)
    }
}

internal fun dotProduct(a: FloatArray, b: FloatArray): Float {
    // Sums over the indices of a, so b must be at least as long as a, and any extra entries of b
    // are ignored. Example: (1,2)·(3,4) = 11.
    var s = 0f; for (i in a.indices) s += a[i]*b[i]; return s
}

/**
 * Returns an existing LayoutCache when it matches the state, the size resolved for that state, the
 * sample width and the very same FontSource instance. It tries the caller's c first, then the
 * shared LayoutCache.last. Otherwise it builds one with both width and height and makes it the new
 * last.
 */
internal fun cachedOrCreate(
    c: LayoutCache?,
    state: Direction,
    drawable: StyleSpec,
    crop: DensitySource,
    net: FontSource,
): LayoutCache {
    if (c != null
        && state == c.state
        && drawable.resolve(state) == c.size
        && crop.width() == c.sampleSize.width
        && net === c.net
    ) {
        return c
    }
    // Check if we can reuse the instance kept from the previous call instead:
    val last = LayoutCache.last
    if (last != null
        && state == last.state
        && drawable.resolve(state) == last.size
        && crop.width() == last.sampleSize.width
        && net === last.net
    ) {
        return last
    }
    return LayoutCache(
        state,
        drawable.resolve(state),
        ScalePair(crop.width(), crop.height()),
        net,
    ).also { LayoutCache.last = it }
}

internal fun CacheOwner.lookupCache(
    factory: CacheKey,
): Any? = cache.lookup(factory)

@Suppress("INACCESSIBLE_TYPE")
internal fun parseStatusLine(line: String): ParsedStatus {
    val codeStart: Int // Index in 'line' where the status code starts.
    val protocol: Protocol
    // For "HTTP/1.x " the minor digit sits at index 7 and a space at index 8, so the code begins
    // at 9, and only x of 0 or 1 is accepted. "ICY " lines are read as HTTP/1.0 with the code at
    // index 4.
    if (line.startsWith("HTTP/1.")) {
        if (line.length < 9 || line[8] != ' ') {
            throw ProtocolException("Unexpected status line: $line")
        }
        val httpMinorVersion = line[7] - '0'
        codeStart = 9
        protocol = when (httpMinorVersion) {
            0 -> Protocol.HTTP_1_0
            1 -> Protocol.HTTP_1_1
            else -> throw ProtocolException("Unexpected status line: $line")
        }
    } else if (line.startsWith("ICY ")) {
        protocol = Protocol.HTTP_1_0
        codeStart = 4
    } else {
        throw ProtocolException("Unexpected status line: $line")
    }

    // Three digits must follow. Example: "HTTP/1.1 404 Not Found" gives code 404 and message "Not
    // Found", while "HTTP/1.1 200" has nothing after the code and keeps the empty message.
    if (line.length < codeStart + 3) {
        throw ProtocolException("Unexpected status line: $line")
    }
    val code: Int
    try {
        code = line.substring(codeStart, codeStart + 3).toInt()
    } catch (_: NumberFormatException) {
        throw ProtocolException("Unexpected status line: $line")
    }

    // Parse an optional space followed by a reason phrase. This won't always be present.
    var message = ""
    if (line.length > codeStart + 3) {
        if (line[codeStart + 3] != ' ') {
            throw ProtocolException("Unexpected status line: $line")
        }
        message = line.substring(codeStart + 4)
    }

    return ParsedStatus(code, 9, protocol, message)
}

/**
 * Least-squares polynomial fit of y against x over the first n samples, written into a as
 * constant, linear and square coefficients; a needs deg + 1 entries. It orthonormalises the power
 * rows, a QR decomposition, and then solves by back substitution.
 */
internal fun fitPolynomial(x: FloatArray, y: FloatArray, n: Int, a: FloatArray) {
    if (n == 0) Preconditions.fail("At least one point must be provided")
    // The degree is capped at 2 and at one less than the point count: one point gives a constant,
    // two give a line, and three or more give a parabola.
    val deg = minOf(2, n - 1)
    // p[i][j] is x[j] to the power i, so row 0 is all ones.
    val p = Array(deg + 1) { FloatArray(n) }
    for (j in 0 until n) {
        p[0][j] = 1f
        for (i in 1..deg) p[i][j] = p[i - 1][j]*x[j]
    }
    val u = Array(deg + 1) { FloatArray(n) }
    val R = Array(deg + 1) { FloatArray(deg + 1) }
    for (k in 0..deg) {
        val uk = u[k]
        System.arraycopy(p[k], 0, uk, 0, n)
        // Subtracts the projections onto the rows already made orthonormal, so the u rows end up
        // orthogonal to each other.
        for (l in 0 until k) {
            val ul = u[l]
            val proj = dotProduct(uk, ul)
            for (j in 0 until n) uk[j] -= ul[j]*proj
        }
        val norm = sqrt(dotProduct(uk, uk))
        // Clamping the norm keeps the division finite when a row adds nothing new, as when all x
        // are equal and the x row falls to zero.
        val safeNorm = if (norm < 1e-6f) 1e-6f else norm
        val inverse = 1f / safeNorm
        for (j in 0 until n) uk[j] *= inverse
        val rk = R[k]
        // R[k][i] holds the projection of power row i on u[k], with zeros below the diagonal, so R
        // is upper triangular.
        for (i in 0..deg) rk[i] = if (i < k) 0f else dotProduct(uk, p[i])
    }
    // Back substitution from the highest coefficient down solves R·a = u·y; with deg 1, a[1] is
    // found first and then removed from the equation for a[0].
    for (i in deg downTo 0) {
        var s = dotProduct(u[i], y)
        val rk = R[i]
        for (j in deg downTo i + 1) s -= rk[j]*a[j]
        a[i] = s/rk[i]
    }
}

@Suppress("FunctionName")
@Composable
internal fun rememberState(): ComposeNodeState {
    // The state survives recreation through its saver, while owner is reassigned on each
    // composition so that it follows the current LocalNodeOwner.
    val state = rememberSaveable(saver = ComposeNodeState.saver) { ComposeNodeState() }
    state.owner = LocalNodeOwner.current
    return state
}

// Runs the block without dispatching and returns its result, or COROUTINE_SUSPENDED when it has not finished yet.
internal fun invokeSafely(
    receiver: Session,
    alwaysRethrow: Boolean,
    delegate: Session,
    handle: suspend Session.() -> Any?,
): Any? {
    val result: Any? = try {
        handle.startCoroutineUninterceptedOrReturn(delegate, receiver)
    } catch (e: DispatchFailure) {
        val cause = e.reason
        receiver.complete(Outcome(cause, false))
        throw cause
    } catch (e: Throwable) {
        // Any other exception becomes a failed Outcome, which is then handled below like a
        // returned value.
        Outcome(e, false)
    }
    if (result !== COROUTINE_SUSPENDED) {
        val state = receiver.tryComplete(result)
        // WAITING_FOR_CHILDREN means the session still waits for its children, so the call reports
        // COROUTINE_SUSPENDED.
        if (state !== WAITING_FOR_CHILDREN) {
            receiver.afterUndispatchedCompletion()
            if (state is Outcome) {
                if (!alwaysRethrow) {
                    val cause = state.cause
                    // A timeout raised by this very session is not rethrown.
                    if (cause is TimeoutFailure && cause.coroutine === receiver) {
                        // The session's own timeout yields the block's result instead: its cause
                        // is thrown if that result was itself a failed Outcome, and otherwise the
                        // value is returned.
                        if (result is Outcome) {
                            throw result.cause
                        }
                        return result
                    }
                }
                throw state.cause
            }
            // A normal completion returns the unwrapped final state.
            return unwrapState(state)
        }
    }
    return COROUTINE_SUSPENDED
}

/**
 * Builds the input method's view of the whole field: partialStartOffset -1 marks the full text
 * rather than a changed range, and the selection is copied as it stands.
 */
public fun GraphicEdit.toExtractedText(): ExtractedText = ExtractedText().also {
    val text = value.text
    it.text = text
    it.startOffset = 0
    it.partialEndOffset = text.length
    it.partialStartOffset = -1
    it.selectionStart = selection.start
    it.selectionEnd = selection.end
    // Any newline clears the flags, and text without one is reported with FLAG_SINGLE_LINE.
    it.flags = if ('\n' in value.text) {
        0
    } else {
        ExtractedText.FLAG_SINGLE_LINE
    }
}

@Suppress("NOTHING_TO_INLINE")
inline fun MutableSpec.toImmutable(): ImmutableSpec = ImmutableSpec(
    bitmap,
    config,
    size,
    hasAlpha
)

// Returns null when the block does not finish within the given time.
public suspend fun delayCoroutine(
    timeMillis: Long,
    context: suspend Session.() -> Any?,
): Any? {
    // A zero or negative limit returns null at once without running the block.
    if (timeMillis <= 0L) {
        return null
    }
    var coroutine: TimeoutSession? = null
    try {
        return suspendCoroutineUninterceptedOrReturn { parent ->
            val timeoutSession = TimeoutSession(timeMillis, parent)
            coroutine = timeoutSession
            // The timeout is scheduled on the parent context's scheduler, and the completion
            // handler disposes of that scheduled handle once the session completes.
            val handle = schedulerOf(timeoutSession.parent.context)
                .scheduleTimeout(timeoutSession.timeMillis, timeoutSession, timeoutSession.context)
            attachCompletionHandler(timeoutSession, true, DisposeOnComplete(handle))
            invokeSafely(timeoutSession, false, timeoutSession, context)
        }
    } catch (e: TimeoutFailure) {
        // Only the TimeoutFailure raised for this call's own session becomes null; one from
        // another session passes on.
        if (e.coroutine !== coroutine) {
            throw e
        }
        return null
    }
}

public suspend fun withTimeout(timeout: Duration, f: suspend Session.() -> Any?): Any? {
    // A positive timeout is rounded up to whole milliseconds.
    val timeMillis = when (timeout.isPositive()) {
        // Example: 1.5 ms plus 999999 ns is about 2.5 ms, giving 2; exactly 2 ms gives 2.999999
        // ms, still 2. A zero or negative timeout gives 0, so delayCoroutine returns null.
        true -> (timeout + 999999L.toDuration(DurationUnit.NANOSECONDS)).inWholeMilliseconds
        false -> 0L
    }
    return delayCoroutine(timeMillis, f)
}
