/*
 * Turns a key event into text input or a key-binding action and returns whether it was handled. On
 * key-down with a printable character, a dead-key combiner that keeps a pending accent between
 * calls yields a code point, which is sent as one CharInput only when the receiver is enabled.
 * Other events that classify as 2 are looked up in the key map. A found binding runs a KeyHandler
 * over a context built from the receiver's spec, mode and state, emits a changed spec, and marks
 * the dispatch state consumed.
 */
package unnamed;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;

/**
 * Library members moved out of DispatchLambda (label 5: Compose foundation's text-field key input,
 * with its dead-key combiner and key bindings); the real library is used. This file stays out of the
 * build.
 */
public final class DispatchLambdaLibrary extends CoroutineBase implements Function1 {
    /**
     * Picks the branch in invoke; any value but 5 makes invoke throw.
     */
    public final int label;

    /**
     * Only labelOffset is kept here; the other arguments go to CoroutineBase in a different order.
     */
    public DispatchLambdaLibrary(int targetCount, Object defaultValue, Class<?> rawType, String name, String dispatchReceiver, int fileIndex, int labelOffset) {
        super(targetCount, fileIndex, rawType, defaultValue, name, dispatchReceiver);
        this.label = labelOffset;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.label) {
            case 5: {
                KeyEvent event = ((KeyEventWrapper) obj).event;
                KeyInputController receiver2 = (KeyInputController) this.receiver;
                KeyState keyState = receiver2.state;
                boolean z = receiver2.enabled;
                CharInput fromCharacter;
                // Action 0 is key-down; getUnicodeChar gives 0 for keys without a character, and 0
                // is an ISO control char, so such keys fall through to the bindings.
                if (event.getAction() == 0 && !Character.isISOControl(event.getUnicodeChar())) {
                    DeadKeyCombiner deadKey = receiver2.deadKey;
                    int unicodeChar = event.getUnicodeChar();
                    Integer codePoint;
                    // A set high bit marks a dead key: remember its accent and combine it with the next character
                    if ((0x80000000 & unicodeChar) != 0) {
                        // Masking off the flag bit keeps the accent's code point; nothing is typed
                        // until the next character arrives.
                        deadKey.pendingDeadChar = unicodeChar & 0x7fffffff;
                        codePoint = null;
                    } else {
                        Integer pending = deadKey.pendingDeadChar;
                        if (pending != null) {
                            deadKey.pendingDeadChar = null;
                            // getDeadChar returns 0 when the accent and character don't combine,
                            // so the plain character is typed and the accent dropped.
                            int deadChar = KeyCharacterMap.getDeadChar(pending, unicodeChar);
                            codePoint = deadChar != 0 ? deadChar : unicodeChar;
                        } else {
                            codePoint = unicodeChar;
                        }
                    }
                    if (codePoint != null) {
                        String text = new StringBuilder().appendCodePoint(codePoint).toString();
                        fromCharacter = new CharInput(text, 1);
                    } else {
                        fromCharacter = null;
                    }
                } else {
                    fromCharacter = null;
                }
                if (fromCharacter != null) {
                    if (z) {
                        receiver2.send(CollectionsKt.listOf(fromCharacter));
                        keyState.input = null;
                    }
                    return Boolean.valueOf(z);
                }
                boolean z2 = false;
                if (KeyEventsKt.classify(event) != 2) {
                    return Boolean.valueOf(z2);
                }
                KeyBinding lookup = KeyMapRegistry.INSTANCE.lookup(event);
                // Repeatable bindings are ignored while the receiver is disabled.
                if (lookup == null || (lookup.repeatable && !z)) {
                    return Boolean.valueOf(z2);
                }
                BooleanFlag booleanFlag = new BooleanFlag();
                booleanFlag.value = true;
                KeyHandler keyHandler = new KeyHandler(lookup, receiver2, booleanFlag, 16);
                KeyBindingSpec keyBindingSpec = receiver2.spec;
                KeyMode keyMode = receiver2.mode;
                KeyDispatchContext keyDispatchContext = new KeyDispatchContext(keyBindingSpec, keyMode, receiver2.contextProvider.current(), keyState);
                keyHandler.handle(keyDispatchContext);
                // A new spec is emitted only when the handler changed the key or the state.
                if (!TextRangeKt.matches(keyDispatchContext.state, keyBindingSpec.state) || !Intrinsics.areEqual(keyDispatchContext.key, keyBindingSpec.name)) {
                    receiver2.emitter.emit(KeyBindingSpec.copy$default(keyBindingSpec, keyDispatchContext.key, keyDispatchContext.state, 4));
                }
                receiver2.dispatchState.consumed = true;
                // The handler may have cleared this flag, which then reports the event as
                // unhandled.
                z2 = booleanFlag.value;
                return Boolean.valueOf(z2);
            }
            default:
                throw new IllegalArgumentException("label " + this.label);
        }
    }
}
