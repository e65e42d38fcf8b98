package unnamed;

import java.io.File;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

import sun.misc.Unsafe;

/**
 * One class serves nine suspend bodies selected by label: 0 to 7 explicitly, and any other label
 * runs the progress-file read.
 */
public final class ProfileSuspendLambda extends ContinuationImpl implements Function2 {
    public final Object $callback;
    public Object L$0;
    public final int label;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the arguments, then runs it with Unit as the resumed
        // value.
        return ((ProfileSuspendLambda) create((Continuation) obj2, obj)).invokeSuspend(Unit.INSTANCE);
    }

    public ProfileSuspendLambda(Object obj, Object obj2, Continuation continuation, int i) {
        super(2, continuation);
        this.label = i;
        this.L$0 = obj;
        this.$callback = obj2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z = false;
        switch (this.label) {
            case 0: {
                ResultKt.throwOnFailure(obj);
                CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
                JobHolder jobHolder = (JobHolder) this.$callback;
                // Takes the current job out of the slot and launches a replacement that is handed
                // the old job. Returns true only if the replacement is installed; it retries while
                // the slot reads empty and returns false once another job occupies it.
                Job job = (Job) jobHolder.jobRef.getAndSet(null);
                AtomicReference atomicReference = jobHolder.jobRef;
                LazyCoroutine launchWithDefaults = CoroutineLauncher.launchWithDefaults(coroutineScope, null, new IndexedSuspendLambda(job, jobHolder, null, 10), 3);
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
                // True only when the first outcome is a TypedFailure ranked no higher than the
                // second.
                return (((Outcome) this.L$0) instanceof TypedFailure) && ((TypedFailure) ((Outcome) this.L$0)).rank <= ((TypedFailure) ((Outcome) this.$callback)).rank;
            case 2:
                ResultKt.throwOnFailure(obj);
                MutableValue mutableValue = (MutableValue) this.L$0;
                OverlayType overlayType = (OverlayType) mutableValue.getValue();
                OverlayType overlayType2 = OverlayType.NONE;
                // Only a NONE overlay is switched to BANNER; any overlay already shown is left as
                // is.
                if (overlayType == overlayType2) {
                    CoroutineLauncher.updateMode(mutableValue, (Counter) this.$callback, OverlayType.BANNER);
                }
                return Unit.INSTANCE;
            case 3: {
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
                    // The completion handle from the scope's job is stored on threadState before
                    // the state check.
                    threadState.cancelHandle = JobUtils.onCompletion(JobUtils.jobOf(context), true, threadState);
                    while (true) {
                        Unsafe unsafe = UnsafeAccess.UNSAFE;
                        long offset = ThreadState.stateOffset;
                        int intVolatile = unsafe.getIntVolatile(threadState, offset);
                        // States 0, 2 and 3 go on to load; any other state fails through
                        // failOnState.
                        if (intVolatile != 0) {
                            if (intVolatile != 2 && intVolatile != 3) {
                                ThreadState.failOnState(intVolatile);
                                throw null;
                            }
                        } else if (!unsafe.compareAndSwapInt(threadState, offset, intVolatile, 0)) {
                            continue;
                        }
                        try {
                            return jobCache.load();
                        } finally {
                            // Runs whether load returns or throws.
                            threadState.release();
                        }
                    }
                } catch (InterruptedException e) {
                    // An interrupt is surfaced as cancellation, keeping the original exception as
                    // the cause.
                    throw (CancellationException) new CancellationException("Blocking call was interrupted due to parent cancellation")
                            .initCause(e);
                }
            }
            case 4:
                ResultKt.throwOnFailure(obj);
                CommonUtils.consume(((PlaylistRepository) this.L$0).cacheFile((String) this.$callback));
                return Unit.INSTANCE;
            case 5: {
                RoomDuckDao roomDuckDao = (RoomDuckDao) this.L$0;
                ResultKt.throwOnFailure(obj);
                SessionInfo sessionInfo = (SessionInfo) this.$callback;
                Number createdAt = sessionInfo.createdAt;
                if (createdAt != null) {
                    long longValue = createdAt.longValue();
                    PrefKey createdKey = PrefKeys.CREATED_AT;
                    Long stored = (Long) roomDuckDao.get(createdKey);
                    // Keeps the earliest creation time: stored 1000 and incoming 800 store 800.
                    long earliest = stored != null ? Math.min(stored.longValue(), longValue) : longValue;
                    roomDuckDao.put(createdKey, new Long(earliest));
                }
                SessionMode mode = sessionInfo.mode;
                // A null mode or timestamp removes the key rather than storing a null.
                if (mode == null) {
                    roomDuckDao.remove(PrefKeys.MODE);
                } else {
                    roomDuckDao.set(PrefKeys.MODE, mode.name());
                }
                Long timestamp = sessionInfo.timestamp;
                if (timestamp == null) {
                    roomDuckDao.remove(PrefKeys.TIMESTAMP);
                } else {
                    roomDuckDao.set(PrefKeys.TIMESTAMP, timestamp);
                }
                PrefKey updatedKey = PrefKeys.UPDATED_AT;
                // The update time is stamped on every call, even when no other field changed.
                long currentTimeMillis = System.currentTimeMillis();
                roomDuckDao.set(updatedKey, new Long(currentTimeMillis));
                return Unit.INSTANCE;
            }
            case 6: {
                RoomDuckDao roomDuckDao = (RoomDuckDao) this.L$0;
                ResultKt.throwOnFailure(obj);
                DeviceInfo deviceInfo = (DeviceInfo) this.$callback;
                if (deviceInfo != null) {
                    // Supplied device info always overwrites both stored values.
                    roomDuckDao.set(PrefKeys.DEVICE_ADDRESS, deviceInfo.address);
                    roomDuckDao.set(PrefKeys.PIN, deviceInfo.pin);
                } else {
                    PrefKey addressKey = PrefKeys.DEVICE_ADDRESS;
                    // Generates values only if either value is missing, and then replaces both
                    // together.
                    if (roomDuckDao.get(addressKey) == null || roomDuckDao.get(PrefKeys.PIN) == null) {
                        Object[] args = new Object[1];
                        Random random = new SecureRandom();
                        byte[] addressBytes = new byte[6];
                        random.nextBytes(addressBytes);
                        // nextInt(1000000) gives 0..999999; "%06d" pads it, so 42 becomes
                        // "000042".
                        args[0] = random.nextInt(1000000);
                        String pin = String.format("%06d", Arrays.copyOf(args, 1));
                        // unicast, locally administered address
                        addressBytes[0] = (byte) (addressBytes[0] & 0xfc | 2);
                        roomDuckDao.put(addressKey, ArrayUtils.joinToString(addressBytes, ":", new IndexedLambda(4), 30));
                        roomDuckDao.set(PrefKeys.PIN, pin);
                    }
                }
                PrefKey createdKey = PrefKeys.CREATED_AT;
                // The creation time is written only once and never moved here.
                if (roomDuckDao.get(createdKey) == null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    roomDuckDao.put(createdKey, new Long(currentTimeMillis));
                }
                return Unit.INSTANCE;
            }
            case 7:
                ResultKt.throwOnFailure(obj);
                // The comparison tolerates a null status, which simply does not match.
                if (Intrinsics.areEqualNullable((ConnectionStatus) ((MutableValue) this.$callback).getValue(), ConnectionStates.CONNECTED)) {
                    ((Function1) this.L$0).invoke(IconType.Home);
                }
                return Unit.INSTANCE;
            default: {
                ResultKt.throwOnFailure(obj);
                ProgressStore progressStore = (ProgressStore) this.L$0;
                String id = (String) this.$callback;
                // Reads rootDir/id/progress.json; a missing file or any read or parse error yields
                // Defaults.EMPTY.
                File file = new File(new File((File) progressStore.rootDir, id), "progress.json");
                try {
                    if (file.exists()) {
                        return ProgressParser.parse(CommonUtils.readText(file));
                    }
                } catch (Exception e) {
                }
                return Defaults.EMPTY;
            }
        }
    }

    public ProfileSuspendLambda(int i, Continuation continuation, Object obj) {
        super(2, continuation);
        this.label = i;
        this.$callback = obj;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // Labels 2, 4, 7 and 8 copy both captured fields; the others keep $callback and take the
        // new argument as L$0.
        switch (this.label) {
            case 0: {
                ProfileSuspendLambda profileSuspendLambda = new ProfileSuspendLambda(0, continuation, (JobHolder) this.$callback);
                profileSuspendLambda.L$0 = obj;
                return profileSuspendLambda;
            }
            case 1: {
                ProfileSuspendLambda profileSuspendLambda = new ProfileSuspendLambda(1, continuation, (Outcome) this.$callback);
                profileSuspendLambda.L$0 = obj;
                return profileSuspendLambda;
            }
            case 2:
                return new ProfileSuspendLambda((MutableValue) this.L$0, (Counter) this.$callback, continuation, 2);
            case 3: {
                ProfileSuspendLambda profileSuspendLambda = new ProfileSuspendLambda(3, continuation, (JobCache) this.$callback);
                profileSuspendLambda.L$0 = obj;
                return profileSuspendLambda;
            }
            case 4:
                return new ProfileSuspendLambda((PlaylistRepository) this.L$0, (String) this.$callback, continuation, 4);
            case 5: {
                ProfileSuspendLambda profileSuspendLambda = new ProfileSuspendLambda(5, continuation, (SessionInfo) this.$callback);
                profileSuspendLambda.L$0 = obj;
                return profileSuspendLambda;
            }
            case 6: {
                ProfileSuspendLambda profileSuspendLambda = new ProfileSuspendLambda(6, continuation, (DeviceInfo) this.$callback);
                profileSuspendLambda.L$0 = obj;
                return profileSuspendLambda;
            }
            case 7:
                return new ProfileSuspendLambda((Function1) this.L$0, (MutableValue) this.$callback, continuation, 7);
            default:
                return new ProfileSuspendLambda((ProgressStore) this.L$0, (String) this.$callback, continuation, 8);
        }
    }
}
