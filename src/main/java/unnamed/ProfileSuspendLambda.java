package unnamed;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import java.io.File;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Random;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;

/**
 * One class serves the suspend bodies selected by label: 2 shows the player's banner when a new
 * item starts and no overlay is up, 4 deletes a playlist's cache folder, 5 stores the licence
 * session, 6 the device identity (both as DataStore edits of the preferences), and any other label
 * runs the progress-file read. Labels 0, 1 and 3 (library code) are in ProfileSuspendLambdaLibrary,
 * label 7 in ProfileSuspendLambdaCases; both stay out of the build.
 */
public final class ProfileSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Object $callback;
    public Object L$0;
    public final int label;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the arguments, then runs it with Unit as the resumed
        // value.
        return ((ProfileSuspendLambda) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public ProfileSuspendLambda(Object obj, Object obj2, Continuation continuation, int i) {
        super(2, continuation);
        this.label = i;
        this.L$0 = obj;
        this.$callback = obj2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.label) {
            case 2: {
                ResultKt.throwOnFailure(obj);
                MutableState mutableValue = (MutableState) this.L$0;
                OverlayMode overlayType = (OverlayMode) mutableValue.getValue();
                // Only a hidden overlay (no mode) is switched to BANNER; any overlay already shown
                // is left as is.
                if (overlayType == null) {
                    CoroutineLauncher.showOverlay(mutableValue, (MutableIntState) this.$callback, OverlayMode.BANNER);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                MutablePreferences roomDuckDao = (MutablePreferences) this.L$0;
                ResultKt.throwOnFailure(obj);
                SessionInfo sessionInfo = (SessionInfo) this.$callback;
                Number createdAt = sessionInfo.createdAt;
                if (createdAt != null) {
                    long longValue = createdAt.longValue();
                    Preferences.Key createdKey = PrefKeys.trialStartedAt;
                    Long stored = (Long) roomDuckDao.get(createdKey);
                    // Keeps the earliest creation time: stored 1000 and incoming 800 store 800.
                    long earliest = stored != null ? Math.min(stored.longValue(), longValue) : longValue;
                    roomDuckDao.set(createdKey, Long.valueOf(earliest));
                }
                SessionMode mode = sessionInfo.mode;
                // A null mode or timestamp removes the key rather than storing a null.
                if (mode == null) {
                    roomDuckDao.remove(PrefKeys.licensePlan);
                } else {
                    roomDuckDao.set(PrefKeys.licensePlan, mode.name());
                }
                Long timestamp = sessionInfo.timestamp;
                if (timestamp == null) {
                    roomDuckDao.remove(PrefKeys.licenseEndsAt);
                } else {
                    roomDuckDao.set(PrefKeys.licenseEndsAt, timestamp);
                }
                Preferences.Key updatedKey = PrefKeys.licenseVerifiedAt;
                // The update time is stamped on every call, even when no other field changed.
                long currentTimeMillis = System.currentTimeMillis();
                roomDuckDao.set(updatedKey, Long.valueOf(currentTimeMillis));
                return Unit.INSTANCE;
            }
            case 6: {
                MutablePreferences roomDuckDao = (MutablePreferences) this.L$0;
                ResultKt.throwOnFailure(obj);
                DeviceInfo deviceInfo = (DeviceInfo) this.$callback;
                if (deviceInfo != null) {
                    // Supplied device info always overwrites both stored values.
                    roomDuckDao.set(PrefKeys.deviceMac, deviceInfo.address);
                    roomDuckDao.set(PrefKeys.deviceKey, deviceInfo.pin);
                } else {
                    Preferences.Key addressKey = PrefKeys.deviceMac;
                    // Generates values only if either value is missing, and then replaces both
                    // together.
                    if (roomDuckDao.get(addressKey) == null || roomDuckDao.get(PrefKeys.deviceKey) == null) {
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
                        // Each byte is written as two lowercase hex digits, joined with ':'. The
                        // byte formatter the first commit names here (IndexedLambda(4)) is in no
                        // file; this is the form of the app's other byte formatters
                        // (ActionFunction case 21, VodUtils.sha256Hex).
                        roomDuckDao.set(addressKey, ArraysKt.joinToString(addressBytes, ":", "", "", -1, "...", value -> String.format("%02x", value)));
                        roomDuckDao.set(PrefKeys.deviceKey, pin);
                    }
                }
                Preferences.Key createdKey = PrefKeys.trialStartedAt;
                // The creation time is written only once and never moved here.
                if (roomDuckDao.get(createdKey) == null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    roomDuckDao.set(createdKey, Long.valueOf(currentTimeMillis));
                }
                return Unit.INSTANCE;
            }
            case 4:
                ResultKt.throwOnFailure(obj);
                FilesKt.deleteRecursively(((PlaylistRepository) this.L$0).cacheFile((String) this.$callback));
                return Unit.INSTANCE;
            default: {
                ResultKt.throwOnFailure(obj);
                ProgressStore progressStore = (ProgressStore) this.L$0;
                String id = (String) this.$callback;
                // Reads rootDir/id/progress.json; a missing file or any read or parse error yields
                // no entries. The parser is RangeUtils.parseMediaItems (the first commit names it
                // ProgressParser here).
                File file = new File(new File((File) progressStore.rootDir, id), "progress.json");
                try {
                    if (file.exists()) {
                        return RangeUtils.parseMediaItems(FilesKt.readText(file, Charsets.UTF_8));
                    }
                } catch (Exception e) {
                }
                return MapsKt.emptyMap();
            }
        }
    }

    public ProfileSuspendLambda(int i, Continuation continuation, Object obj) {
        super(2, continuation);
        this.label = i;
        this.$callback = obj;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Labels 5 and 6 keep $callback and take the new argument (the preferences being edited)
        // as L$0; labels 4 and 8 copy both captured fields.
        switch (this.label) {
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
            case 4:
                return new ProfileSuspendLambda((PlaylistRepository) this.L$0, (String) this.$callback, continuation, 4);
            case 2:
                return new ProfileSuspendLambda((MutableState) this.L$0, (MutableIntState) this.$callback, continuation, 2);
            default:
                return new ProfileSuspendLambda((ProgressStore) this.L$0, (String) this.$callback, continuation, 8);
        }
    }
}
