/*
 * One suspend lambda class holds three bodies, picked by label. create makes a new instance with
 * the same label and captured $callback and stores its argument as L$0; invoke calls create and
 * then invokeSuspend on that new instance, so each call runs with its own receiver. Label 0 swaps
 * a relaunched job into a shared atomic slot, label 1 compares two failure ranks, and label 3 runs
 * a blocking load on the calling thread while its job's cancellation is watched through a
 * ThreadState.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

import sun.misc.Unsafe;

/**
 * Library members moved out of ProfileSuspendLambda, kept as they stood there: label 0 (a job slot
 * that swaps in a relaunched job), label 1 (a TypedFailure rank comparison) and label 3 (the body of
 * kotlinx.coroutines' runInterruptible); the real library is used. This file stays out of the build.
 */
public final class ProfileSuspendLambdaLibrary extends ContinuationImpl implements Function2 {
    /**
     * The captured value: a JobHolder for label 0, an Outcome for label 1 and a JobCache for label
     * 3.
     */
    public final Object $callback;
    /**
     * The lambda's argument, set by create: a CoroutineScope for labels 0 and 3, and an Outcome
     * for label 1.
     */
    public Object L$0;
    public final int label;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProfileSuspendLambdaLibrary) create((Continuation) obj2, obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z = false;
        switch (this.label) {
            case 0: {
                ResultKt.throwOnFailure(obj);
                CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
                JobHolder jobHolder = (JobHolder) this.$callback;
                // Empties the slot and hands the previous job, possibly null, to the new lambda
                // launched in this scope.
                Job job = (Job) jobHolder.jobRef.getAndSet(null);
                AtomicReference atomicReference = jobHolder.jobRef;
                LazyCoroutine launchWithDefaults = CoroutineLauncher.launchWithDefaults(coroutineScope, null, new IndexedSuspendLambda(job, jobHolder, null, 10), 3);
                // Installs the new job only into an empty slot and then returns true. If another
                // job took the slot first, it returns false. If the compare failed yet the slot
                // reads empty again, it retries.
                while (true) {
                    if (atomicReference.compareAndSet(null, launchWithDefaults)) {
                        z = true;
                    } else if (atomicReference.get() == null) {
                        continue;
                    }
                    return z;
                }
            }
            case 1:
                ResultKt.throwOnFailure(obj);
                // True only when the argument is a TypedFailure whose rank is at most the captured
                // one's, e.g. rank 2 against 3; any other Outcome gives false before the captured
                // value is cast.
                return (((Outcome) this.L$0) instanceof TypedFailure) && ((TypedFailure) ((Outcome) this.L$0)).rank <= ((TypedFailure) ((Outcome) this.$callback)).rank;
            default: {
                // Label 3, the only other label this file holds.
                CoroutineScope coroutineScope2 = (CoroutineScope) this.L$0;
                ResultKt.throwOnFailure(obj);
                CoroutineContext context = coroutineScope2.getContext();
                JobCache jobCache = (JobCache) this.$callback;
                try {
                    // the block below may throw it without declaring it
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    ThreadState threadState = new ThreadState();
                    // ThreadState is registered as a completion handler on the context's job, and
                    // the returned handle is kept so it can be released later.
                    threadState.cancelHandle = JobUtils.onCompletion(JobUtils.jobOf(context), true, threadState);
                    while (true) {
                        Unsafe unsafe = UnsafeAccess.UNSAFE;
                        long offset = ThreadState.stateOffset;
                        // State 0 is confirmed by a compare-and-swap, retried if the state changed
                        // meanwhile. States 2 and 3 also go on to the load, and any other state
                        // fails.
                        int intVolatile = unsafe.getIntVolatile(threadState, offset);
                        if (intVolatile != 0) {
                            if (intVolatile != 2 && intVolatile != 3) {
                                ThreadState.failOnState(intVolatile);
                                throw null;
                            }
                        } else if (!unsafe.compareAndSwapInt(threadState, offset, intVolatile, 0)) {
                            continue;
                        }
                        try {
                            // The load runs on the calling thread, and finally releases the
                            // ThreadState whether the load returns or throws.
                            return jobCache.load();
                        } finally {
                            threadState.release();
                        }
                    }
                } catch (InterruptedException e) {
                    // An interrupt becomes a CancellationException that keeps it as its cause.
                    throw (CancellationException) new CancellationException("Blocking call was interrupted due to parent cancellation")
                            .initCause(e);
                }
            }
        }
    }

    /**
     * L$0 is left unset here; create fills it.
     */
    public ProfileSuspendLambdaLibrary(int i, Continuation continuation, Object obj) {
        super(2, continuation);
        this.label = i;
        this.$callback = obj;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // Each label keeps $callback and takes the new argument as L$0.
        switch (this.label) {
            case 0: {
                ProfileSuspendLambdaLibrary profileSuspendLambda = new ProfileSuspendLambdaLibrary(0, continuation, (JobHolder) this.$callback);
                profileSuspendLambda.L$0 = obj;
                return profileSuspendLambda;
            }
            case 1: {
                ProfileSuspendLambdaLibrary profileSuspendLambda = new ProfileSuspendLambdaLibrary(1, continuation, (Outcome) this.$callback);
                profileSuspendLambda.L$0 = obj;
                return profileSuspendLambda;
            }
            default: {
                // Label 3.
                ProfileSuspendLambdaLibrary profileSuspendLambda = new ProfileSuspendLambdaLibrary(3, continuation, (JobCache) this.$callback);
                profileSuspendLambda.L$0 = obj;
                return profileSuspendLambda;
            }
        }
    }
}
