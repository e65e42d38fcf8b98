/*
 * Decodes an image into a DecodeResult while holding one permit from a shared Semaphore, so no
 * more decodes run at once than that semaphore allows. The kind field, set by whichever
 * constructor is used, picks the path in invoke: kind 0 hands a DecodeTask to runInterruptible,
 * and kind 1 calls ImageDecoder.decodeBitmap on an ImageDecoder.Source and then closes the
 * AutoCloseable kept in origin. invoke is a suspend state machine whose progress lives in a
 * continuation frame. Both decode paths give the permit back when they return and when the decode,
 * the cast or the close throws.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.ImageDecoder

class BitmapDecoder : Decoder {
    /**
     * Set to 0 by the ImageSource constructor and to 1 by the ImageDecoder.Source constructor;
     * invoke switches on it.
     */
    @JvmField val kind: Int
    @JvmField val source: Any
    /**
     * For kind 1 this is the AutoCloseable that is closed once decoding ends, whether it succeeded
     * or failed.
     */
    @JvmField val origin: Any
    @JvmField val internalScope: DecoderOptions
    /**
     * Each call to invoke takes one permit from this semaphore before decoding and releases it
     * afterwards.
     */
    @JvmField val imageDecodeDeadlock: Semaphore

    constructor(bufferedSource: ImageSource, internalScope: DecoderOptions,
                imageDecodeDeadlock: Semaphore, origin: ImageOrigin) {
        kind = 0
        source = bufferedSource
        this.internalScope = internalScope
        this.imageDecodeDeadlock = imageDecodeDeadlock
        this.origin = origin
    }

    constructor(source: ImageDecoder.Source, origin: AutoCloseable, internalScope: DecoderOptions,
                imageDecodeDeadlock: Semaphore) {
        kind = 1
        this.source = source
        this.origin = origin
        this.internalScope = internalScope
        this.imageDecodeDeadlock = imageDecodeDeadlock
    }

    override fun invoke(continuation: Continuation): Any? {
        var lock = imageDecodeDeadlock
        val suspended: Any = CoroutineSingletons.COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                // Reuse the frame when this call is being resumed, else start a new one
                val frame: DecodeContinuation
                // A frame handed back on resumption carries the Int.MIN_VALUE bit in its label;
                // subtracting it restores the plain label, so MIN_VALUE + 2 becomes 2.
                if (continuation is DecodeContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label -= Int.MIN_VALUE
                    frame = continuation
                } else {
                    frame = DecodeContinuation(this, continuation as ContinuationImpl)
                }
                var result = frame.result
                val label = frame.label
                val permits: Permits
                // Label 2 means runInterruptible suspended and has now resumed, so the permit
                // saved in the frame is released even when the result carries a failure.
                if (label == 2) {
                    permits = frame.lock
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: Throwable) {
                        permits.release()
                        throw e
                    }
                } else {
                    if (label == 1) {
                        lock = frame.lock
                        ResultChecks.throwOnFailure(result)
                    } else if (label == 0) {
                        ResultChecks.throwOnFailure(result)
                        // The semaphore and label 1 are stored before acquire so that, if acquire
                        // suspends, the resumed call comes back at label 1 with the same
                        // semaphore.
                        frame.lock = lock
                        frame.label = 1
                        if (lock.acquire(frame) === suspended) {
                            return suspended
                        }
                    } else {
                        Errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    try {
                        // Label 2 is stored before runInterruptible so that a suspended decode
                        // resumes into the branch that releases the permit.
                        val task = DecodeTask(8, this)
                        frame.lock = lock
                        frame.label = 2
                        result = Interruptibles.runInterruptible(EmptyContext.INSTANCE, BlockingCallLambda(3, null, task), frame)
                    } catch (e: Throwable) {
                        lock.release()
                        throw e
                    }
                    if (result === suspended) {
                        return suspended
                    }
                    // The direct route and the resumed route both end with the held semaphore in
                    // permits, and the tail below releases it exactly once.
                    permits = lock
                }
                val decoded: DecodeResult?
                try {
                    // If the cast fails, the permit is still released before the exception is
                    // rethrown.
                    decoded = result as DecodeResult?
                } catch (e: Throwable) {
                    permits.release()
                    throw e
                }
                permits.release()
                return decoded
            }
            else -> {
                // Reuse the frame when this call is being resumed, else start a new one
                val frame: SourceDecodeContinuation
                if (continuation is SourceDecodeContinuation && (continuation.label and Int.MIN_VALUE) != 0) {
                    continuation.label -= Int.MIN_VALUE
                    frame = continuation
                } else {
                    frame = SourceDecodeContinuation(this, continuation as ContinuationImpl)
                }
                val result = frame.result
                val label = frame.label
                // Label 1 is a resume after acquire suspended; any label other than 0 or 1 is
                // rejected.
                if (label != 0) {
                    if (label != 1) {
                        Errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    lock = frame.lock
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    frame.lock = lock
                    frame.label = 1
                    if (lock.acquire(frame) === suspended) {
                        return suspended
                    }
                }
                val closeable: AutoCloseable?
                try {
                    closeable = origin as AutoCloseable?
                } catch (e: Throwable) {
                    lock.release()
                    throw e
                }
                val decoded: DecodeResult
                try {
                    val sampled = BooleanRef()
                    // The listener receives this decoder and a BooleanRef, and whatever the
                    // listener stores in the ref becomes the second field of the result.
                    val bitmap: Bitmap = ImageDecoder.decodeBitmap(source as ImageDecoder.Source, HeaderDecodedListener(this, sampled))
                    decoded = DecodeResult(BitmapImage(bitmap), sampled.element)
                } catch (e: Throwable) {
                    // When decoding fails, the origin is closed with that failure passed along,
                    // and the permit is released before the exception leaves.
                    try {
                        AutoCloseables.closeFinally(closeable, e)
                        throw e
                    } catch (e2: Throwable) {
                        lock.release()
                        throw e2
                    }
                }
                try {
                    // After a successful decode the origin is closed with no earlier failure; if
                    // closing throws, the permit is still released.
                    AutoCloseables.closeFinally(closeable, null)
                } catch (e: Throwable) {
                    lock.release()
                    throw e
                }
                lock.release()
                return decoded
            }
        }
    }
}
