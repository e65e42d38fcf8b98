/*
 * Emits a single row layout node by hand through the Composer: the node is started, created or
 * reused, and given its measure policy, composition locals, key hash and modifier before any child
 * is emitted, and endNode closes it. The row fills the width at dimensions.controlHeight and
 * centres its children vertically. Spacers of dimensions.spacing width separate the children. Only
 * the title is weighted, so it absorbs the width the other children leave.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * One Function3 body serving two layouts. The constructor fixes variant to 0 or 1, and the shared
 * Object fields are cast differently in each branch. Variant 1 is the browse page's header row (a
 * back button, an optional trailing slot, the title, the search field and the load time); variant
 * 0 (a TV-guide overlay page) is in PageContentLambdaGuide, out of the build.
 */
public final class PageContentLambda implements Function3<BoxWithConstraintsScope, Composer, Integer, Unit> {
   /**
    * The only constructor sets this to 1, and the switch treats every value through its default
    * branch.
    */
   public final int variant;
   public final Function0 onClick;
   public final Dimens dimensions;
   /**
    * For variant 1 this holds the optional trailing Function3 slot and may be null.
    */
   public final Object extraContent;
   public final LocalizedStrings labels;
   public final Object styleOrValue;
   public final Object itemsOrHandler;
   public final String text;
   /**
    * Formatted by labels.formatTime each time the body runs, to produce the clock text at the
    * row's end.
    */
   public final long timeValue;
   public final Object scrollOrHint;

