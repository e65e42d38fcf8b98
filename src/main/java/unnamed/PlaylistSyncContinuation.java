package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;

/**
 * One class serves eight coroutine bodies selected by kind; q copies captured fields into a fresh
 * instance and s runs the body.
 */
public final class PlaylistSyncContinuation extends f93 implements ry0 {

    public final int kind;
    public Object target;
    public final Object first;
    public final Object second;

    public PlaylistSyncContinuation(Object target, Object first, Object second, w30 continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    public PlaylistSyncContinuation(Object first, Object second, w30 continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Entry point for invocation: builds a fresh instance through q, then runs it with the unit
     * value as the resumed result.
     */
    @Override
    public final Object i(Object value, Object continuation) {
        int kind =this.kind;
        qj3 unit = qj3.a;
        switch (kind) {
            case 0:
                ((PlaylistSyncContinuation) q((w30) continuation, (e50) value)).s(unit);
                return unit;
            case 1:
                return ((PlaylistSyncContinuation) q((w30) continuation, (e50) value)).s(unit);
            case 2:
                return ((PlaylistSyncContinuation) q((w30) continuation, (e50) value)).s(unit);
            case 3:
                ((PlaylistSyncContinuation) q((w30) continuation, (e50) value)).s(unit);
                return unit;
            case 4:
                ((PlaylistSyncContinuation) q((w30) continuation, (ry1) value)).s(unit);
                return unit;
            case 5:
                ((PlaylistSyncContinuation) q((w30) continuation, (ry1) value)).s(unit);
                return unit;
            case 6:
                ((PlaylistSyncContinuation) q((w30) continuation, (ry1) value)).s(unit);
                return unit;
            default:
                ((PlaylistSyncContinuation) q((w30) continuation, (ry1) value)).s(unit);
                return unit;
        }
    }

    /**
     * Kinds 1 and 4 to 7 receive their receiver through value and store it in target after
     * construction; kinds 0, 2 and 3 carry target from this instance.
     */
    @Override
    public final w30 q(w30 continuation, Object value) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                return new PlaylistSyncContinuation((ScreenState) this.target, (by0) first, (by0) second, continuation, 0);
            case 1:
                PlaylistSyncContinuation startup = new PlaylistSyncContinuation((StartupService) first, (StartupSettings) second, continuation, 1);
                startup.target = value;
                return startup;
            case 2:
                return new PlaylistSyncContinuation((AccountViewModel) this.target, (DeviceCredentials) first, (PlaylistSnapshot) second, continuation, 2);
            case 3:
                return new PlaylistSyncContinuation((PlaylistRepository) this.target, (SourceState) first, (PlaylistAccount) second, continuation, 3);
            case 4:
                PlaylistSyncContinuation migration = new PlaylistSyncContinuation((PlaylistManager) first, (StateHolder) second, continuation, 4);
                migration.target = value;
                return migration;
            case 5:
                PlaylistSyncContinuation removal = new PlaylistSyncContinuation((PlaylistManager) first, (String) second, continuation, 5);
                removal.target = value;
                return removal;
            case 6:
                PlaylistSyncContinuation enumUpdate = new PlaylistSyncContinuation((pf2) first, (Enum) second, continuation, 6);
                enumUpdate.target = value;
                return enumUpdate;
            default:
                PlaylistSyncContinuation lastChannel = new PlaylistSyncContinuation((String) first, (String) second, continuation, 7);
                lastChannel.target = value;
                return lastChannel;
        }
    }

