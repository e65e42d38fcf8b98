/*
 * Routes each call of one Kotlin function object to a branch chosen by a fixed integer, with the
 * bound receiver supplying the object that branch acts on. The branches parse a serialized account
 * line into a PlaylistAccount or null, unlock a pending request after a PIN check, move a player
 * to an index, launch coroutines that store settings, set a sort value, and resume playback of a
 * saved entry. Branches that touch a view model read and write its MutableStateFlow fields, so
 * each call sees whatever state earlier calls left. A group of labels only throw, and sneakyThrow
 * lets the parser rethrow a checked decoding exception.
 */
package unnamed;

import androidx.lifecycle.ViewModelKt;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * One Function1 shared by many call sites; label picks the branch and receiver holds the object
 * each branch casts to, so a label paired with the wrong receiver type fails with
 * ClassCastException on invoke. A Kotlin function reference: the constructor takes
 * FunctionReferenceImpl's arity, bound receiver, owner class, name, signature and flags, then the
 * label. Built here: label 2 reads a playlists_v1 account line (PlaylistAccount.parse), 6 unlocks
 * the pending unlock request with a PIN (UnlockDialog), 7 plays the item at an index of the player's
 * list (the player screen's list), 16 and 17 store the video scale and the buffer size (the player
 * settings' choices, ErrorContent), 18 sets a browse kind's sort order (the sort button), and the
 * default case, label 19, resumes a continue-watching entry (ContinueWatchingRow). Label 11 repeats
 * 7 and label 13 checks a PIN; no file makes these two. The library branch (label 5, Compose's
 * text-field key input) is in DispatchLambdaLibrary, out of the build; labels 0, 1, 3, 4, 8, 9, 10,
 * 12, 14 and 15 are in DispatchLambdaCases, out of the build.
 */
public final class DispatchLambda extends FunctionReferenceImpl implements Function1 {
    /**
     * Fixed at construction and never changed, so a given instance always takes the same branch of
     * invoke; any value without its own case falls to the default branch.
     */
    public final int label;

    /**
     * The first six arguments go unchanged to FunctionReferenceImpl, which stores the receiver
     * that invoke later casts; the last becomes the label, and nothing checks that it matches the
     * receiver's type.
     */
    public DispatchLambda(int arity, Object receiver, Class<?> owner, String name, String signature, int flags, int labelOffset) {
        super(arity, receiver, owner, name, signature, flags);
        this.label = labelOffset;
    }

    /**
     * Dispatches on label; depending on the branch the result is null, a PlaylistAccount, a
     * Boolean or Unit.
     */
    @Override
    public final Object invoke(Object obj) {
        // The argument is also cast at the top of each branch, so a wrong argument type fails with
        // ClassCastException before any state is touched.
        switch (this.label) {
            case 2: {
                String str = (String) obj;
                PlaylistAccount.Companion companion = (PlaylistAccount.Companion) this.receiver;
                // Dereferences the receiver only so that a null companion fails here with
                // NullPointerException; the result is unused.
                companion.getClass();
                // Trims the whole line, then splits on '&' with no limit; an empty line yields one
                // empty part, which the key check drops, so the result is null.
                Iterable parts = StringsKt.split(StringsKt.trim(str).toString(), new char[]{'&'}, false, 0);
                ArrayList list = new ArrayList();
                for (String part : (Iterable<String>) parts) {
                    // With the empty-string default, a part lacking '=' gets an empty key and is
                    // skipped, as is a part that starts with '='; only the text before the first
                    // '=' is the key.
                    String key = StringsKt.substringBefore(part, '=', "");
                    Pair queryParam;
                    if (key.length() == 0) {
                        queryParam = null;
                    } else {
                        String value;
                        try {
                            // Everything after the first '=' is decoded, so a value may itself
                            // contain '='; URLDecoder also turns '+' into a space and throws
                            // IllegalArgumentException on a malformed percent escape, which
                            // propagates out of invoke.
                            value = URLDecoder.decode(StringsKt.substringAfter(part, '=', part), "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            // UTF-8 is a charset every Java platform must support, so this path is
                            // not expected to run; sneakyThrow rethrows the checked exception
                            // without it being declared.
                            throw DispatchLambda.<RuntimeException>sneakyThrow(e);
                        }
                        queryParam = new Pair(key, value);
                    }
                    if (queryParam != null) {
                        list.add(queryParam);
                    }
                }
                // Pairs are added in order, so when a key repeats the later value wins. Example:
                // "id=a1&type=m3u&url=list.m3u&name=Home" gives id a1, an M3uSource on list.m3u
                // and the name Home.
                Map map = MapsKt.toMap(list);
                String str2 = (String) map.get("id");
                if (str2 != null) {
                    // A missing or blank id makes the whole line unreadable and the result null.
                    String str3 = StringsKt.isBlank(str2) ? null : str2;
                    if (str3 != null) {
                        String str4 = (String) map.get("type");
                        PlaylistSource m3uSource;
                        // Only the exact types m3u and xtream are accepted; any other or absent
                        // type returns null, as does a missing url, server, user or pass.
                        if (Intrinsics.areEqual(str4, "m3u")) {
                            String url = (String) map.get("url");
                            if (url == null) {
                                return null;
                            }
                            m3uSource = new M3uSource(url);
                        } else {
                            if (!Intrinsics.areEqual(str4, "xtream")) {
                                return null;
                            }
                            String server = (String) map.get("server");
                            if (server == null) {
                                return null;
                            }
                            String user = (String) map.get("user");
                            if (user == null) {
                                return null;
                            }
                            String pass = (String) map.get("pass");
                            if (pass == null) {
                                return null;
                            }
                            StreamFormat streamFormat = StreamFormat.parse((String) map.get("format"));
                            m3uSource = new XtreamCredentials(server, user, pass, streamFormat);
                        }
                        AccountInfo accountInfo;
                        // Account details exist only when info is exactly 1; each field inside
                        // stays null when absent or not a number, and trial is true only for the
                        // text 1.
                        if (Intrinsics.areEqual(map.get("info"), "1")) {
                            String str5 = (String) map.get("exp");
                            Long longOrNull = str5 != null ? StringsKt.toLongOrNull(str5) : null;
                            String str6 = (String) map.get("created");
                            Long longOrNull2 = str6 != null ? StringsKt.toLongOrNull(str6) : null;
                            String str7 = (String) map.get("trial");
                            Boolean valueOf = str7 != null ? Boolean.valueOf(str7.equals("1")) : null;
                            String str8 = (String) map.get("cons");
                            Integer intOrNull = str8 != null ? StringsKt.toIntOrNull(str8) : null;
                            String str9 = (String) map.get("maxcons");
                            accountInfo = new AccountInfo(longOrNull, longOrNull2, valueOf, intOrNull, str9 != null ? StringsKt.toIntOrNull(str9) : null, (String) map.get("status"));
                        } else {
                            accountInfo = null;
                        }
                        String str10 = (String) map.get("live");
                        Integer intOrNull2 = str10 != null ? StringsKt.toIntOrNull(str10) : null;
                        ServerCounts serverCounts = null;
                        // Counts are kept only when live parses as an integer; movies and series
                        // then default to 0, so "live=120&movies=abc" gives ServerCounts(120, 0,
                        // 0).
                        if (intOrNull2 != null) {
                            int intValue = intOrNull2.intValue();
                            String str11 = (String) map.get("movies");
                            Integer intOrNull3 = str11 != null ? StringsKt.toIntOrNull(str11) : null;
                            int intValue2 = intOrNull3 != null ? intOrNull3.intValue() : 0;
                            String str12 = (String) map.get("series");
                            Integer intOrNull4 = str12 != null ? StringsKt.toIntOrNull(str12) : null;
                            serverCounts = new ServerCounts(intValue, intValue2, intOrNull4 != null ? intOrNull4.intValue() : 0);
                        }
                        String str13 = (String) map.get("name");
                        if (str13 == null) {
                            str13 = "";
                        }
                        // Linear search for the enum constant whose name equals the origin value
                        // exactly, case included; no match or no origin falls back to DEVICE.
                        Iterator it2 = AccountOrigin.ENTRIES.iterator();
                        Object origin;
                        do {
                            if (!it2.hasNext()) {
                                origin = null;
                                break;
                            }
                            origin = it2.next();
                        } while (!Intrinsics.areEqual(((AccountOrigin) origin).name(), map.get("origin")));
                        AccountOrigin accountOrigin = (AccountOrigin) origin;
                        if (accountOrigin == null) {
                            accountOrigin = AccountOrigin.DEVICE;
                        }
                        String str14 = (String) map.get("added");
                        Long longOrNull3 = str14 != null ? StringsKt.toLongOrNull(str14) : null;
                        // A missing or unparseable added time becomes 0, while updated stays
                        // nullable.
                        long longValue = longOrNull3 != null ? longOrNull3.longValue() : 0L;
                        String str15 = (String) map.get("updated");
                        return new PlaylistAccount(str3, str13, m3uSource, accountOrigin, longValue, accountInfo, serverCounts, str15 != null ? StringsKt.toLongOrNull(str15) : null);
                    }
                }
                return null;
            }
            case 0:
            case 1:
            case 3:
            case 4:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
            case 5:
                // Label 5 is in DispatchLambdaLibrary; the other labels here are in DispatchLambdaCases.
                throw new IllegalArgumentException("label " + this.label);
            // Returns true only when a request was pending and the PIN verified; because of the
            // short-circuit, verifyPin is not called at all when nothing is pending.
            case 6: {
                String str16 = (String) obj;
                AccountViewModel accountViewModel = (AccountViewModel) this.receiver;
                accountViewModel.getClass();
                UnlockRequest unlockRequest = (UnlockRequest) accountViewModel.mutableUnlockRequest.getValue();
                boolean ok = false;
                // Unlocking needs both a pending request and a valid code; otherwise nothing
                // changes and false is returned.
                if (unlockRequest != null && accountViewModel.verifyPin(str16)) {
                    MutableStateFlow stateFlow = accountViewModel.selection;
                    Set value = (Set) stateFlow.getValue();
                    Iterable items = (Iterable) unlockRequest.keys;
                    Integer collectionSize = items instanceof Collection ? Integer.valueOf(((Collection) items).size()) : null;
                    // Sizes a fresh set for the old selection plus the request's keys, or twice
                    // the selection when the keys are not a Collection, so the union fits without
                    // rehashing. Example: 3 selected and a list of 2 keys ask for room for 5
                    // entries.
                    Set linkedHashSet = new LinkedHashSet(MapsKt.mapCapacity(collectionSize != null ? collectionSize.intValue() + value.size() : value.size() * 2));
                    // The current selection goes in first, so its order is kept and keys already
                    // selected are not duplicated; a new set is published rather than mutating the
                    // flow's current value in place.
                    linkedHashSet.addAll(value);
                    CollectionsKt.addAll(linkedHashSet, items);
                    // The pending request is cleared before what it asked for runs, so that code
                    // sees no pending unlock.
                    stateFlow.setValue(linkedHashSet);
                    accountViewModel.mutableUnlockRequest.setValue(null);
                    // Runs on the caller's thread after both flows are updated, and only after a
                    // successful unlock.
                    unlockRequest.onAllowed.invoke();
                    ok = true;
                }
                return Boolean.valueOf(ok);
            }
            // The index is read with intValue, so a Long or Double argument is truncated to int
            // rather than rejected.
            case 7: {
                ((PlayerController) this.receiver).setIndex(((Number) obj).intValue());
                return Unit.INSTANCE;
            }
            case 11: {
                ((PlayerController) this.receiver).setIndex(((Number) obj).intValue());
                return Unit.INSTANCE;
            }
            case 13: {
                String str18 = (String) obj;
                // Only checks the code; unlike label 6 it changes no state and ignores any pending
                // request.
                return Boolean.valueOf(((AccountViewModel) this.receiver).verifyPin(str18));
            }
            case 16: {
                VideoScaleMode contentItem = (VideoScaleMode) obj;
                AccountViewModel accountViewModel4 = (AccountViewModel) this.receiver;
                // The store runs later in a coroutine on the view model's scope, so invoke returns
                // Unit before the value is saved and the work is cancelled if that scope is
                // cancelled first; the last SuspendBlock argument picks its branch.
                BuildersKt.launch(ViewModelKt.getViewModelScope(accountViewModel4), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendBlock(accountViewModel4, contentItem, null, 23));
                return Unit.INSTANCE;
            }
            case 17: {
                ContentRef contentRef = (ContentRef) obj;
                AccountViewModel accountViewModel5 = (AccountViewModel) this.receiver;
                // Same pattern as label 16 with the ContentRef argument and another SuspendBlock
                // branch; the caller gets no result or error from the launched work.
                BuildersKt.launch(ViewModelKt.getViewModelScope(accountViewModel5), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendBlock(accountViewModel5, contentRef, null, 21));
                return Unit.INSTANCE;
            }
            case 18: {
                ValueItem valueItem = (ValueItem) obj;
                ViewModelHolder viewModelHolder = (ViewModelHolder) this.receiver;
                viewModelHolder.getClass();
                // Set synchronously, so the next read of state sees the new value; the getClass
                // call above only forces a null check on the receiver.
                viewModelHolder.state.setValue(valueItem);
                return Unit.INSTANCE;
            }
            default: {
                // Any label without its own case lands here, so an unrecognised label is handled
                // as a resume request. A request with no episode reference is a movie, otherwise a
                // series episode.
                PlaybackRequest playbackRequest = (PlaybackRequest) obj;
                AccountViewModel accountViewModel6 = (AccountViewModel) this.receiver;
                FormatResolver sourceState = (FormatResolver) accountViewModel6.getCatalogContent().getValue();
                SeriesRef seriesRef = playbackRequest.episode;
                if (seriesRef == null) {
                    StreamItem streamItem = null;
                    if (sourceState != null) {
                        Iterator it3 = sourceState.resolve(ContentType.MOVIE).items.iterator();
                        while (true) {
                            if (!it3.hasNext()) {
                                break;
                            }
                            Object next2 = it3.next();
                            // The request key's m| prefix is removed before comparing, and a key
                            // without the prefix is compared as is. Example: "m|42" matches the
                            // catalogue item whose key is "42"; the first match wins.
                            if (((StreamItem) next2).getKey().equals(StringsKt.removePrefix(playbackRequest.key, "m|"))) {
                                streamItem = (StreamItem) next2;
                                break;
                            }
                        }
                        StreamItem streamItem2 = streamItem;
                        if (streamItem2 == null) {
                            streamItem = playbackRequest.toItem();
                        } else {
                            streamItem = streamItem2;
                        }
                    }
                    // Also covers a catalogue that has not loaded, where the request builds its
                    // own item.
                    if (streamItem == null) {
                        streamItem = playbackRequest.toItem();
                    }
                    // The movie plays alone, as a one-item list starting at index 0.
                    accountViewModel6.requestPlayback(streamItem, new PlayFromList(accountViewModel6.player, Collections.singletonList(streamItem), 0));
                } else {
                    StreamItem streamItem3 = null;
                    if (sourceState != null) {
                        Iterator it4 = sourceState.resolve(ContentType.SERIES).items.iterator();
                        while (true) {
                            if (!it4.hasNext()) {
                                break;
                            }
                            Object next3 = it4.next();
                            // Unlike movies, the series id is compared without removing any
                            // prefix, and the first match wins.
                            if (((StreamItem) next3).getKey().equals(seriesRef.id)) {
                                streamItem3 = (StreamItem) next3;
                                break;
                            }
                        }
                    }
                    if (streamItem3 == null) {
                        // A series missing from the loaded content gets a placeholder with id -1
                        // built from the reference's name, logo, group and id.
                        streamItem3 = new StreamItem(-1, seriesRef.name, "", seriesRef.logo, seriesRef.group, (String) null, (String) null, (String) null, ContentType.SERIES, 0, seriesRef.id, (Integer) null, (Float) null, (Long) null, (String) null, (EpisodeState) null, 64224);
                    }
                    // The locks are those of the series; the episode plays from the entry's address.
                    StreamItem episode = playbackRequest.toItem();
                    // The episode item is built before the call and captured, so the callback
                    // plays exactly that item with its series reference at index 0, and playback
                    // starts only if requestPlayback runs the callback.
                    accountViewModel6.requestPlayback(streamItem3, () -> {
                        accountViewModel6.player.playList(Collections.singletonList(episode), Collections.singletonList(seriesRef), 0);
                        return Unit.INSTANCE;
                    });
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The generic cast erases the checked exception type, so a checked exception can be thrown
     * where none is declared; it never returns, and the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
