/*
 * Implements a flow collector (is0) whose l method picks its behaviour by kind, reading its state
 * from primary and secondary, which each kind casts to its own type. Kinds 0 and 1 test items with
 * a suspend predicate and end the flow by throwing AbortFlow. Kinds 2, 3 and 7 keep a list of open
 * interactions and turn it into a focus flag, bit flags or an animated highlight. Kind 4 resets
 * and rebinds the view model's session when the selected account changes, and kind 5 signals only
 * on the transition to loaded. Kind 8 animates or snaps a SliderController to a packed target, and
 * any other kind treats the value as a count and runs runStep.
 */
package unnamed

/**
 * The kinds of ChainedSuspendBlock that are not built, as the first commit has them; this file stays
 * out of the build. ChainedSuspendBlock builds kind 4 (the view model's reaction to the selected
 * playlist) on the program's members and kind 6 (an item played to its end). Kind 4 stands here
 * whole: its session jobs and states, its pagers, its list state and its pending account have no
 * counterpart in the program. Kind 5 (a loaded flag) is collected only by ValidateCodeCoroutine's
 * stage 2, which is out of the build too. Kinds 0, 1, 2, 3, 7, 8 and the default (takeWhile, first,
 * focus and interaction tracking, ripples, an animated target, the start of a sharing) are library
 * code, for which the real libraries are used.
 */
