package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * One Function1 shared by many call sites; label picks the branch and receiver holds the object
 * each branch casts to, so a label paired with the wrong receiver type fails with
 * ClassCastException on invoke. The library branch (label 5, Compose's text-field key input) is in
 * DispatchLambdaLibrary, out of the build.
 */
public final class DispatchLambda extends CoroutineBase implements Function1 {
    public final int label;

    public DispatchLambda(int targetCount, Object defaultValue, Class<?> rawType, String name, String dispatchReceiver, int fileIndex, int labelOffset) {
        super(targetCount, fileIndex, rawType, defaultValue, name, dispatchReceiver);
        this.label = labelOffset;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.label) {
            case 0: {
                Boolean shouldStop = (Boolean) obj;
                StreamSession streamSession = (StreamSession) this.receiver;
                ObjectMap tasks = streamSession.tasks;
                // A true argument delegates to stopAll and skips the clear and reset below.
                if (shouldStop.booleanValue()) {
                    streamSession.stopAll();
                } else {
                    // Tasks are released only while a session exists; without one they are dropped
                    // unreleased by the clear below.
                    if (streamSession.session != null) {
                        Object[] objArr = tasks.values;
                        long[] jArr = tasks.metadata;
                        int last = jArr.length - 2;
                        if (last >= 0) {
                            int i = 0;
                            // Walks the metadata groups of the hash table and visits every occupied slot
                            while (true) {
                                long j = jArr[i];
                                // A group is skipped only when all eight control bytes have the
                                // high bit set; any byte below 0x80 marks a full slot, so the
                                // group is scanned byte by byte.
                                if ((((~j) << 7) & j & -9187201950435737472L) != -9187201950435737472L) {
                                    // Evaluates to 8 for every group, the last included: i - last
                                    // is never positive, so the shifted sign bit is always 0. The
                                    // break below therefore fires only if this count is ever below
                                    // 8.
                                    int i2 = 8 - ((~(i - last)) >>> 31);
                                    for (int i3 = 0; i3 < i2; i3 += 1) {
                                        // Low control byte below 128 means the slot at (i << 3) +
                                        // i3 holds a task; shifting j right by 8 moves to the next
                                        // slot's byte.
                                        if ((j & 255) < 128) {
                                            StreamTask streamTask = (StreamTask) objArr[(i << 3) + i3];
                                            CoroutineLauncher.launch$default(streamSession.getScope(), null, new ReleaseTaskCoroutine(streamSession, streamTask, null, 0), 3);
                                        }
                                        j >>= 8;
                                    }
                                    if (i2 != 8) {
                                        break;
                                    }
                                }
                                if (i == last) {
                                    break;
                                }
                                i++;
                            }
                        }
                        // The pending task is not stored in tasks, so it is released separately,
                        // with a different coroutine variant from the table entries.
                        StreamTask streamTask2 = streamSession.pendingTask;
                        if (streamTask2 != null) {
                            CoroutineLauncher.launch$default(streamSession.getScope(), null, new ReleaseTaskCoroutine(streamSession, streamTask2, null, 1), 3);
                        }
                    }
                    // Clearing happens after the release coroutines are launched; each coroutine
                    // already holds its own task reference, so emptying the table does not lose
                    // them.
                    tasks.clear();
                    streamSession.pendingTask = null;
                    streamSession.resetState();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Throwable th = (Throwable) obj;
                ((ErrorHandler) this.receiver).handle(th);
                return Unit.INSTANCE;
            }
            case 2: {
                String str = (String) obj;
                PlaylistRepo playlistRepo = (PlaylistRepo) this.receiver;
                playlistRepo.getClass();
                // Input is a query-style string, for example "id=7&type=m3u&url=x". Parts without
                // a key before '=' are dropped, and a part with no '=' at all has an empty key and
                // is dropped too.
                Iterable parts = TextKt.split(TextKt.trim(str).toString(), new char[]{'&'});
                ArrayList list = new ArrayList();
                for (String part : (Iterable<String>) parts) {
                    String key = TextKt.substringBefore(part, '=', "");
                    QueryParam queryParam;
                    if (key.length() == 0) {
                        queryParam = null;
                    } else {
                        String value;
                        try {
                            // Decoding is applied only to values, not keys, so '+' in a value
                            // becomes a space. UTF-8 is always supported, so the catch only
                            // satisfies the checked signature.
                            value = URLDecoder.decode(TextKt.substringAfter(part, '=', part), "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            throw DispatchLambda.<RuntimeException>sneakyThrow(e);
                        }
                        queryParam = new QueryParam(key, value);
                    }
                    if (queryParam != null) {
                        list.add(queryParam);
                    }
                }
                // If a key repeats, toMap keeps the last pair for it.
                Map map = MapBuilderKt.toMap(list);
                String str2 = (String) map.get("id");
                if (str2 != null) {
                    // A missing or blank id yields null, meaning the string does not describe an
                    // account.
                    String str3 = TextKt.isBlank(str2) ? null : str2;
                    if (str3 != null) {
                        String str4 = (String) map.get("type");
                        PlaylistSource m3uSource;
                        // Only "m3u" and "xtream" sources are accepted; any other or missing type,
                        // or a missing required field, returns null rather than a partial account.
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
                            StreamFormat streamFormat = StreamFormatResolver.resolve((String) map.get("format"));
                            m3uSource = new XtreamCredentials(server, user, pass, streamFormat);
                        }
                        AccountInfo accountInfo;
                        // Account info is read only when info is exactly "1"; each numeric field
                        // that is absent or unparsable stays null instead of failing the whole
                        // parse.
                        if (Intrinsics.areEqual(map.get("info"), "1")) {
                            String str5 = (String) map.get("exp");
                            Long longOrNull = str5 != null ? StringsKt.toLongOrNull(str5) : null;
                            String str6 = (String) map.get("created");
                            Long longOrNull2 = str6 != null ? StringsKt.toLongOrNull(str6) : null;
                            String str7 = (String) map.get("trial");
                            // trial is true only for the literal "1"; any other present value is
                            // false.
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
                        // Counts exist only when live parses as an int; missing or bad movies and
                        // series values then default to 0.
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
                        // A missing or unparsable added time becomes 0, while updated stays
                        // nullable.
                        long longValue = longOrNull3 != null ? longOrNull3.longValue() : 0L;
                        String str15 = (String) map.get("updated");
                        return new PlaylistAccount(str3, str13, m3uSource, accountOrigin, longValue, accountInfo, serverCounts, str15 != null ? StringsKt.toLongOrNull(str15) : null);
                    }
                }
                return null;
            }
            case 3: {
                long time = ((TimeStamp) obj).time;
                MessageChannel messageChannel = (MessageChannel) this.receiver;
                messageChannel.getClass();
                // Sync is launched only when settings are found; otherwise the timestamp is
                // ignored.
                MessageSettings settings = (MessageSettings) FlowUtil.find(messageChannel, SettingsKey.INSTANCE);
                if (settings != null) {
                    Message2 message2 = new Message2(messageChannel, time);
                    CoroutineLauncher.launch$default(messageChannel.getScope(), null, new SyncCoroutine(messageChannel, time, settings, message2, null), 3);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Function1 function1 = (Function1) obj;
                EventBus eventBus = (EventBus) this.receiver;
                eventBus.listeners.add(function1);
                return Unit.INSTANCE;
            }
            case 5:
                // Label 5 is in DispatchLambdaLibrary.
                throw new IllegalArgumentException("label 5");
            case 6: {
                String str16 = (String) obj;
                AccountViewModel accountViewModel = (AccountViewModel) this.receiver;
                accountViewModel.getClass();
                ContentSnapshot contentSnapshot = (ContentSnapshot) accountViewModel.pendingUnlock.getValue();
                boolean ok = false;
                // Unlocking needs both a pending snapshot and a valid code; otherwise nothing
                // changes and false is returned.
                if (contentSnapshot != null && accountViewModel.validate(str16)) {
                    StateFlow stateFlow = accountViewModel.unlockedItems;
                    Set value = (Set) stateFlow.getValue();
                    Iterable items = (Iterable) contentSnapshot.items;
                    Integer collectionSize = items instanceof Collection ? Integer.valueOf(((Collection) items).size()) : null;
                    // Capacity sizes for the current set plus the new items; for a non-Collection
                    // iterable the item count is unknown, so twice the current size is used as a
                    // guess.
                    Set linkedHashSet = new LinkedHashSet(MapBuilderKt.mapCapacity(collectionSize != null ? collectionSize.intValue() + value.size() : value.size() * 2));
                    linkedHashSet.addAll(value);
                    CollectionUtils.addAll(items, linkedHashSet);
                    // The pending snapshot is cleared before its lock is released, so a waiter
                    // woken by the release sees no pending unlock.
                    stateFlow.set(null, linkedHashSet);
                    accountViewModel.pendingUnlock.emit(null);
                    contentSnapshot.lock.release();
                    ok = true;
                }
                return Boolean.valueOf(ok);
            }
            case 7: {
                ((PlayerController) this.receiver).setIndex(((Number) obj).intValue());
                return Unit.INSTANCE;
            }
            case 8: {
                ((PlayerController) this.receiver).getPlayer().seek(((Number) obj).longValue());
                return Unit.INSTANCE;
            }
            case 9: {
                Message message = (Message) obj;
                PlayerController playerController = (PlayerController) this.receiver;
                CoroutineLauncher.launch$default(playerController.scope, null, new PlayerCoroutine(playerController, message, null, 0), 3);
                return Unit.INSTANCE;
            }
            case 10: {
                ((PlayerController) this.receiver).getPlayer().setPosition(((Number) obj).longValue());
                return Unit.INSTANCE;
            }
            case 11: {
                ((PlayerController) this.receiver).setIndex(((Number) obj).intValue());
                return Unit.INSTANCE;
            }
            case 12: {
                String str17 = (String) obj;
                AccountViewModel accountViewModel2 = (AccountViewModel) this.receiver;
                CodeResult codeResult = CodeResult.WRONG_CODE;
                if (accountViewModel2.validate(str17)) {
                    CoroutineLauncher.launch$default(ViewModelKt.getViewModelScope(accountViewModel2), null, new ValidateCodeCoroutine(accountViewModel2, null, 3), 3);
                    // A correct code resets the unlocked set to empty, unlike the case 6 branch,
                    // which adds to it.
                    accountViewModel2.unlockedItems.set(null, EmptySet.INSTANCE);
                    codeResult = CodeResult.OK;
                }
                return codeResult;
            }
            case 13: {
                String str18 = (String) obj;
                return Boolean.valueOf(((AccountViewModel) this.receiver).validate(str18));
            }
            case 14: {
                ChannelItem channelItem = (ChannelItem) obj;
                AccountViewModel accountViewModel3 = (AccountViewModel) this.receiver;
                CoroutineLauncher.launch$default(ViewModelKt.getViewModelScope(accountViewModel3), null, new SuspendBlock(accountViewModel3, channelItem, null, 22), 3);
                return Unit.INSTANCE;
            }
            case 15: {
                Message message2 = (Message) obj;
                PlayerController playerController2 = (PlayerController) this.receiver;
                CoroutineLauncher.launch$default(playerController2.scope, null, new PlayerCoroutine(playerController2, message2, null, 0), 3);
                return Unit.INSTANCE;
            }
            case 16: {
                ContentItem contentItem = (ContentItem) obj;
                AccountViewModel accountViewModel4 = (AccountViewModel) this.receiver;
                CoroutineLauncher.launch$default(ViewModelKt.getViewModelScope(accountViewModel4), null, new SuspendBlock(accountViewModel4, contentItem, null, 23), 3);
                return Unit.INSTANCE;
            }
            case 17: {
                ContentRef contentRef = (ContentRef) obj;
                AccountViewModel accountViewModel5 = (AccountViewModel) this.receiver;
                CoroutineLauncher.launch$default(ViewModelKt.getViewModelScope(accountViewModel5), null, new SuspendBlock(accountViewModel5, contentRef, null, 21), 3);
                return Unit.INSTANCE;
            }
            case 18: {
                ValueItem valueItem = (ValueItem) obj;
                ViewModelHolder viewModelHolder = (ViewModelHolder) this.receiver;
                viewModelHolder.getClass();
                viewModelHolder.state.set(null, valueItem);
                return Unit.INSTANCE;
            }
            default: {
                PlaybackRequest playbackRequest = (PlaybackRequest) obj;
                AccountViewModel accountViewModel6 = (AccountViewModel) this.receiver;
                SourceState sourceState = (SourceState) accountViewModel6.sources.flow.getValue();
                SeriesRef seriesRef = playbackRequest.seriesRef;
                if (seriesRef == null) {
                    StreamItem streamItem = null;
                    if (sourceState != null) {
                        Iterator it3 = sourceState.content.items.iterator();
                        while (true) {
                            if (!it3.hasNext()) {
                                break;
                            }
                            Object next2 = it3.next();
                            // Stream keys are compared without the "m|" prefix of the request id;
                            // an id without that prefix is compared as is.
                            if (((StreamItem) next2).getKey().equals(TextKt.removePrefix(playbackRequest.id, "m|"))) {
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
                    // Falls back to the request's own item when there is no source state or no
                    // matching key.
                    if (streamItem == null) {
                        streamItem = playbackRequest.toItem();
                    }
                    accountViewModel6.update(streamItem, new ItemUpdater(accountViewModel6, streamItem, false));
                } else {
                    StreamItem streamItem3 = null;
                    if (sourceState != null) {
                        Iterator it4 = sourceState.seriesContent.items.iterator();
                        while (true) {
                            if (!it4.hasNext()) {
                                break;
                            }
                            Object next3 = it4.next();
                            if (((StreamItem) next3).getKey().equals(seriesRef.id)) {
                                streamItem3 = (StreamItem) next3;
                                break;
                            }
                        }
                    }
                    if (streamItem3 == null) {
                        // A series missing from the loaded content gets a placeholder with id -1
                        // built from the reference's name, plot, genre and cover.
                        streamItem3 = new StreamItem(-1, seriesRef.name, "", seriesRef.plot, seriesRef.genre, (String) null, (String) null, (String) null, ContentType.SERIES, 0, seriesRef.cover, (String) null, (String) null, (String) null, (String) null, (String) null, 64224);
                    }
                    accountViewModel6.update(streamItem3, new UpdateCoroutine(accountViewModel6, streamItem3, playbackRequest, seriesRef, 2));
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Rethrows a checked exception without declaring it; the return type only lets callers write
     * throw at the call site.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
