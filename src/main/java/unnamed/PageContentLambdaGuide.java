/*
 * Draws an overlay page as a three-argument composable lambda taking a content scope, a composer
 * and change flags, and returns Unit in every case; only variant 0 emits anything, and the
 * constructor always sets variant 0. It first lays a dimmed, full-size, clickable backdrop wired
 * to onClick, then emits a column sized from the scope's maximum width. That column holds a header
 * row with the heading and an item count, a weighted scrolling column with the list, and a closing
 * content section. Each layout node follows the same steps: open, create or reuse, apply policy,
 * locals, key hash and modifier, then close with p(true).
 */
package unnamed;

import java.util.List;

/**
 * Variant 0 of PageContentLambda as the first commit has it, out of the build: an overlay page with a
 * scrim and a TV-guide list (ListSection.f and ListSection.n, Coroutines.j, which no file of the tree
 * holds); no file makes a PageContentLambda of this variant. Variant 1, the browse page's header, is
 * built in PageContentLambda.
 */
final class PageContentLambdaGuide implements Function3 {
   public final int variant;
   public final Producer onClick;
   public final Dimensions dimensions;
   public final Object extraContent;
   public final ChartLabels labels;
   public final Object styleOrValue;
   public final Object itemsOrHandler;
   public final String text;
   public final long timeValue;
   public final Object scrollOrHint;

   /**
    * Typed arguments are kept in Object fields that invoke casts back to ContentStyle, TextStyles,
    * List and ScrollState, so those casts in case 0 rely on this constructor having filled them.
    */
   public PageContentLambdaGuide(Producer onClick, Dimensions dimensions, ContentStyle contentStyle, ChartLabels labels, TextStyles textStyles, List items, String text, long timeValue, ScrollState scrollState) {
      this.variant = 0;
      this.onClick = onClick;
      this.dimensions = dimensions;
      this.extraContent = contentStyle;
      this.labels = labels;
      this.styleOrValue = textStyles;
      this.itemsOrHandler = items;
      this.text = text;
      this.timeValue = timeValue;
      this.scrollOrHint = scrollState;
   }

   @Override
   public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
      int variant = this.variant;
      Unit unit = Unit.INSTANCE;
      ComposeNodeFactory nodeFactory = ComposeNodeKeys.b0;
      ModifierCompanion modifier = ModifierCompanion.INSTANCE;
      Object scrollOrHint = this.scrollOrHint;
      Object itemsOrHandler = this.itemsOrHandler;
      Object styleOrValue = this.styleOrValue;
      Object extraContent = this.extraContent;
      ChartLabels labels = this.labels;
      Dimensions dimensions = this.dimensions;