// Collector whose behaviour is selected by kind.
class ChainedSuspendBlockCases(
    val kind: Int,
    val primary: Any,
    val secondary: Any,
) : is0 {

    // Sends a single start command once the first subscriber appears.
    suspend fun runStep(i: Int) {
        // Only a positive count acts, and the BooleanFlag lets START go downstream once: counts 0,
        // 1, 2, 0, 1 send START only at the first 1.
        if (i > 0) {
            val started = primary as BooleanFlag
            if (!started.value) {
                started.value = true
                val downstream = secondary as is0
                downstream.l(i13.START)
            }
        }
    }

    /**
     * Each branch casts primary, secondary and value without checking, so a kind built with other
     * types fails with ClassCastException.
     */
    override suspend fun l(value: Any?) {
        when (kind) {
            0 -> {
                // Forwards items while the predicate holds, otherwise aborts the flow.
                val item = value
                val predicate = primary as suspend (Any?) -> Boolean
                val matches = predicate(item)
                if (!matches) {
                    // The first item failing the predicate ends collection, and neither it nor any
                    // later item reaches downstream.
                    throw AbortFlow(this)
                }
                val downstream = secondary as is0
                downstream.l(item)
            }

            1 -> {
                // Stores the first matching item and aborts the flow.
                val item = value
                val predicate = primary as suspend (Any?) -> Boolean
                val matched = predicate(item)
                // Items that don't match are dropped, so the holder gets only the first match
                // before the abort.
                if (matched) {
                    val result = secondary as ValueHolder
                    result.value = item
                    throw AbortFlow(this)
                }
            }

            2 -> {
                val interaction = value
                val focused = primary as ArrayList<Any?>
                if (interaction is FocusGained) {
                    focused.add(interaction)
                } else if (interaction is FocusLost) {
                    // A FocusLost removes the FocusGained it points to, so the state stays true
                    // while any gain is still unmatched.
                    focused.remove(interaction.start)
                }
                val state = secondary as BoolState
                state.value = !focused.isEmpty()
            }

            3 -> {
                val interaction = value
                val tracker = secondary as InteractionTracker
                val active = primary as InteractionList
                // Ends, releases and cancels remove the start they refer to, so the list holds
                // only interactions still in progress.
                if (interaction is HoverStart || interaction is FocusGained || interaction is PressStart) {
                    active.add(interaction)
                } else if (interaction is HoverEnd) {
                    active.remove(interaction.start)
                } else if (interaction is FocusLost) {
                    active.remove(interaction.start)
                } else if (interaction is PressRelease) {
                    active.remove(interaction.start)
                } else if (interaction is PressCancel) {
                    active.remove(interaction.start)
                }
                val items = active.items
                val size = active.size
                // Bit flags: 1 focused, 2 hovered, 4 pressed.
                var flags = 0
                // Flags are rebuilt from the whole list on every event: an active hover and press
                // give 2 or 4 = 6.
                for (i in 0 until size) {
                    val entry = items[i]
                    if (entry is HoverStart) {
                        flags = flags or 2
                    } else if (entry is FocusGained) {
                        flags = flags or 1
                    } else if (entry is PressStart) {
                        flags = flags or 4
                    }
                }
                tracker.flags.set(flags)
            }

            4 -> {
                val account = value as PlaylistAccount?
                val lastId = primary as ValueHolder
                val model = secondary as AccountViewModel
                val session = model.session
                // Resets run only when the id differs from the last one seen, so a second emission
                // of the same account skips them but still reaches the binding below.
                if (account?.id != lastId.value) {
                    val id = account?.id
                    lastId.value = id
                    model.selection.clear()
                    model.firstPager.reset()
                    model.secondPager.reset()
                    model.thirdPager.reset()
                    model.refresh()
                    val listState = model.listState
                    listState.updateState(null, NoItems.instance)
                }
                // With no account, every running job is cancelled and the session's cursor, items,
                // detail, load state and fetcher are cleared.
                if (account == null) {
                    val loadJob = session.loadJob
                    loadJob?.cancel(null)
                    val refreshJob = session.refreshJob
                    refreshJob?.cancel(null)
                    session.cursor = null
                    session.itemsState.set(null)
                    session.detailState.set(null)
                    session.loadState.updateState(null, IdleLoad.instance)
                    val fetcher = session.fetcher
                    val fetchJob = fetcher.job as ActiveJob?
                    fetchJob?.cancel(null)
                    fetcher.result = null
                    val state = fetcher.state
                    (state as StateFlowHolder).set(null)
                } else {
                    val pendingId = model.pendingAccountId
                    val id = account.id
                    // Only the account that was waited for gets loaded after binding, and its
                    // pending id is cleared so a later emission binds without loading.
                    if (pendingId == id) {
                        model.pendingAccountId = null
                        session.bind(account)
                        session.load()
                    } else {
                        session.bind(account)
                    }
                }
            }

            5 -> {
                val state = value
                val loaded: Boolean = (state is LoadedState && state.complete)
                val wasLoaded = primary as BooleanFlag
                // States not loaded, loaded, loaded update the flag once; because wasLoaded
                // follows every state, a drop back to not loaded allows the next signal.
                if (loaded && !wasLoaded.value) {
                    // Signal only on the transition to loaded.
                    (secondary as AccountViewModel).loadedFlag.updateState(null, true)
                }
                wasLoaded.value = loaded
            }

            7 -> {
                val interaction = value
                val node = primary as RippleEffectNode
                // Presses skip the highlight: they go to the node, or wait in pendingPresses until
                // it is attached.
                if (interaction is PressEvent) {
                    if (node.attached) {
                        node.addPress(interaction)
                    } else {
                        node.pendingPresses.add(interaction)
                    }
                    return
                }
                val scope = secondary as e50
                var layer = node.highlightLayer
                // The highlight layer is created on the first non-press interaction, starting at
                // alpha 0, and the node's drawing is invalidated.
                if (layer == null) {
                    val bounded = node.bounded
                    val alphaSource = node.alphaSource
                    layer = HighlightLayer()
                    layer.bounded = bounded
                    layer.alphaSource = alphaSource
                    layer.alpha = SliderController(0.0f, Delays.floatConverter, 0.01f, 8)
                    layer.interactions = ArrayList<Any>()
                    DrawUtils.invalidateDraw(node)
                    node.highlightLayer = layer
                }
                val active = layer.interactions as ArrayList<Any?>
                (when (interaction) {
                    is HoverStart -> active.add(interaction)
                    is HoverEnd -> active.remove(interaction.start)
                    is FocusGained -> active.add(interaction)
                    is FocusLost -> active.remove(interaction.start)
                    is DragStart -> active.add(interaction)
                    is DragStop -> active.remove(interaction.start)
                    is DragCancel -> active.remove(interaction.start)
                    else -> return
                })
                val latest = ListUtils.lastOrNull(active)
                // Only the newest open interaction drives the highlight, so an event that leaves
                // it the same starts no animation.
                if (layer.current == latest) {
                    return
                }
                if (latest != null) {
                    (layer.alphaSource as () -> Any?)()
                    // Target alpha by type: hover 0.08, focus 0.1, drag 0.16; focus and drag
                    // animate linearly over 45, hover uses the default spec.
                    val f: Float = if (latest is HoverStart) 0.08f else (if (latest is FocusGained) 0.1f else (if (latest is DragStart) 0.16f else 0.0f))
                    val spec = if (latest !is HoverStart) {
                        if (latest is FocusGained) {
                            TimedSpec(45, Easings.linear)
                        } else if (latest is DragStart) {
                            TimedSpec(45, Easings.linear)
                        } else {
                            MotionDefaults.spec
                        }
                    } else {
                        MotionDefaults.spec
                    }
                    CoroutineLauncher.launch(scope, null, SliderValueUpdater(layer, f, spec, null), 3)
                } else {
                    // With nothing left open the highlight fades out, over 150 linearly if a drag
                    // was shown, otherwise with the default spec.
                    val previous = layer.current
                    val spec = if (previous !is HoverStart && previous !is FocusGained && previous is DragStart) {
                        TimedSpec(150, Easings.linear)
                    } else {
                        MotionDefaults.spec
                    }
                    CoroutineLauncher.launch(scope, null, PlayerCoroutine(layer, spec, null, 5), 3)
                }
                // The newest interaction is stored after launching, and the fade-out branch reads
                // the previous value before this line overwrites it.
                layer.current = latest
            }

            8 -> {
                val target = value as TimeStamp
                val packed = target.packed
                val animatable = primary as SliderController
                val currentPacked = (animatable.current() as TimeStamp).packed
                // Animate when both values are set (not the NaN pair) and their low halves differ; otherwise snap.
                if ((currentPacked and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    (packed and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    Float.fromBits((currentPacked and 0xffffffffL).toInt()) != Float.fromBits((packed and 0xffffffffL).toInt())
                ) {
                    val scope = secondary as e50
                    CoroutineLauncher.launch(scope, null, DelayedCallLambda(animatable, packed, null, 1), 3)
                } else {
                    // Otherwise the value snaps to the target under the animatable's mutex.
                    val mutex = animatable.mutex
                    MutatorSupport.mutate(mutex, SnapToTarget(animatable, target, null))
                }
            }

            else -> {
                // Other kinds get a Number, such as a subscriber count, passed to runStep as an
                // Int.
                runStep((value as Number).toInt())
            }
        }
    }
}