   @Override
   public final Unit invoke(BoxWithConstraintsScope scopeArg, Composer composerArg, Integer changedArg) {
      int variant = this.variant;
      Unit unit = Unit.INSTANCE;
      Function0<ComposeUiNode> nodeFactory = ComposeUiNode.Companion.getConstructor();
      Modifier modifier = Modifier.Companion;
      Object scrollOrHint = this.scrollOrHint;
      Object itemsOrHandler = this.itemsOrHandler;
      Object styleOrValue = this.styleOrValue;
      Object extraContent = this.extraContent;
      LocalizedStrings labels = this.labels;
      Dimens dimensions = this.dimensions;

      // Variant 0 is in PageContentLambdaGuide; every variant value here takes the default branch.
      switch (variant) {
         default: {
            Function3 trailing = (Function3) extraContent;
            String fieldValue = (String) styleOrValue;
            Function1 onValueChange = (Function1) itemsOrHandler;
            String fieldHint = (String) scrollOrHint;
            BoxWithConstraintsScope scope = (BoxWithConstraintsScope) scopeArg;
            Composer composer = (Composer) composerArg;
            int changed = (Integer) changedArg;
            scope.getClass();
            // Bits 1 and 2 (mask 6) record whether the scope changed. When neither bit is set,
            // composer.changed decides: 4 means it changed, 2 means it is the same.
            if ((changed & 6) == 0) {
               changed |= composer.changed(scope) ? 4 : 2;
            }

            // The body is skipped only when the masked bits equal exactly 18 (bit 16 set, the
            // scope unchanged, bit 0 clear); any other combination runs it.
            if (composer.shouldExecute((changed & 19) != 18, changed & 1)) {
               float maxWidth = BoxWithConstraintsWidthKt.getWidth(scope);
               boolean compact = dimensions.isCompact();
               float baseSize = dimensions.spacing;
               // The field takes a share of the available width: 900 wide gives 306 in compact
               // mode and 270 otherwise.
               float fieldWidth = maxWidth * (compact ? 0.34F : 0.3F);
               Modifier rowModifier = SizeModifiers.height(SizeKt.fillMaxWidth(modifier, 1.0F), dimensions.controlHeight);
               Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
               // Uses CoroutineLauncher.threeInt as the horizontal arrangement and vertical
               // centring; 48 is the flag word passed to rowMeasurePolicy.
               MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(CoroutineLauncher.threeInt, centerVertically, composer, 48);
               int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
               CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
               Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
               // A new node is created only while inserting; on recomposition the existing node is
               // reused. Every path that starts here must reach endNode below.
               composer.startReusableNode();
               if (composer.getInserting()) {
                  composer.createNode(nodeFactory);
               } else {
                  composer.useNode();
               }

               NodeUpdater.set(ComposeUiNode.Companion.getSetMeasurePolicy(), composer, rowPolicy);
               NodeUpdater.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), composer, locals);
               Integer keyHashValue = keyHash;
               NodeUpdater.set(ComposeUiNode.Companion.getSetCompositeKeyHash(), composer, keyHashValue);
               NodeUpdater.set(ComposeUiNode.Companion.getSetModifier(), composer, materialized);
               // The first child is the icon from Icons.getIconX(), labelled with labels.j1(), and
               // it calls onClick.
               MediaCardComposables.renderOverlay(Icons.getIconX(), labels.j1(), onClick, null, null, composer, 0, 8);
               if (trailing != null) {
                  // Each branch opens a replace group with its own key, with an empty group when
                  // there is no trailing slot, so the composition's group structure stays distinct
                  // between the two cases.
                  composer.startReplaceGroup(1192859858);
                  SpacerKt.Spacer(SizeModifiers.width(modifier, dimensions.paddingHorizontal), composer, 0);
                  // The trailing slot receives 6 as its changed flags and RowScopeInstance as its
                  // scope.
                  Integer trailingChanged = 6;
                  trailing.invoke(RowScopeInstance.INSTANCE, composer, trailingChanged);
                  composer.endReplaceGroup();
               } else {
                  composer.startReplaceGroup(1192951153);
                  composer.endReplaceGroup();
               }

               SpacerKt.Spacer(SizeModifiers.width(modifier, baseSize), composer, 0);
               androidx.compose.runtime.CompositionLocal typographyKey = LocalDimens.textStyles;
               androidx.compose.ui.text.TextStyle titleStyle = ((VodType) composer.consume(typographyKey)).pageTitle;
               long textColor = ColorPalette.TextPrimary;
               // With weight 1 and fill enabled, the title takes all the width left over after the
               // fixed-width field, the spacers and the clock.
               Modifier weighted = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
               TextComposables.text(text, weighted, textColor, 0L, 0L, 0, 0L, 2, false, 1, 0, titleStyle, composer, 0, 0);
               SpacerKt.Spacer(SizeModifiers.width(modifier, baseSize), composer, 0);
               // The field is fixed at the width computed from maxWidth above.
               MediaCardComposables.renderActionButton(fieldValue, onValueChange, fieldHint, SizeModifiers.width(modifier, fieldWidth), composer, 0);
               SpacerKt.Spacer(SizeModifiers.width(modifier, baseSize), composer, 0);
               // The clock style is read from the same composition local as the title, through a
               // second consume.
               TextComposables.text(labels.formatTime(this.timeValue), null, textColor, 0L, 0L, 0, 0L, 0, false, 0, 0, ((VodType) composer.consume(typographyKey)).clock, composer, 0,
                       0);
               composer.endNode();
            } else {
               // When skipping, the whole group, including the row node, is left as it was.
               composer.skipToGroupEnd();
            }

            return unit;
         }
      }
   }

   /**
    * Maps the header-row arguments onto the shared fields: the trailing slot goes to extraContent,
    * the field value to styleOrValue, the change handler to itemsOrHandler and the hint to
    * scrollOrHint.
    */
   public PageContentLambda(Dimens dimensions, LocalizedStrings labels, Function0 onClick, Function3 trailing, String text, String fieldValue, Function1 onValueChange, String fieldHint, long timeValue) {
      this.variant = 1;
      this.dimensions = dimensions;
      this.labels = labels;
      this.onClick = onClick;
      this.extraContent = trailing;
      this.text = text;
      this.styleOrValue = fieldValue;
      this.itemsOrHandler = onValueChange;
      this.scrollOrHint = fieldHint;
      this.timeValue = timeValue;
   }
}