    /**
     * Every branch first passes result to ss1.m before doing its work; any throwable is rethrown
     * unchanged through rethrow.
     */
    @Override
    public final Object s(Object result) {
        try {
            int kind = this.kind;
            int notOk = 0;
            String bodyText = "";
            String rawBody = null;
            PlaylistSource source = null;
            qj3 unit = qj3.a;
            Object first = this.first;
            Object second = this.second;
            switch (kind) {
                case 0:
                    ss1.m(result);
                    // Both callbacks fire only when the screen state equals ReadyState, first then
                    // second.
                    if (cc1.f((ScreenState) this.target, ReadyState.INSTANCE)) {
                        ((by0) first).b();
                        ((by0) second).b();
                    }
                    return unit;
                case 1:
                    ss1.m(result);
                    e50 scope = (e50) this.target;
                    StartupService service = (StartupService) first;
                    StartupSettings settings = (StartupSettings) second;
                    // Launches two StartupSync jobs in the same scope; only the second launch is
                    // returned.
                    kk.N(scope, null, new StartupSync(service, settings, null, 1), 1);
                    return kk.N(scope, null, new StartupSync(service, settings, null, 2), 1);
                case 2:
                    ss1.m(result);
                    XtreamRepository repo = (XtreamRepository) ((AccountViewModel) this.target).services.deviceRepository;
                    DeviceCredentials credentials = (DeviceCredentials) first;
                    PlaylistSnapshot snapshot = (PlaylistSnapshot) second;
                    // Any non-cancellation failure before a response exists yields
                    // DeviceSyncFailed; cancellation is always rethrown so the coroutine stops.
                    Object fallback = DeviceSyncFailed.INSTANCE;
                    credentials.getClass();
                    jn2 response;
                    Exception e1;
                    CancellationException e2;
                    try {
                        ka1 builder = new ka1(28);
                        builder.d("mac", credentials.mac);
                        builder.d("key", credentials.key);
                        builder.d("version", "1.4.0");
                        // Revision and playlists are sent only when the snapshot and the
                        // individual field are non-null; the revision goes as its decimal long
                        // text.
                        if (snapshot != null) {
                            Number rev = snapshot.revision;
                            if (rev != null) {
                                builder.d("playlistsRev", String.valueOf(rev.longValue()));
                            }
                        }
                        if (snapshot != null) {
                            List playlists = snapshot.playlists;
                            if (playlists != null) {
                                builder.d("playlists", ss1.n(playlists));
                            }
                        }
                        kw0 body = new kw0((ArrayList) builder.k, (ArrayList) builder.l);
                        s3 b = new s3(8);
                        b.G("https://device-api.example/api/device");
                        b.z("POST", body);
                        sm2 request = b.j();
                        h32 client = repo.client;
                        response = new xi2(client, request).e();
                    } catch (CancellationException e3) {
                        e2 = e3;
                        throw e2;
                    } catch (Exception e3) {
                        e1 = e3;
                        return fallback;
                    }
                    Throwable e3;
                    l1: {
                        int statusCode;
                        int okFlag;
                        try {
                            // A missing body or null body text leaves bodyText empty, so parsing
                            // then sees an empty string.
                            mn2 responseBody = response.p;
                            if (responseBody != null) {
                                rawBody = responseBody.k();
                            }
                            if (rawBody != null) {
                                bodyText = rawBody;
                            }
                            statusCode = response.m;
                            // Only status codes 200 through 299 count as success; for example 204
                            // passes and 300 does not.
                            okFlag = 200 <= statusCode && statusCode < 300 ? 1 : notOk;
                        } catch (Throwable e4) {
                            e3 = e4;
                            break l1;
                        }
                        // A 400 answer keeps the empty result; other failures fall back.
                        Object resultValue = DeviceSyncEmpty.INSTANCE;
                        // On success the result stays empty when parsePlaylists returns null; a
                        // token is parsed only when playlists were found.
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
                        // The response is closed before returning on the normal path; a failing
                        // close turns the result into the fallback unless it is a cancellation.
                        try {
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
                    // A failure while reading or parsing reaches here; nu1.p gets the response and
                    // the original error before the error is thrown again.
                    try {
                        throw e3;
                    } catch (Throwable e4) {
                        try {
                            nu1.p(response, e3);
                            throw e4;
                        } catch (CancellationException e5) {
                            e2 = e5;
                        } catch (Exception e5) {
                            e1 = e5;
                            return fallback;
                        }
                    }
                    throw e2;
                case 3:
                    ss1.m(result);
                    PlaylistRepository repo2 = (PlaylistRepository) this.target;
                    GuideStore guideStore = repo2.store;
                    SourceState entry = (SourceState) first;
                    String id = entry.id;
                    List languages = entry.filter.languages;
                    PlaylistAccount account = (PlaylistAccount) second;
                    // The guide is written as guide.tsv inside the account's cache directory, with
                    // false as the third argument.
                    File cacheFile = repo2.cacheFile(account.id);
                    guideStore.saveGuide(id, languages, false, new File(cacheFile, "guide.tsv"));
                    return unit;
                case 4:
                    ry1 prefs = (ry1) this.target;
                    ss1.m(result);
                    pf2 accountsKey = PrefKeys.ACCOUNTS;
                    // Moves the legacy single-source settings into the account list once.
                    if (prefs.c(accountsKey) == null) {
                        String legacyType = (String) prefs.c(PrefKeys.LEGACY_TYPE);
                        // An m3u source needs its URL, and an xtream source needs server, user and
                        // password; a missing value leaves source null.
                        if (cc1.f(legacyType, "m3u")) {
                            String m3uUrl = (String) prefs.c(PrefKeys.LEGACY_M3U_URL);
                            if (m3uUrl != null) {
                                source = new M3uSource(m3uUrl);
                            }
                        } else if (cc1.f(legacyType, "xtream")) {
                            String server = (String) prefs.c(PrefKeys.LEGACY_XTREAM_SERVER);
                            String user = (String) prefs.c(PrefKeys.LEGACY_XTREAM_USER);
                            String password = (String) prefs.c(PrefKeys.LEGACY_XTREAM_PASSWORD);
                            if (server != null && user != null && password != null) {
                                String format = (String) prefs.c(PrefKeys.LEGACY_XTREAM_FORMAT);
                                StreamFormat.Companion.getClass();
                                StreamFormat streamFormat = StreamFormatCompanion.parse(format);
                                source = new XtreamSource(server, user, password, streamFormat);
                            }
                        }
                        if (source != null) {
                            String newId = PlaylistManager.newId(il0.j);
                            String type = PlaylistSources.typeOf(source);
                            long currentTimeMillis = System.currentTimeMillis();
                            // Stores the new single account as newline-joined text, selects it,
                            // and copies any legacy favorites under the key for the new id.
                            prefs.f(accountsKey, ow.J0(ii3.b0(new PlaylistAccount(newId, type, source, null, currentTimeMillis, 232)), "\n", null,
                                    null, new MappingLambda(27), 30));
                            prefs.e(PrefKeys.SELECTED_ACCOUNT, newId);
                            Set favorites = (Set) prefs.c(PrefKeys.LEGACY_FAVORITES);
                            if (favorites != null) {
                                prefs.f(PrefKeys.favoritesKey(newId), favorites);
                            }
                            ((StateHolder) second).selectedId = newId;
                        } else {
                            // With no usable legacy source an empty account list is still written
                            // so the migration counts as done.
                            prefs.f(accountsKey, "");
                        }
                        // Legacy keys and favorites are removed only after their values were
                        // copied.
                        Iterator iterator = PrefKeys.LEGACY_KEYS.iterator();
                        while (iterator.hasNext()) {
                            prefs.d((pf2) iterator.next());
                        }
                        prefs.d(PrefKeys.LEGACY_FAVORITES);
                    }
                    return unit;
                case 5:
                    ry1 prefs2 = (ry1) this.target;
                    ss1.m(result);
                    String jsonString = (String) prefs2.c(PrefKeys.ACCOUNTS);
                    // Drops every account whose id equals the given id, rewrites the list, clears
                    // that account's data, then repairs the selection.
                    Iterable accounts = AccountsJson.codec.decode(jsonString);
                    String filterId = (String) second;
                    ArrayList remaining = new ArrayList<>();
                    Iterator it = accounts.iterator();
                    while (it.hasNext()) {
                        Object element = it.next();
                        if (!cc1.f(((PlaylistAccount) element).id, filterId)) {
                            remaining.add(element);
                        }
                    }
                    prefs2.e(PrefKeys.ACCOUNTS, ow.J0(remaining, "\n", null, null, new MappingLambda(27), 30));
                    PlaylistManager.removeAccountData(prefs2, filterId, remaining);
                    PlaylistManager.fixSelection(prefs2);
                    return unit;
                case 6:
                    ry1 prefs3 = (ry1) this.target;
                    ss1.m(result);
                    pf2 key2 = (pf2) first;
                    // The enum is stored by its constant name, so renaming a constant leaves
                    // values already stored under the old name.
                    prefs3.e(key2, ((Enum) second).name());
                    return unit;
                default:
                    ry1 prefs4 = (ry1) this.target;
                    ss1.m(result);
                    String channelId = (String) first;
                    String data = (String) second;
                    pf2 baseKey = PrefKeys.BASE_KEY;
                    channelId.getClass();
                    // Saved under a key built from last_channel_ plus the channel id; a null id
                    // fails at getClass before anything is written.
                    prefs4.f(new pf2("last_channel_" + channelId), data);
                    return unit;
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