      switch (variant) {
         case 0: {
            ContentStyle contentStyle = (ContentStyle) extraContent;
            TextStyles textStyles = (TextStyles) styleOrValue;
            List items = (List) itemsOrHandler;
            ScrollState scrollState = (ScrollState) scrollOrHint;
            ContentSlotScope scope = (ContentSlotScope) scopeArg;
            Composer composer = (Composer) composerArg;
            int changed = (Integer) changedArg;
            // Calling getClass() makes a null scope fail right here with NullPointerException.
            scope.getClass();
            // When neither bit of 6 is set, the scope's state is filled in: 4 if composer.f(scope)
            // returns true, 2 otherwise.
            if ((changed & 6) == 0) {
               changed |= composer.f(scope) ? 4 : 2;
            }

            // The second argument is false only when bits 16 and 2 are set and bit 1 is clear; for
            // example changed = 18 gives 18 & 19 = 18. When N returns false, the else branch calls
            // Q() and nothing below is emitted.
            if (composer.N(changed & 1, (changed & 19) != 18)) {
               SizeSpec fillSize = ModifierSizing.c;
               ComposeModifier background = ModifierChain.o(ColorValue.b(0.78F, UnsetValues.a), fillSize);
               // K() returns the stored slot value, and only the empty sentinel causes a new
               // ActionLambda to be built and stored with f0, so later passes reuse the same
               // instance.
               Object semanticsAction = composer.K();
               EmptySentinel empty = EmptyMarker.a;
               if (semanticsAction == empty) {
                  semanticsAction = new ActionLambda(2);
                  composer.f0(semanticsAction);
               }

               ComposeModifier withSemantics = ComposeUtils.filterIsInstanceModifier(background, (Function1) semanticsAction);
               // The tracker is remembered the same way, so the click modifier keeps one
               // InteractionTracker across passes.
               Object interactions = composer.K();
               if (interactions == empty) {
                  interactions = new InteractionTracker();
                  composer.f0(interactions);
               }

               MotionSpecs.provideContent(ListKt.F(withSemantics, (InteractionTracker) interactions, onClick), composer, 0);
               ComposeModifier aligned = scope.a(LayoutKeys.p);
               float maxWidth = scope.c();
               boolean compact = dimensions.isCompact();
               float baseSize = dimensions.baseSize;
               float largeSize = dimensions.largeSize;
               // Width is a share of the scope's maximum: with maxWidth 1000 a compact layout gets
               // 560 and any other gets 450.
               ComposeModifier sized = ModifierSizing.g(aligned, maxWidth * (compact ? 0.56F : 0.45F)).c(ModifierSizing.b);
               // The first padding value is baseSize times 1.3, so 16 gives 20.8; the second comes
               // from dimensions.padding.
               ComposeModifier padded = ModifierUtils.E(ModifierChain.o(UnsetValues.b, sized), baseSize * 1.3F, dimensions.padding);
               VerticalArrangement top = Arrangement.e;
               GradientStops start = LayoutKeys.v;
               PainterState columnPolicy = PainterFactory.a(top, start, composer, 0);
               int keyHash = Long.hashCode(composer.T);
               CompositionContext locals = composer.l();
               ComposeModifier columnModifier = ComposeUtils.rememberModifier(composer, padded);
               UiNodeDefaults.c.getClass();
               composer.Y();
               // When S is true a new node is created from nodeFactory; otherwise i0() reuses the
               // existing one. Either way the setters below must follow in this order.
               if (composer.S) {
                  composer.k(nodeFactory);
               } else {
                  composer.i0();
               }

               NodeSetter setPolicy = LayoutKeys.G;
               ComposerOps.t(setPolicy, composer, columnPolicy);
               NodeSetter setLocals = LayoutKeys.F;
               ComposerOps.t(setLocals, composer, locals);
               Integer keyHashValue = keyHash;
               NodeSetter setKeyHash = LayoutKeys.H;
               ComposerOps.t(setKeyHash, composer, keyHashValue);
               ComposerOps.r(composer);
               NodeSetter setModifier = LayoutKeys.E;
               ComposerOps.t(setModifier, composer, columnModifier);
               VerticalAlignment centerVertically = LayoutKeys.u;
               // The header row centres its children vertically, and this node is closed by the
               // p(true) after the two texts.
               BoxMeasurePolicy rowPolicy = ColumnHelper.a(Arrangement.d, centerVertically, composer, 48);
               int rowKeyHash = Long.hashCode(composer.T);
               CompositionContext rowLocals = composer.l();
               ComposeModifier rowModifier = ComposeUtils.rememberModifier(composer, modifier);
               composer.Y();
               if (composer.S) {
                  composer.k(nodeFactory);
               } else {
                  composer.i0();
               }

               ComposerOps.t(setPolicy, composer, rowPolicy);
               ComposerOps.t(setLocals, composer, rowLocals);
               NodeKeyUpdater.m(rowKeyHash, composer, setKeyHash, composer);
               ComposerOps.t(setModifier, composer, rowModifier);
               String heading = labels.S0();
               TextAppearance headingStyle = textStyles.b;
               long headingColor = UnsetValues.h;
               // The heading takes weight 1, so it fills the row and pushes the count text to the
               // end.
               TextRenderer.b(heading, new WeightModifier(1.0F, true), headingColor, 0L, 0L, null, 0L, 0, false, 0, 0, headingStyle, composer, 0, 0, 131064);
               // The count comes from the list size, so an empty list passes 0.
               String countText = labels.b0(items.size());
               TextAppearance countStyle = textStyles.g;
               TextRenderer.b(countText, null, UnsetValues.i, 0L, 0L, null, 0L, 0, false, 0, 0, countStyle, composer, 0, 0, 131066);
               // Closes the header row, so the spacer that follows becomes a child of the outer
               // column.
               composer.p(true);
               // Compact layouts use largeSize for this gap, and the others use baseSize.
               Spacer.d(composer, ModifierSizing.b(modifier, dimensions.isCompact() ? largeSize : baseSize));
               // The weight lets the list column take whatever height is left in the outer column,
               // and the theme's scroll modifier lets it scroll.
               ComposeModifier scrollModifier = LocalTheme.I(new WeightModifier(1.0F, true), LocalTheme.y(composer));
               PainterState listPolicy = PainterFactory.a(top, start, composer, 0);
               int listKeyHash = Long.hashCode(composer.T);
               CompositionContext listLocals = composer.l();
               ComposeModifier listModifier = ComposeUtils.rememberModifier(composer, scrollModifier);
               composer.Y();
               if (composer.S) {
                  composer.k(nodeFactory);
               } else {
                  composer.i0();
               }

               ComposerOps.t(setPolicy, composer, listPolicy);
               ComposerOps.t(setLocals, composer, listLocals);
               NodeKeyUpdater.m(listKeyHash, composer, setKeyHash, composer);
               ComposerOps.t(setModifier, composer, listModifier);
               // The list is drawn inside the weighted column, using the list, text, time value
               // and scroll state held by this instance.
               ListSection.f(items, text, this.timeValue, scrollState, true, composer, 24576);
               composer.p(true);
               Spacer.d(composer, ModifierSizing.b(modifier, largeSize));
               Coroutines.j(null, composer, 0);
               // This gap is 4 more than the one above, so a largeSize of 24 gives 28.
               Spacer.d(composer, ModifierSizing.b(modifier, largeSize + 4.0F));
               ListSection.n(contentStyle, null, composer, 0);
               // Closes the outer column opened after the backdrop, which matches the two earlier
               // p(true) calls for the row and the list.
               composer.p(true);
            } else {
               composer.Q();
            }

            return unit;
         }
         default:
            return unit;
      }
   }
}
