package unnamed;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.window.AndroidDialog_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * The Compose calls of the playlist form (ObjectsUtil.renderSettingsScreen) and of ComposeUtils2's
 * cards, which are Kotlin written as the compiler's output, with the composer passed by hand:
 * Kotlin allows a composable call only inside a composable, Java passes the composer itself. Each
 * method stands for the name the form gives it (AppUtils.launchedEffect, SaveableUtils.rememberSaveable,
 * ScrollUtils, ColumnLayout, RowLayout, NodeUpdater, MiscUtils.materializeModifier, Texts.text,
 * Spacers.spacer, ProgressIndicators.circular, ProfileVersions.dialog and composableLambda) or the
 * cards' obfuscated one (yn.c and yn.a Box, z6.a BoxWithConstraints, t61.a Icon, sd3.c styled text,
 * es1.w rememberUpdatedState, bs1.A the elapsed time) and calls the real API.
 */
public final class ComposeCalls {
    private ComposeCalls() {
    }

    /** LaunchedEffect(key) running the effect. */
    public static void launchedEffect(Function2 effect, Composer composer, Object key) {
        EffectsKt.LaunchedEffect(key, effect, composer, 0);
    }

    /** rememberSaveable with the auto saver and no inputs beyond [inputs]. */
    public static Object rememberSaveable(Object[] inputs, Function0<Object> init, Composer composer, int changed) {
        return RememberSaveableKt.rememberSaveable(inputs, init, composer, changed);
    }

    /** A FocusRequester, remembered in the slot the caller has just read as empty. */
    public static FocusRequester rememberFocusHandle(Composer composer) {
        FocusRequester requester = new FocusRequester();
        composer.updateRememberedValue(requester);
        return requester;
    }

    public static ScrollState rememberScrollState(Composer composer) {
        return ScrollKt.rememberScrollState(0, composer, 0, 1);
    }

    public static Modifier verticalScroll(Modifier modifier, ScrollState state) {
        return ScrollKt.verticalScroll(modifier, state, true, (androidx.compose.foundation.gestures.FlingBehavior) null, false);
    }

    public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment,
            Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }

    /** Box's measure policy for an alignment (yn.c, MotionSpecs.c). */
    public static MeasurePolicy boxMeasurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }

    /** A Box with no content (yn.a), drawing only its modifier. */
    public static void box(Modifier modifier, Composer composer, int changed) {
        BoxKt.Box(modifier, composer, changed);
    }

    /**
     * BoxWithConstraints (z6.a) with propagateMinConstraints left false; defaults bit 1 leaves the
     * alignment to it.
     */
    public static void boxWithConstraints(Modifier modifier, Alignment alignment, Function3 content, Composer composer,
            int changed, int defaults) {
        BoxWithConstraintsKt.BoxWithConstraints(modifier, alignment, false, content, composer, changed, defaults);
    }

    /** material3's Icon through BoxGraphics.drawIcon (t61.a). */
    public static void drawIcon(ImageVector icon, String contentDescription, Modifier modifier, long tint, Composer composer,
            int changed) {
        BoxGraphics.drawIcon(icon, contentDescription, modifier, tint, composer, changed);
    }

    /** rememberUpdatedState (es1.w): a state that always holds the latest value passed. */
    public static <T> State<T> rememberUpdatedState(T value, Composer composer) {
        return SnapshotStateKt.rememberUpdatedState(value, composer, 0);
    }

    /** The time since the caller entered the composition (bs1.A), through ElapsedTime. */
    public static State<Long> rememberElapsedMillis(Composer composer) {
        return ElapsedTime.rememberElapsedMillis(composer, 0);
    }

    public static MeasurePolicy rowMeasurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment,
            Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }

    public static Modifier materializeModifier(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    /** Updater.set: sets [value] on the layout node by [block] when inserting or when it changed. */
    public static void set(Function2 block, Composer composer, Object value) {
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }

    /** The same for the node's composite key hash. */
    public static void setCompositeKeyHash(int hash, Composer composer, Function2 block, Composer nodeComposer) {
        set(block, nodeComposer, hash);
    }

    /** The layout node's constructor and setters (ComposeUiNode's, which Kotlin keeps internal). */
    public static Function0<ComposeUiNode> layoutNodeFactory() {
        return ComposeUiNode.Companion.getConstructor();
    }

    public static Function2 setModifier() {
        return ComposeUiNode.Companion.getSetModifier();
    }

    public static Function2 setCompositeKeyHash() {
        return ComposeUiNode.Companion.getSetCompositeKeyHash();
    }

    public static Function2 setLocalMap() {
        return ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    }

    public static Function2 setMeasurePolicy() {
        return ComposeUiNode.Companion.getSetMeasurePolicy();
    }

    /** A row child's weight (RowScope.weight). */
    public static Modifier weight(Modifier modifier, float weight, boolean fill) {
        return RowScopeInstance.INSTANCE.weight(modifier, weight, fill);
    }

    public static void spacer(Composer composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer, 0);
    }

    /**
     * The material3 Text through TextComposables.text. The callers pass zeros and false for what
     * they leave to the style; their texts wrap. textAlign is null or an Integer packed as
     * TextComposables takes it (3 centres the text).
     */
    public static void text(String text, Modifier modifier, long color, long fontSize, long letterSpacing, Object textAlign,
            long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, TextStyle style, Composer composer,
            int changed, int changed1, int defaults) {
        TextComposables.text(text, modifier, color, fontSize, letterSpacing, alignOf(textAlign), lineHeight, overflow, true,
                maxLines, minLines, style, composer, 0, 0);
    }

    /**
     * The same for styled text (sd3.c), through TextComposables.annotatedText: the cards set only
     * the colour, the alignment and the style.
     */
    public static void annotatedText(AnnotatedString text, Modifier modifier, long color, long fontSize, long letterSpacing,
            Object textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Object inlineContent,
            Object onTextLayout, TextStyle style, Composer composer, int changed, int changed1, int defaults) {
        TextComposables.annotatedText(text, modifier, color, alignOf(textAlign), style, composer, 0);
    }

    private static int alignOf(Object textAlign) {
        return textAlign instanceof Integer ? (Integer) textAlign : 0;
    }

    public static void circular(Modifier modifier, long color, float strokeWidth, long trackColor, int strokeCap, float gapSize,
            Composer composer, int changed, int defaults) {
        ProgressIndicators.circular(modifier, color, strokeWidth, composer, 0);
    }

    public static void dialog(Function0<Unit> onDismiss, Object properties, Function2 content, Composer composer, int changed) {
        AndroidDialog_androidKt.Dialog(onDismiss, null, content, composer, changed & 0x38e, 2);
    }

    public static ComposableLambda composableLambda(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }
}
