package unnamed;

/**
 * DispatchLambda's labels that stay out of the build, moved here verbatim: labels 0 (release a
 * stream session's tasks), 1 (hand an error to a handler), 3 (sync a message channel from a time
 * stamp) and 4 (add a listener to an event bus) use StreamSession, ErrorHandler, MessageChannel and
 * EventBus; 8 and 10 call the player's seek and setPosition (the program's Player has seekTo and
 * seekBy, and which each stands for is not told); 9 and 15 launch PlayerCoroutine kind 0 with a
 * Message; 12 answers a CodeResult; 14 launches SuspendBlock kind 22 with a ChannelItem. These
 * classes and bodies are in no file of the tree, and no file of the program makes a DispatchLambda
 * with these labels. This file stays out of the build.
 */
final class DispatchLambdaCases {
    private final Object receiver;

    DispatchLambdaCases(Object receiver) {
        this.receiver = receiver;
    }

    Object invoke(int label, Object obj) {
        switch (label) {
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
            default:
                throw new IllegalArgumentException("label " + label);
        }
    }
}
