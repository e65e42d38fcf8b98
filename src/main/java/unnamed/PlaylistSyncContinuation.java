/*
 * Runs eight small suspend bodies behind one Function2 class, chosen by the kind fixed at
 * construction. The coroutine machinery calls create or invoke with an argument value, and both go
 * through q. q builds a fresh instance of the same kind, carrying first and second over and taking
 * target either from this instance (kinds 0, 2, 3) or from the argument (kinds 1 and 4 to 7).
 * invokeSuspend on that copy then does the work, reading only kind, target, first, second and, for
 * the guide save, label. Kinds 4 to 7 edit the MutablePreferences they receive in place and return
 * Unit.
 */
package unnamed;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One class serves eight coroutine bodies selected by kind; q copies captured fields into a fresh
 * instance and s runs the body.
 * Kinds: 0 runs two callbacks once the screen is ready; 1 launches the two startup jobs; 2 posts
 * the device to the device portal and reads its playlists; 3 saves the guide of a catalogue in
 * the account's cache folder; 4 to 7 are
 * preference edits: 4 the one-time move of the legacy keys, 5 the removal of an account with its
 * data, 6 an enum setting saved by name, 7 a playlist's last channel.
 */
public final class PlaylistSyncContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Selects the body in invoke, q and invokeSuspend; values 0 to 6 match their own case and
     * every other value falls into the default branch, the last-channel edit.
     */
    public final int kind;
    /**
     * Not final because q assigns it after construction for kinds that take their subject from the
     * call argument: the CoroutineScope for kind 1 and the MutablePreferences for kinds 4 to 7.
     */
    public Object target;
    /**
     * Captured inputs whose types depend on kind; q casts them, so a mismatched type fails with
     * ClassCastException when the copy is built rather than later in the body.
     */
    public final Object first;
    public final Object second;

    /** Kind 3's step: 1 once the guide save was started. */
    private int label;

    /**
     * Used for kinds 0, 2 and 3, whose target is known when the instance is made; the arity 2
     * given to SuspendLambda matches the two-argument invoke.
     */
    public PlaylistSyncContinuation(Object target, Object first, Object second, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    /**
     * Used for kinds 1 and 4 to 7; target stays null here until q sets it from the call argument.
     */
    public PlaylistSyncContinuation(Object first, Object second, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        int kind =this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                ((PlaylistSyncContinuation) q((Continuation) continuation, (CoroutineScope) value)).invokeSuspend(unit);
                return unit;
            case 1:
                return ((PlaylistSyncContinuation) q((Continuation) continuation, (CoroutineScope) value)).invokeSuspend(unit);
            case 2:
                return ((PlaylistSyncContinuation) q((Continuation) continuation, (CoroutineScope) value)).invokeSuspend(unit);
            case 3:
                return ((PlaylistSyncContinuation) q((Continuation) continuation, (CoroutineScope) value)).invokeSuspend(unit);
            case 4:
                ((PlaylistSyncContinuation) q((Continuation) continuation, (MutablePreferences) value)).invokeSuspend(unit);
                return unit;
            case 5:
                ((PlaylistSyncContinuation) q((Continuation) continuation, (MutablePreferences) value)).invokeSuspend(unit);
                return unit;
            case 6:
                ((PlaylistSyncContinuation) q((Continuation) continuation, (MutablePreferences) value)).invokeSuspend(unit);
                return unit;
            default:
                ((PlaylistSyncContinuation) q((Continuation) continuation, (MutablePreferences) value)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return q(continuation, value);
    }

    /**
     * Builds a new instance of the same kind whose label starts at 0, so each run enters its body
     * from the beginning. For kinds 0, 2 and 3, value is ignored and target is copied from this
     * instance; the others store value as the new target.
     */
    public final Continuation q(Continuation continuation, Object value) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                return new PlaylistSyncContinuation((ScreenState) this.target, (Function0) first, (Function0) second, continuation, 0);
            case 1:
                PlaylistSyncContinuation startup = new PlaylistSyncContinuation((AccountViewModel) first, (SettingsRepository) second, continuation, 1);
                startup.target = value;
                return startup;
            case 2:
                return new PlaylistSyncContinuation((AccountViewModel) this.target, (DeviceCredentials) first, (PlaylistSnapshot) second, continuation, 2);
            case 3:
                return new PlaylistSyncContinuation((PlaylistRepository) this.target, (FormatResolver) first, (PlaylistAccount) second, continuation, 3);
            case 4:
                PlaylistSyncContinuation migration = new PlaylistSyncContinuation((PlaylistManager) first, (StateHolder) second, continuation, 4);
                migration.target = value;
                return migration;
            case 5:
                PlaylistSyncContinuation removal = new PlaylistSyncContinuation((PlaylistManager) first, (String) second, continuation, 5);
                removal.target = value;
                return removal;
            case 6:
                PlaylistSyncContinuation enumUpdate = new PlaylistSyncContinuation((Preferences.Key) first, (Enum) second, continuation, 6);
                enumUpdate.target = value;
                return enumUpdate;
            default:
                PlaylistSyncContinuation lastChannel = new PlaylistSyncContinuation((String) first, (String) second, continuation, 7);
                lastChannel.target = value;
                return lastChannel;
        }
    }

    /**
     * Every branch first passes result to ResultKt.throwOnFailure before doing its work; any throwable is rethrown
     * unchanged through rethrow.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        try {
            int kind = this.kind;
            // Holds zero so okFlag can be set to it for a status outside 200 to 299.
            int notOk = 0;
            // Keeps its initial text unless the response has a body with a non-null string, so the
            // parsers never receive null.
            String bodyText = "";
            String rawBody = null;
            PlaylistSource source = null;
            Unit unit = Unit.INSTANCE;
            Object first = this.first;
            Object second = this.second;
            switch (kind) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    // Both callbacks run only when the target equals ReadyState.INSTANCE, first
                    // before second; any other state makes the body do nothing.
                    if (Intrinsics.areEqual((ScreenState) this.target, ReadyState.INSTANCE)) {
                        ((Function0) first).invoke();
                        ((Function0) second).invoke();
                    }
                    return unit;
                case 1:
                    ResultKt.throwOnFailure(result);
                    CoroutineScope scope = (CoroutineScope) this.target;
                    AccountViewModel service = (AccountViewModel) first;
                    SettingsRepository settings = (SettingsRepository) second;
                    // Launches two StartupSync jobs, variants 1 and 2, on the captured scope
                    // without waiting for either; only the second Job is returned, and the first
                    // runs on independently.
                    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new StartupSync(service, settings, null, 1));
                    return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new StartupSync(service, settings, null, 2));
                case 2:
                    ResultKt.throwOnFailure(result);
                    XtreamRepository repo = (XtreamRepository) ((AccountViewModel) this.target).services.xtreamRepository;
                    DeviceCredentials credentials = (DeviceCredentials) first;
                    PlaylistSnapshot snapshot = (PlaylistSnapshot) second;
                    // Returned for errors while building or sending the request, for non-2xx codes
                    // other than 400, and for exceptions other than CancellationException thrown
                    // while reading, parsing or closing.
                    Object fallback = DeviceSyncFailed.INSTANCE;
                    // Throws NullPointerException when credentials is null, before any request is
                    // built.
                    credentials.getClass();
                    Response response;
                    Exception e1;
                    CancellationException e2;
                    try {
                        FormBody.Builder builder = new FormBody.Builder();
                        builder.add("mac", credentials.mac);
                        builder.add("key", credentials.key);
                        builder.add("version", "1.4.0");
                        // A null snapshot sends only mac, key and version; otherwise each field is
                        // added only when non-null, so a revision of 42 is sent as
                        // playlistsRev=42.
                        if (snapshot != null) {
                            Number rev = snapshot.revision;
                            if (rev != null) {
                                builder.add("playlistsRev", String.valueOf(rev.longValue()));
                            }
                        }
                        if (snapshot != null) {
                            List playlists = snapshot.playlists;
                            if (playlists != null) {
                                builder.add("playlists", PlaylistAccount.writeList(playlists));
                            }
                        }
                        FormBody body = builder.build();
                        Request.Builder b = new Request.Builder();
                        // The portal address comes from the app's setting (AppContainer.devicePortalUrl),
                        // not from the address the first commit wrote here,
                        // https://device-api.example/api/device.
                        b.url(((AccountViewModel) this.target).services.devicePortalUrl);
                        b.method("POST", body);
                        Request request = b.build();
                        OkHttpClient client = repo.client;
                        // execute is synchronous: it blocks the calling thread until the response
                        // arrives, using the OkHttpClient held by the repository.
                        response = client.newCall(request).execute();
                    } catch (CancellationException e3) {
                        e2 = e3;
                        throw e2;
                    } catch (Exception e3) {
                        e1 = e3;
                        return fallback;
                    }
                    Throwable e3;
                    // The labelled block separates the normal path, which closes the response
                    // itself, from a read or parse error, which breaks out to the closing code
                    // below.
                    l1: {
                        int statusCode;
                        int okFlag;
                        try {
                            ResponseBody responseBody = response.body();
                            if (responseBody != null) {
                                // string() reads the whole body into memory at once.
                                rawBody = responseBody.string();
                            }
                            if (rawBody != null) {
                                bodyText = rawBody;
                            }
                            statusCode = response.code();
                            // For example, status 204 gives 1 and status 404 gives 0.
                            okFlag = 200 <= statusCode && statusCode < 300 ? 1 : notOk;
                        } catch (Throwable e4) {
                            e3 = e4;
                            break l1;
                        }
                        // A 400 answer keeps the empty result; other failures fall back.
                        Object resultValue = DeviceSyncEmpty.INSTANCE;
                        // Success needs both a 2xx status and a non-null parse of the playlists. A
                        // 2xx body whose playlists parse to null keeps DeviceSyncEmpty, and the
                        // token is parsed only after the playlists succeed.
                        if (okFlag != 0) {
                            try {
                                DevicePlaylists playlists2 = SyncKt.parsePlaylists(bodyText);
                                if (playlists2 != null) {
                                    DeviceToken token = SyncKt.parseToken(bodyText);
                                    resultValue = new DeviceSyncSuccess(playlists2, token);
                                }
                            } catch (Throwable e4) {
                                e3 = e4;
                                break l1;
                            }
                        } else if (statusCode != 400) {
                            resultValue = fallback;
                        }
                        try {
                            // On the normal path the response is closed here; an exception from
                            // close still turns into the fallback rather than escaping.
                            response.close();
                            return resultValue;
                        } catch (CancellationException e4) {
                            e2 = e4;
                            throw e2;
                        } catch (Exception e4) {
                            e1 = e4;
                            return fallback;
                        }
                    }
                    // A failure while reading or parsing reaches here; closeFinally gets the response and
                    // the original error before the error is thrown again.
                    try {
                        // Throwing the saved error again lets one handler sort it after
                        // closeFinally rethrows it. CancellationException leaves through the throw
                        // after this block, any other Exception becomes the fallback, and an Error
                        // escapes to the outer handler.
                        throw e3;
                    } catch (Throwable e4) {
                        try {
                            CloseableKt.closeFinally(response, e3);
                            throw e4;
                        } catch (CancellationException e5) {
                            e2 = e5;
                        } catch (Exception e5) {
                            e1 = e5;
                            return fallback;
                        }
                    }
                    // Reached only from the CancellationException branch above, so cancellation
                    // during reading or parsing still propagates once the response is closed.
                    throw e2;
                case 3:
                    ResultKt.throwOnFailure(result);
                    // A resumed run just returns Unit without inspecting the save's value; a
                    // failed save has already thrown at throwOnFailure above.
                    if (this.label == 1) {
                        return unit;
                    }
                    PlaylistRepository repo2 = (PlaylistRepository) this.target;
                    GuideStore guideStore = repo2.store;
                    FormatResolver entry = (FormatResolver) first;
                    String id = entry.guideUrl;
                    // The guide languages (entry.filter.languages in the first commit) are not kept
                    // with the catalogue; GuideStore does not apply them.
                    List languages = null;
                    PlaylistAccount account = (PlaylistAccount) second;
                    // The guide is written under the name guide.tsv inside the folder cacheFile
                    // returns for account.id.
                    File cacheFile = repo2.cacheFile(account.id);
                    // saveGuide suspends: this continuation resumes here once it is done (label 1).
                    this.label = 1;
                    Object saved = guideStore.saveGuide(id, languages, false, new File(cacheFile, "guide.tsv"), this);
                    // If saveGuide finishes without suspending, Unit is returned at once. If it
                    // suspends, the marker is passed up and this body is re-entered later with the
                    // save's result.
                    return saved == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? saved : unit;
                case 4:
                    MutablePreferences prefs = (MutablePreferences) this.target;
                    ResultKt.throwOnFailure(result);
                    Preferences.Key accountsKey = PrefKeys.playlistsV1;
                    // Moves the legacy single-source settings into the account list once.
                    if (prefs.get(accountsKey) == null) {
                        // An m3u type needs only its URL, and an xtream type needs server, user
                        // name and password all present. Any other or missing type, or a missing
                        // piece, leaves source null.
                        String legacyType = (String) prefs.get(PrefKeys.playlistType);
                        if (Intrinsics.areEqual(legacyType, "m3u")) {
                            String m3uUrl = (String) prefs.get(PrefKeys.playlistM3uUrl);
                            if (m3uUrl != null) {
                                source = new M3uSource(m3uUrl);
                            }
                        } else if (Intrinsics.areEqual(legacyType, "xtream")) {
                            String server = (String) prefs.get(PrefKeys.xtreamServer);
                            String user = (String) prefs.get(PrefKeys.xtreamUsername);
                            String password = (String) prefs.get(PrefKeys.xtreamPassword);
                            if (server != null && user != null && password != null) {
                                String format = (String) prefs.get(PrefKeys.xtreamFormat);
                                StreamFormat streamFormat = StreamFormat.parse(format);
                                source = new XtreamCredentials(server, user, password, streamFormat);
                            }
                        }
                        if (source != null) {
                            // The migrated account gets a fresh id, which is also made active, and
                            // the current wall-clock time as its creation time. The list written
                            // holds exactly this one account.
                            String newId = PlaylistManager.newId();
                            String type = PlaylistSources.typeOf(source);
                            long currentTimeMillis = System.currentTimeMillis();
                            prefs.set(accountsKey, PlaylistAccount.writeList(CollectionsKt.listOf(new PlaylistAccount(newId, type, source, currentTimeMillis))));
                            prefs.set(PrefKeys.activePlaylist, newId);
                            // The old shared favourites set is copied to the new account's own key
                            // only if it exists; the old key is removed further down either way.
                            Set favorites = (Set) prefs.get(PrefKeys.favorites);
                            if (favorites != null) {
                                prefs.set(PrefKeys.favoriteKey(newId), favorites);
                            }
                            ((StateHolder) second).selectedId = newId;
                        } else {
                            // Writing a value even when nothing could be migrated makes the
                            // accounts key present, so the null check above skips the migration on
                            // later runs.
                            prefs.set(accountsKey, "");
                        }
                        // The legacy keys are cleared in both branches, so afterwards none of
                        // PrefKeys.sourceKeys remains, whether or not an account was created.
                        Iterator iterator = PrefKeys.sourceKeys.iterator();
                        while (iterator.hasNext()) {
                            prefs.remove((Preferences.Key) iterator.next());
                        }
                        prefs.remove(PrefKeys.favorites);
                    }
                    return unit;
                case 5:
                    MutablePreferences prefs2 = (MutablePreferences) this.target;
                    ResultKt.throwOnFailure(result);
                    String jsonString = (String) prefs2.get(PrefKeys.playlistsV1);
                    // Every account whose id equals the given id is dropped and the rest keep
                    // their order; removing a from accounts a, b, a leaves only b.
                    Iterable accounts = PlaylistAccount.parseList(jsonString);
                    String filterId = (String) second;
                    ArrayList remaining = new ArrayList<>();
                    Iterator it = accounts.iterator();
                    while (it.hasNext()) {
                        Object element = it.next();
                        if (!Intrinsics.areEqual(((PlaylistAccount) element).id, filterId)) {
                            remaining.add(element);
                        }
                    }
                    // The shortened list is written before removeAccountData and fixSelection run,
                    // so both receive preferences whose account list no longer holds the removed
                    // id.
                    prefs2.set(PrefKeys.playlistsV1, PlaylistAccount.writeList(remaining));
                    PlaylistManager.removeAccountData(prefs2, filterId, remaining);
                    PlaylistManager.fixSelection(prefs2);
                    return unit;
                case 6:
                    MutablePreferences prefs3 = (MutablePreferences) this.target;
                    ResultKt.throwOnFailure(result);
                    Preferences.Key key2 = (Preferences.Key) first;
                    // Stores the constant's name rather than its ordinal, so a constant named HIGH
                    // is saved as the text HIGH.
                    prefs3.set(key2, ((Enum) second).name());
                    return unit;
                default:
                    MutablePreferences prefs4 = (MutablePreferences) this.target;
                    ResultKt.throwOnFailure(result);
                    String channelId = (String) first;
                    String data = (String) second;
                    // Null-checks first before building the key; a first of p1 writes second under
                    // the key last_channel_p1.
                    channelId.getClass();
                    prefs4.set(new Preferences.Key("last_channel_" + channelId), data);
                    return unit;
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * Relies on generic erasure: the cast to T does nothing at run time, so any Throwable, checked
     * or not, is thrown without wrapping. The declared RuntimeException return lets callers write
     * throw rethrow(e), though the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
