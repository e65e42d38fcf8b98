/*
 * Runs one of four jobs chosen by kind, reading its inputs from first and second, which each
 * constructor fills for its kind. run returns Unit for kinds 1, 2 and 4 and for any other kind.
 * For kind 3 it returns a PackedOffset, or null.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.textclassifier.TextClassification;

/**
 * Kinds 1 to 4 of ActionTask, moved out of it as they stood there: Compose's text toolbar intent
 * (1), a scope launch (2, through CoroutineLauncher.launchWithDefaults and CoroutineBlock 9), the
 * selection handle's position (3) and the link handler that opens a URL (4). They are copies of
 * library internals that no job reaches; the real library is used. This file stays out of the build.
 */
final class ActionTaskLibrary {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Stores the function in first and the scope in second, the reverse of the parameter order;
     * case 2 reads them back the same way.
     */
    public ActionTaskLibrary(CoroutineScope coroutineScope, Function1 function1) {
        this.kind = 2;
        this.second = coroutineScope;
        this.first = function1;
    }

    public final Object run() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object first = this.first;
        Object second = this.second;
        switch (kind) {
            case 1: {
                CharSequence text;
                Context context = (Context) first;
                TextClassification textClassification = (TextClassification) second;
                // The request code is the classified text's hashCode, or 0 without text.
                // FLAG_UPDATE_CURRENT makes a matching repeat replace the earlier intent's extras,
                // and FLAG_IMMUTABLE forbids later changes to it.
                PendingIntent activity = PendingIntent.getActivity(context,
                        (text = textClassification.getText()) != null ? text.hashCode() : 0, textClassification.getIntent(), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                IntentLauncher.send(activity);
                break;
            }

            case 2: {
                CoroutineScope coroutineScope = (CoroutineScope) second;
                Function1 function1 = (Function1) first;
                CoroutineLauncher.launchWithDefaults(coroutineScope, null, new CoroutineBlock(9, null, function1), 1);
                break;
            }

            case 3: {
                SelectionManager selectionManager = (SelectionManager) first;
                long size = ((PackedSize) ((MutableState) second).getValue()).packedValue;
                PackedOffset cursorOffset = selectionManager.getCursorOffset();
                // both coordinates NaN: the offset is unspecified
                long result = 9205357640488583168L;
                // The result stays the unspecified offset unless every step succeeds: there is a
                // cursor offset, a non-empty selection, a mode mapping to 1, 2 or 3, a start
                // handle with a layout result and display text, and an x close enough to the line.
                if (cursorOffset != null) {
                    long position = cursorOffset.packedValue;
                    AnnotatedText selection = selectionManager.getSelection();
                    if (selection != null && selection.text.length() != 0) {
                        SelectionMode selectionMode = (SelectionMode) selectionManager.modeFlow.getValue();
                        int mapped;
                        if (selectionMode == null) {
                            mapped = -1;
                        } else {
                            mapped = SelectionModeSwitchMap.$SwitchMap$unnamed$SelectionMode[selectionMode.ordinal()];
                        }
                        if (mapped != -1) {
                            long packedIndex;
                            // Modes mapped to 1 and 2 take the high 32 bits of the packed range,
                            // and mode 3 the low 32; any other mapped value reports through
                            // ErrorReporter and returns null.
                            if (mapped != 1 && mapped != 2) {
                                if (mapped != 3) {
                                    ErrorReporter.noWhenBranchMatched();
                                    return null;
                                }
                                long range = selectionManager.getSelectionRange().packed;
                                int flags = TextRanges.stableFlags;
                                packedIndex = range & 0xFFFFFFFFL;
                            } else {
                                long range = selectionManager.getSelectionRange().packed;
                                int flags = TextRanges.stableFlags;
                                packedIndex = range >> 32;
                            }
                            int n = (int) packedIndex;
                            SelectionHandle selectionHandle = selectionManager.startHandle;
                            if (selectionHandle != null) {
                                LayoutResultHolder layoutResult = selectionHandle.getLayoutResult();
                                if (layoutResult != null) {
                                    SelectionHandle handle = selectionManager.startHandle;
                                    if (handle != null) {
                                        AnnotatedText display = (AnnotatedText) handle.state.value;
                                        if (display != null) {
                                            // The index is moved into transformed text and clamped
                                            // to 0..length of the displayed text, so in a
                                            // 10-character text an index of 14 becomes 10.
                                            int coerceInInt = RangeUtils.coerceInInt(selectionManager.offsetMapping.toTransformed(n), 0, display.text.length());
                                            float f = Float.intBitsToFloat((int) (layoutResult.toLayoutPosition(position) >> 32));
                                            TextLayoutInfo info = layoutResult.info;
                                            LineMetrics rh = info.lines;
                                            int lineIndex = rh.getLineForOffset(coerceInInt);
                                            float a = info.getLineLeft(lineIndex);
                                            float c = info.getLineRight(lineIndex);
                                            // x is the high half of the layout position read as
                                            // float bits, clamped between the line's left and
                                            // right; min and max keep the range valid when left
                                            // exceeds right.
                                            float coerceInFloat = RangeUtils.coerceInFloat(f, Math.min(a, c), Math.max(a, c));
                                            // A zero size skips the distance test. Otherwise
                                            // integer half the width decides: with width 101 the
                                            // limit is 50, so x = 130 clamped to 70 is 60 away and
                                            // leaves the result unspecified.
                                            if (PackedSize.areEqual(size, 0L)
                                                    || !(Math.abs(f - coerceInFloat) > (int) (size >> 32) / 2)) {
                                                float f4 = rh.getLineTop(lineIndex);
                                                // y is the line's vertical middle, top plus half the
                                                // height: top 40 and bottom 60 give 50. x goes into
                                                // the high 32 bits and y into the low.
                                                float f5 = (rh.getLineBottom(lineIndex) - f4) / 2.0F + f4;
                                                result = ((long) Float.floatToRawIntBits(coerceInFloat) << 32)
                                                        | (Float.floatToRawIntBits(f5) & 0xFFFFFFFFL);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return new PackedOffset(result);
            }

            case 4: {
                ActionHolder actionHolder = (ActionHolder) first;
                ContextHolder contextHolder = (ContextHolder) second;
                Action action = (Action) actionHolder.item;
                // Only URL actions do anything; any other action leaves run returning Unit.
                if (action instanceof UrlAction) {
                    try {
                        String url = ((UrlAction) action).url;
                        try {
                            contextHolder.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            // A missing activity becomes an IllegalArgumentException naming the
                            // URL. The outer catch absorbs it, as it does any
                            // IllegalArgumentException in the try, so run still returns Unit.
                            throw new IllegalArgumentException(Strings.concat("Can't open ", url, "."), e);
                        }
                    } catch (IllegalArgumentException e) {
                    }
                }
                break;
            }

        }
        return unit;
    }

    public ActionTaskLibrary(LinkScope scope, ActionHolder first, ContextHolder second) {
        this.kind = 4;
        this.first = first;
        this.second = second;
    }
}
