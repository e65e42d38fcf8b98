package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Composable building blocks for media cards and controls: poster images, labels, tags, progress
 * bars, lists, buttons and text fields. Each render method follows the same protocol: open a
 * restart group, work out which arguments changed, either emit UI or skip, then register a restart
 * lambda so the same call can be replayed with the same arguments.
 */
public abstract class MediaCardComposables {
   /**
    * Optional Long override that getRefreshIntervalMillis reads in place of its own ticking clock.
    * When it is provided, no ticker effect is launched and the supplied value is returned as is.
    */
   public static final CompositionLocal localProvider;
   public static final long placeholderColor;

   static {
      LocalFactory factory = new LocalFactory(15);
      localProvider = new CompositionLocal(factory, 1);
      // Fill colour drawn behind the poster, so the card has a solid background while the image is
      // missing or loading.
      placeholderColor = ColorUtils.color(4280034352L);
   }

   /**
    * Draws a rounded, bordered box with the item's title initials and, when a poster URL exists,
    * an async image on top. The image request carries a User-Agent header, falling back to
    * UserAgents.DEFAULT, and a Referer header only when the item has one.
    */
   public static final void renderPosterImage(StreamItem item, Modifier modifier, TextStyle textStyle, Composer composer, int changedFlags) {
      item.getClass();
      String referer = item.referer;
      String userAgent = item.userAgent;
      composer.startRestartGroup(785101531);
      // Every parameter gets two bits: 4, 32 or 256 when it changed, and 2, 16 or 128 when it did
      // not. The mask 0x93 keeps the "changed" bits and bit 0. A result of exactly 146 (2|16|128)
      // means nothing changed, so the body may be skipped.
      int dirty = changedFlags | (composer.changed(item) ? 4 : 2) | (composer.changed(modifier) ? 32 : 16) | (composer.changed(textStyle) ? 256 : 128);
      if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
         composer.startDefaults();
         // Bit 0 of changedFlags marks a recomposition that was forced. If the defaults are still
         // valid, the defaults group is skipped rather than recomputed.
         if ((changedFlags & 1) != 0 && !composer.getDefaultsInvalid()) {
            composer.skipToGroupEnd();
         }

         composer.endDefaults();
         String imageUrl = item.posterUrl;
         boolean urlChanged = composer.changed(imageUrl);
         Object remembered = composer.rememberedValue();
         Sentinel empty = ComposerKt.EMPTY;
         // The loading flag is recreated whenever the URL changes, so a new poster starts out not
         // loaded and the initials show again.
         if (urlChanged || remembered == empty) {
            remembered = StateFactory.mutableStateOf(Boolean.FALSE);
            composer.updateRememberedValue(remembered);
         }

         MutableState loading = (MutableState) remembered;
         Context context = (Context) composer.consume(AndroidLocals.LOCAL_CONTEXT);
         // The request is rebuilt when the URL, the user agent or the referer changes. Remembering
         // it on only one of these would keep stale headers.
         boolean requestChanged = composer.changed(imageUrl) | composer.changed(userAgent) | composer.changed(referer);
         Object request = composer.rememberedValue();
         if (requestChanged || request == empty) {
            // A null poster URL stores a null request, and the image branch further down is then
            // skipped entirely.
            if (imageUrl != null) {
               ImageRequestBuilder builder = new ImageRequestBuilder(context);
               builder.data = imageUrl;
               Map headers = new LinkedHashMap<>();
               String agent = userAgent == null ? UserAgents.DEFAULT : userAgent;
               Locale locale = Locale.ROOT;
               // Header names are lower-cased with Locale.ROOT, so the keys do not depend on the
               // device locale (for example the Turkish dotless i).
               String userAgentKey = "User-Agent".toLowerCase(locale);
               userAgentKey.getClass();
               headers.put(userAgentKey, KotlinHelpers.listOf(new String[]{agent}));
               if (referer != null) {
                  String refererKey = "Referer".toLowerCase(locale);
                  refererKey.getClass();
                  headers.put(refererKey, KotlinHelpers.listOf(new String[]{referer}));
               }

               Headers networkHeaders = new Headers(MapUtils.toMap(headers));
               NetworkHeaders defaultKey = NetworkHeaderKeys.DEFAULT_KEY;
               Object extras = builder.extras;
               HeadersBuilder extrasBuilder;
               // builder.extras starts either as a HeadersBuilder already, or as a HeadersFactory
               // that is turned into one on first use. Any other type is treated as impossible.
               if (extras instanceof HeadersBuilder) {
                  extrasBuilder = (HeadersBuilder) extras;
               } else {
                  if (!(extras instanceof HeadersFactory)) {
                     throw new AssertionError();
                  }

                  HeadersFactory headersFactory = (HeadersFactory) extras;
                  extrasBuilder = new HeadersBuilder(headersFactory);
                  builder.extras = extrasBuilder;
               }

               NetworkHeaders headersKey = NetworkHeaderKeys.HTTP_HEADERS;
               // The HTTP headers travel as an extras entry of the request rather than as a
               // separate field.
               extrasBuilder.entries.put(headersKey, networkHeaders);
               request = builder.build();
            } else {
               request = null;
            }

            composer.updateRememberedValue(request);
         }

         ImageState imageRequest = (ImageState) request;
         CornerShape shape = ShapeKt.rounded(((ScreenSize) composer.consume(ThemeLocals.LOCAL_DIMENS)).cornerRadius);
         Modifier clipped = ComposeUtils.clip(modifier, shape);
         Modifier bordered = ModifierHelpers.border(DrawHelpers.background(MediaCardComposables.placeholderColor, clipped), 1.0F, AppColors.OUTLINE, shape);
         MeasurePolicy boxPolicy = Boxes.measurePolicy(LayoutConstants.CENTER, false);
         int hashCode = Long.hashCode(composer.compoundKeyHash);
         LocalMap localMap = composer.currentLocalMap();
         Modifier materialized = ModifierHelpers.materialize(composer, bordered);
         UiNode.COMPANION.getClass();
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(NodeFactory.CONSTRUCTOR);
         } else {
            composer.useNode();
         }

         NodeUpdater.set(LayoutConstants.SET_MEASURE_POLICY, composer, boxPolicy);
         NodeUpdater.set(LayoutConstants.SET_LOCALS, composer, localMap);
         Integer keyHash = hashCode;
         NodeUpdater.set(LayoutConstants.SET_KEY_HASH, composer, keyHash);
         NodeUpdater.reconcile(composer);
         NodeUpdater.set(LayoutConstants.SET_MODIFIER, composer, materialized);
         // The initials are drawn only while the loading flag is false. The load callbacks flip
         // the flag so the initials hide once the image shows. The group keys differ in each
         // branch so the slot table stays aligned.
         if (!(Boolean) loading.getValue()) {
            composer.startReplaceGroup(1049068248);
            String title = item.title;
            title.getClass();
            // Splits on spaces and common punctuation, including both the ASCII apostrophe and the
            // curly one. Words whose first character is not a letter or digit are dropped.
            Iterable words = StringUtils.split(title, new char[]{' ', '-', '_', '|', ':', '.', '\'', '\u2019'});
            ArrayList list = new ArrayList<>();
            for (Object word : words) {
               Object candidate;
               Object element = candidate = word;
               String text = (String) candidate;
               if (text.length() > 0 && Character.isLetterOrDigit(text.charAt(0))) {
                  list.add(element);
               }
            }

            // Initials shown until the poster image is available
            String initials;
            // With no usable words the badge shows "TV". With one word it shows its first two
            // characters upper-cased; for example "news" gives "NE". With two or more words it
            // joins a transform of the first two words and keeps at most four characters.
            if (list.isEmpty()) {
               initials = "TV";
            } else if (list.size() == 1) {
               initials = StringUtils.take(2, (String) list.get(0)).toUpperCase(Locale.ROOT);
               initials.getClass();
            } else {
               initials = StringUtils.take(4, IterableUtils.joinToString(IterableUtils.take(2, list), "", null, null, new StringTransform(27), 30));
            }

            TextStyle initialsStyle = TextStyle.copy(textStyle, 0L, 0L, FontWeights.EMPHASIS, null, 0L, 0L, null, 16777211);
            TextComposables.text(initials, null, AppColors.PRIMARY, 0L, 0L, new TextAlignment(3), 0L, 0, false, 1, 0, initialsStyle, composer, 0, 24576, 113658);
            composer.endGroup(false);
         } else {
            composer.startReplaceGroup(1049313613);
            composer.endGroup(false);
         }

         if (imageRequest != null) {
            composer.startReplaceGroup(1049367987);
            String description = item.title;
            Modifier imagePadding = Paddings.symmetric(SizeModifiers.FILL_MAX_SIZE, 6.0F, 4.0F);
            // Both callbacks are keyed on the loading state instance, so they are recreated only
            // if that state object is replaced.
            boolean stateChanged = composer.changed(loading);
            Object loadAction = composer.rememberedValue();
            if (stateChanged || loadAction == empty) {
               loadAction = new StateLambda(loading, 10);
               composer.updateRememberedValue(loadAction);
            }

            Function1 loadCallback = (Function1) loadAction;
            boolean stateChangedAgain = composer.changed(loading);
            Object failAction = composer.rememberedValue();
            if (stateChangedAgain || failAction == empty) {
               failAction = new StateLambda(loading, 11);
               composer.updateRememberedValue(failAction);
            }

            // A request is never built when the URL is null, so this branch runs only for items
            // that have a poster.
            AsyncImages.asyncImage(imageRequest, description, imagePadding, loadCallback, (Function1) failAction, ContentScales.CROP, composer, 384);
            composer.endGroup(false);
         } else {
            composer.startReplaceGroup(1049710413);
            composer.endGroup(false);
         }

         composer.endGroup(true);
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdate scope = composer.endRestartGroup();
      if (scope != null) {
         // The restart lambda captures the original arguments so recomposition can call this
         // method again with them.
         scope.block = new PosterImageRestart(item, modifier, textStyle, changedFlags);
      }

   }

   /**
    * A centred body-text message, at most 420 wide, inside padded full-size space. The modifier
    * argument is treated as always unchanged (0x30), and the layout does not use it.
    */
   public static final void renderLabel(String text, Modifier modifier, Composer composer, int changedFlags) {
      text.getClass();
      composer.startRestartGroup(72033613);
      int dirty = changedFlags | (composer.changed(text) ? 4 : 2) | 0x30;
      Modifier resolvedModifier;
      if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
         Modifier padded = Paddings.all(SizeModifiers.FILL_MAX_SIZE, ((ScreenSize) composer.consume(ThemeLocals.LOCAL_DIMENS)).spacing);
         MeasurePolicy boxPolicy = Boxes.measurePolicy(LayoutConstants.CENTER, false);
         int hashCode = Long.hashCode(composer.compoundKeyHash);
         LocalMap localMap = composer.currentLocalMap();
         Modifier materialized = ModifierHelpers.materialize(composer, padded);
         UiNode.COMPANION.getClass();
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(NodeFactory.CONSTRUCTOR);
         } else {
            composer.useNode();
         }

         NodeUpdater.set(LayoutConstants.SET_MEASURE_POLICY, composer, boxPolicy);
         NodeUpdater.set(LayoutConstants.SET_LOCALS, composer, localMap);
         Integer keyHash = hashCode;
         NodeUpdater.set(LayoutConstants.SET_KEY_HASH, composer, keyHash);
         NodeUpdater.reconcile(composer);
         NodeUpdater.set(LayoutConstants.SET_MODIFIER, composer, materialized);
         TextStyle style = ((Typography) composer.consume(ThemeLocals.LOCAL_TYPOGRAPHY)).body;
         long color = AppColors.SECONDARY_TEXT;
         EmptyModifier empty = EmptyModifier.INSTANCE;
         // dirty & 0xe forwards the text's change bits to the child, so the child can skip when
         // the text is stable.
         TextComposables.text(text, SizeModifiers.widthInDefaults(empty, 0.0F, 420.0F, 1), color, 0L, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, style, composer, dirty & 0xe | 0x30, 0, 130040);
         composer.endGroup(true);
         resolvedModifier = empty;
      } else {
         composer.skipToGroupEnd();
         resolvedModifier = modifier;
      }

      ScopeUpdate scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new IndexedRestart(changedFlags, 6, text, resolvedModifier);
      }

   }

   /**
    * A horizontal row of "key value" pairs. Each key is emphasised and each value uses the
    * secondary colour; spacing is 1.4 times the theme spacing.
    */
   public static final void renderKeyValueList(List entries, Modifier modifier, Composer composer, int changedFlags) {
      composer.startRestartGroup(1810876572);
      int dirty = changedFlags | (composer.changed(entries) ? 4 : 2) | 0x30;
      Modifier resolvedModifier;
      if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
         float spacing = ((ScreenSize) composer.consume(ThemeLocals.LOCAL_DIMENS)).spacing * 1.4F;
         RowMeasurePolicy rowPolicy = Rows.measurePolicy(new SpacedArrangement(spacing, new AlignmentLambda(6)), LayoutConstants.CENTER_VERTICALLY, composer, 48);
         int hashCode = Long.hashCode(composer.compoundKeyHash);
         LocalMap localMap = composer.currentLocalMap();
         EmptyModifier empty = EmptyModifier.INSTANCE;
         Modifier materialized = ModifierHelpers.materialize(composer, empty);
         UiNode.COMPANION.getClass();
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(NodeFactory.CONSTRUCTOR);
         } else {
            composer.useNode();
         }

         NodeUpdater.set(LayoutConstants.SET_MEASURE_POLICY, composer, rowPolicy);
         NodeUpdater.set(LayoutConstants.SET_LOCALS, composer, localMap);
         Integer keyHash = hashCode;
         NodeUpdater.set(LayoutConstants.SET_KEY_HASH, composer, keyHash);
         NodeUpdater.reconcile(composer);
         NodeUpdater.set(LayoutConstants.SET_MODIFIER, composer, materialized);
         composer.startReplaceGroup(-613027915);
         // Entries are expected to be Pairs of Strings. Any other element type fails its cast
         // here.
         for (Pair entry : (List<Pair>) entries) {
            String key = (String) entry.first;
            String value = (String) entry.second;
            StyledTextBuilder builder = new StyledTextBuilder();
            int keyStyle = builder.push(new SpanStyle(AppColors.ON_SURFACE, 0L, FontWeights.EMPHASIS, null, null, null, null, 0L, null, null, null, 0L, null, null, 65530));
            // pop runs in finally so the style stack stays balanced even if append throws.
            try {
               builder.append(key);
            } finally {
               builder.pop(keyStyle);
            }

            builder.append(" ");
            int valueStyle = builder.push(new SpanStyle(AppColors.SECONDARY_TEXT, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534));
            try {
               builder.append(value);
            } finally {
               builder.pop(valueStyle);
            }

            TextComposables.annotatedText(builder.build(), null, 0L, 0L, 0L, null, 0L, 0, false, 1, 0, null, null, ((Typography) composer.consume(ThemeLocals.LOCAL_TYPOGRAPHY)).caption, composer, 0, 24576, 245758);
         }

         composer.endGroup(false);
         composer.endGroup(true);
         resolvedModifier = empty;
      } else {
         composer.skipToGroupEnd();
         resolvedModifier = modifier;
      }

      ScopeUpdate scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new IndexedRestart(changedFlags, 5, entries, resolvedModifier);
      }

   }

   /**
    * A small rounded chip, 7 by 3 padding and a 4 corner radius, around a single line of tag text.
    * Bit 2 of defaultFlags means the caller left out the modifier.
    */
   public static final void renderTag(String text, Modifier modifier, Composer composer, int changedFlags, int defaultFlags) {
      text.getClass();
      composer.startRestartGroup(1065850766);
      int dirty = changedFlags | (composer.changed(text) ? 4 : 2);
      int modifierDefault = defaultFlags & 2;
      int dirtyWithModifier;
      Modifier resolvedModifier;
      // A defaulted modifier is marked as "static" (0x30) rather than compared. It is replaced
      // with the empty modifier only once the body runs.
      if (modifierDefault != 0) {
         dirtyWithModifier = dirty | 0x30;
         resolvedModifier = modifier;
      } else {
         resolvedModifier = modifier;
         dirtyWithModifier = dirty | (composer.changed(modifier) ? 32 : 16);
      }

      if (composer.shouldExecute(dirtyWithModifier & 1, (dirtyWithModifier & 0x13) != 18)) {
         if (modifierDefault != 0) {
            resolvedModifier = EmptyModifier.INSTANCE;
         }

         TextStyle style = ((Typography) composer.consume(ThemeLocals.LOCAL_TYPOGRAPHY)).tag;
         long color = BoxedColor.TAG_TEXT;
         Modifier clipped = ComposeUtils.clip(resolvedModifier, ShapeKt.rounded(4.0F));
         TextComposables.text(text, Paddings.symmetric(DrawHelpers.background(AppColors.TAG_BACKGROUND, clipped), 7.0F, 3.0F), color, 0L, 0L, null, 0L, 0, false, 1, 0, style, composer, dirtyWithModifier & 0xe | 0x180, 24576, 114680);
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdate scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new PairRestart(text, resolvedModifier, changedFlags, defaultFlags, 1);
      }

   }

   /**
    * A full-width rounded track with a primary-coloured fill whose width fraction is the progress
    * value. Height defaults to 4 when bit 4 of defaultFlags is set.
    */
   public static final void renderProgressBar(float progress, Modifier modifier, float height, Composer composer, int changedFlags, int defaultFlags) {
      composer.startRestartGroup(901169619);
      int dirty = (composer.changedFloat(progress) ? 4 : 2) | changedFlags;
      int modifierDefault = defaultFlags & 2;
      if (modifierDefault != 0) {
         dirty |= 0x30;
      } else if ((changedFlags & 0x30) == 0) {
         dirty |= composer.changed(modifier) ? 32 : 16;
      }

      int heightDefault = defaultFlags & 4;
      if (heightDefault != 0) {
         dirty |= 0x180;
      } else if ((changedFlags & 0x180) == 0) {
         dirty |= composer.changedFloat(height) ? 256 : 128;
      }

      if (composer.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
         EmptyModifier empty = EmptyModifier.INSTANCE;
         if (modifierDefault != 0) {
            modifier = empty;
         }

         if (heightDefault != 0) {
            height = 4.0F;
         }

         Modifier track = ComposeUtils.clip(SizeModifiers.height(SizeModifiers.fillMaxWidth(modifier, 1.0F), height), ShapeKt.full());
         Modifier trackBackground = DrawHelpers.background(AppColors.OUTLINE, track);
         MeasurePolicy boxPolicy = Boxes.measurePolicy(LayoutConstants.TOP_START, false);
         int hashCode = Long.hashCode(composer.compoundKeyHash);
         LocalMap localMap = composer.currentLocalMap();
         Modifier materialized = ModifierHelpers.materialize(composer, trackBackground);
         UiNode.COMPANION.getClass();
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(NodeFactory.CONSTRUCTOR);
         } else {
            composer.useNode();
         }

         NodeUpdater.set(LayoutConstants.SET_MEASURE_POLICY, composer, boxPolicy);
         NodeUpdater.set(LayoutConstants.SET_LOCALS, composer, localMap);
         Integer keyHash = hashCode;
         NodeUpdater.set(LayoutConstants.SET_KEY_HASH, composer, keyHash);
         NodeUpdater.reconcile(composer);
         NodeUpdater.set(LayoutConstants.SET_MODIFIER, composer, materialized);
         // Progress is clamped to 0..1, so values outside that range draw as an empty or a full
         // bar instead of overflowing. For example, 1.3 draws a full bar.
         Modifier fill = ComposeUtils.clip(SizeModifiers.fillMaxWidth(empty, LayoutUtils.clamp(progress, 0.0F, 1.0F)).then(SizeModifiers.FILL_MAX_HEIGHT), ShapeKt.full());
         Boxes.emptyBox(DrawHelpers.background(AppColors.PRIMARY, fill), composer, 0);
         composer.endGroup(true);
      } else {
         composer.skipToGroupEnd();
      }

      Modifier resolvedModifier = modifier;
      ScopeUpdate scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new ProgressBarRestart(progress, resolvedModifier, height, changedFlags, defaultFlags);
      }

   }

   /**
    * A pill-shaped single-line text field with a search keyboard action. Its border thickens and
    * turns to the focus colour while focused.
    */
   public static final void renderActionButton(String value, Function1 onValueChange, String placeholder, Modifier modifier, Composer composer, int changedFlags) {
      value.getClass();
      onValueChange.getClass();
      placeholder.getClass();
      composer.startRestartGroup(-1410585341);
      int dirty = changedFlags | (composer.changed(value) ? 4 : 2) | (composer.changedInstance(onValueChange) ? 32 : 16) | (composer.changed(placeholder) ? 256 : 128) | (composer.changed(modifier) ? 2048 : 1024);
      if (composer.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
         ScreenSize dimens = (ScreenSize) composer.consume(ThemeLocals.LOCAL_DIMENS);
         Object remembered = composer.rememberedValue();
         Sentinel empty = ComposerKt.EMPTY;
         // The interaction source is remembered without keys, so focus tracking survives
         // recomposition for the lifetime of this call site.
         if (remembered == empty) {
            remembered = new InteractionSource();
            composer.updateRememberedValue(remembered);
         }

         InteractionSource interactionSource = (InteractionSource) remembered;
         ReadableState focused = InteractionUtils.collectIsFocused(interactionSource, composer, 6);
         KeyboardController keyboard = (KeyboardController) composer.consume(UiLocals.LOCAL_KEYBOARD);
         CornerShape shape = ShapeKt.full();
         Modifier clipped = ComposeUtils.clip(SizeModifiers.height(modifier, dimens.controlHeight), shape);
         Modifier decorated = ModifierHelpers.border(DrawHelpers.background(AppColors.SURFACE, clipped), ((Boolean) focused.getValue()).booleanValue() ? dimens.focusBorderWidth : 1.0F,
               ((Boolean) focused.getValue()).booleanValue() ? AppColors.FOCUS : AppColors.OUTLINE, shape);
         TextStyle style = TextStyle.copy(((Typography) composer.consume(ThemeLocals.LOCAL_TYPOGRAPHY)).body, AppColors.ON_SURFACE, 0L, null, null, 0L, 0L, null, 16777214);
         SolidBrush cursorBrush = new SolidBrush(AppColors.PRIMARY);
         // Autocorrect is switched off in TV mode.
         boolean autoCorrect = !dimens.isTvMode();
         KeyboardConfig keyboardOptions = new KeyboardConfig(0, 3, autoCorrect, 85);
         boolean keyboardChanged = composer.changed(keyboard);
         Object searchAction = composer.rememberedValue();
         // The search action captures the keyboard controller and is rebuilt when that controller
         // changes.
         if (keyboardChanged || searchAction == empty) {
            searchAction = new IndexedAction(14, keyboard);
            composer.updateRememberedValue(searchAction);
         }

         Function1 onSearch = (Function1) searchAction;
         TextFields.basicTextField(value, onValueChange, decorated, false, style, keyboardOptions, new KeyboardActionSet(null, onSearch, 47), true, 0, 0, null, null, interactionSource, cursorBrush,
               ComposableLambdas.remember(-501988058, new ActionButtonContent(dimens, value, onValueChange, placeholder), composer), composer, dirty & 0xe | 0x6000000 | dirty & 0x70, 199680, 7704);
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdate scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new ActionButtonRestart(value, onValueChange, placeholder, modifier, changedFlags);
      }

   }

   /**
    * A horizontal segmented list. The entry whose index equals selectedIndex is highlighted; a
    * selectedIndex outside the list highlights nothing. The title is optional and defaults to
    * null.
    */
   public static final void renderSelectableList(List items, int selectedIndex, Function1 onSelect, Modifier modifier, String title, Composer composer, int changedFlags, int defaultFlags) {
      onSelect.getClass();
      composer.startRestartGroup(519240870);
      int dirty = changedFlags | (composer.changed(items) ? 4 : 2) | (composer.changedInt(selectedIndex) ? 32 : 16) | (composer.changedInstance(onSelect) ? 256 : 128);
      int dirtyWithModifier = dirty | 0xc00;
      int titleDefault = defaultFlags & 0x10;
      int dirtyAll;
      String resolvedTitle;
      if (titleDefault != 0) {
         dirtyAll = dirty | 0x6c00;
         resolvedTitle = title;
      } else {
         resolvedTitle = title;
         dirtyAll = dirtyWithModifier | (composer.changed(title) ? 16384 : 8192);
      }

      Modifier resolvedModifier;
      // 0x2493 gathers the "changed" bits of five parameters. 9362 is the value when all five are
      // unchanged.
      if (composer.shouldExecute(dirtyAll & 1, (dirtyAll & 0x2493) != 9362)) {
         if (titleDefault != 0) {
            resolvedTitle = null;
         }

         ScreenSize dimens = (ScreenSize) composer.consume(ThemeLocals.LOCAL_DIMENS);
         float cornerRadius = dimens.cornerRadius;
         float controlWidth = dimens.controlWidth;
         CornerShape shape = ShapeKt.rounded(cornerRadius + 4.0F);
         EmptyModifier empty = EmptyModifier.INSTANCE;
         Modifier clipped = ComposeUtils.clip(SizeModifiers.widthIn(empty, controlWidth, Float.NaN), shape);
         Modifier container = Paddings.all(ModifierHelpers.border(DrawHelpers.background(AppColors.SURFACE, clipped), 1.0F, AppColors.OUTLINE, shape), 4.0F);
         VerticalAlignment alignment = LayoutConstants.CENTER_VERTICALLY;
         RowMeasurePolicy rowPolicy = Rows.measurePolicy(new SpacedArrangement(2.0F, new AlignmentLambda(6)), alignment, composer, 54);
         int hashCode = Long.hashCode(composer.compoundKeyHash);
         LocalMap localMap = composer.currentLocalMap();
         Modifier materialized = ModifierHelpers.materialize(composer, container);
         UiNode.COMPANION.getClass();
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(NodeFactory.CONSTRUCTOR);
         } else {
            composer.useNode();
         }

         NodeUpdater.set(LayoutConstants.SET_MEASURE_POLICY, composer, rowPolicy);
         NodeUpdater.set(LayoutConstants.SET_LOCALS, composer, localMap);
         Integer keyHash = hashCode;
         NodeUpdater.set(LayoutConstants.SET_KEY_HASH, composer, keyHash);
         NodeUpdater.reconcile(composer);
         NodeUpdater.set(LayoutConstants.SET_MODIFIER, composer, materialized);
         if (resolvedTitle != null) {
            composer.startReplaceGroup(632439925);
            TextStyle captionStyle = ((Typography) composer.consume(ThemeLocals.LOCAL_TYPOGRAPHY)).caption;
            long color = AppColors.SECONDARY_TEXT;
            TextComposables.text(resolvedTitle, Paddings.withDefaults(empty, dimens.smallSpacing + 4.0F, 0.0F, 2), color, 0L, 0L, null, 0L, 0, false, 0, 0, captionStyle, composer, dirtyAll >> 12 & 0xe, 0, 131064);
            composer.endGroup(false);
         } else {
            composer.startReplaceGroup(632583424);
            composer.endGroup(false);
         }

         composer.startReplaceGroup(1267333356);
         Iterator iterator = items.iterator();
         int index = 0;
         while (iterator.hasNext()) {
            Object next = iterator.next();
            int nextIndex = index + 1;
            // An index that went negative means the int overflowed. Iteration stops with an error
            // instead of wrapping around.
            if (index < 0) {
               KotlinHelpers.throwIndexOverflow();
               throw null;
            }

            String label = (String) next;
            boolean selected;
            if (index == selectedIndex) {
               selected = true;
            } else {
               selected = false;
            }

            // (dirtyAll & 0x380) == 256 means onSelect changed. Each per-item callback is rebuilt
            // when the callback or that item's index changes.
            boolean callbackChanged = (dirtyAll & 0x380) == 256 | composer.changedInt(index);
            Object callback = composer.rememberedValue();
            if (callbackChanged || callback == ComposerKt.EMPTY) {
               callback = new IndexCallback(index, 0, onSelect);
               composer.updateRememberedValue(callback);
            }

            renderAnimatedPanel((Function0) callback, SizeModifiers.widthIn(empty, controlWidth - 8.0F, Float.NaN), null, ShapeKt.rounded(dimens.cornerRadius), selected ? AppColors.PRIMARY : BoxedColor.UNSELECTED,
                  selected ? AppColors.PRIMARY : AppColors.SURFACE_VARIANT, null, 0.0F, 0.0F, false, null, ComposableLambdas.remember(-743874036, new SelectableItemContent(selected, dimens, label, 0), composer), composer, 1572864, 1924);
            index = nextIndex;
         }

         composer.endGroup(false);
         composer.endGroup(true);
         resolvedModifier = empty;
      } else {
         composer.skipToGroupEnd();
         resolvedModifier = modifier;
      }

      ScopeUpdate scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new SelectableListRestart(items, selectedIndex, onSelect, resolvedModifier, resolvedTitle, changedFlags, defaultFlags);
      }

   }

   /**
    * A clickable row button with optional icon, tint and focus requester. Selected buttons use the
    * primary fill and no border; disabled ones use the secondary text colour.
    */
   public static final void renderSectionSheet(String label, Function0 onClick, Modifier modifier, ZSpec icon, BoxedColor tint, boolean selected, boolean enabled, FocusRequester focusRequester, boolean focusable,
         Composer composer, int changedFlags, int defaultFlags) {
      onClick.getClass();
      composer.startRestartGroup(-269206375);
      int dirty;
      if ((changedFlags & 6) == 0) {
         dirty = (composer.changed(label) ? 4 : 2) | changedFlags;
      } else {
         dirty = changedFlags;
      }

      if ((changedFlags & 0x30) == 0) {
         dirty |= composer.changedInstance(onClick) ? 32 : 16;
      }

      int modifierDefault = defaultFlags & 4;
      Modifier resolvedModifier;
      if (modifierDefault != 0) {
         dirty |= 0x180;
         resolvedModifier = modifier;
      } else if ((changedFlags & 0x180) == 0) {
         resolvedModifier = modifier;
         dirty |= composer.changed(modifier) ? 256 : 128;
      } else {
         resolvedModifier = modifier;
      }

      int iconDefault = defaultFlags & 8;
      ZSpec resolvedIcon;
      if (iconDefault != 0) {
         dirty |= 0xc00;
         resolvedIcon = icon;
      } else if ((changedFlags & 0xc00) == 0) {
         resolvedIcon = icon;
         dirty |= composer.changed(icon) ? 2048 : 1024;
      } else {
         resolvedIcon = icon;
      }

      int tintDefault = defaultFlags & 0x10;
      BoxedColor resolvedTint;
      if (tintDefault != 0) {
         dirty |= 0x6000;
         resolvedTint = tint;
      } else if ((changedFlags & 0x6000) == 0) {
         resolvedTint = tint;
         dirty |= composer.changed(tint) ? 16384 : 8192;
      } else {
         resolvedTint = tint;
      }

      int selectedDefault = defaultFlags & 0x20;
      if (selectedDefault != 0) {
         dirty |= 0x30000;
      } else if ((0x30000 & changedFlags) == 0) {
         dirty |= composer.changedBoolean(selected) ? 131072 : 65536;
      }

      int enabledDefault = defaultFlags & 0x40;
      if (enabledDefault != 0) {
         dirty |= 0x180000;
      } else if ((changedFlags & 0x180000) == 0) {
         dirty |= composer.changedBoolean(enabled) ? 1048576 : 524288;
      }

      int focusRequesterDefault = defaultFlags & 0x80;
      if (focusRequesterDefault != 0) {
         dirty |= 0xc00000;
      } else if ((changedFlags & 0xc00000) == 0) {
         dirty |= composer.changed(focusRequester) ? 8388608 : 4194304;
      }

      int focusableDefault = defaultFlags & 0x100;
      if (focusableDefault != 0) {
         dirty |= 0x6000000;
      } else if ((changedFlags & 0x6000000) == 0) {
         dirty |= composer.changedBoolean(focusable) ? 67108864 : 33554432;
      }

      int noChange = 0;
      ZSpec finalIcon;
      BoxedColor finalTint;
      FocusRequester resolvedFocusRequester;
      // Nine parameters: 0x2492493 masks their "changed" bits, and 38347922 is the all-unchanged
      // value.
      if (composer.shouldExecute(dirty & 1, (dirty & 0x2492493) != 38347922)) {
         Modifier empty = EmptyModifier.INSTANCE;
         if (modifierDefault != 0) {
            resolvedModifier = empty;
         }

         if (iconDefault != 0) {
            resolvedIcon = null;
         }

         if (tintDefault != 0) {
            resolvedTint = null;
         }

         if (selectedDefault != 0) {
            selected = false;
         }

         if (enabledDefault != 0) {
            enabled = true;
         }

         if (focusRequesterDefault != 0) {
            resolvedFocusRequester = null;
         } else {
            resolvedFocusRequester = focusRequester;
         }

         if (focusableDefault != 0) {
            focusable = true;
         }

         ScreenSize dimens = (ScreenSize) composer.consume(ThemeLocals.LOCAL_DIMENS);
         long textColor = selected ? AppColors.ACCENT : enabled ? AppColors.ON_SURFACE : AppColors.SECONDARY_TEXT;
         // The click wrapper is rebuilt when enabled or onClick changes. It holds enabled so that
         // a disabled button ignores clicks.
         int callbackChanged = ((0x380000 & dirty) == 1048576 ? 1 : 0) | ((dirty & 0x70) == 32 ? 1 : noChange);
         Object callback = composer.rememberedValue();
         if (callbackChanged != 0 || callback == ComposerKt.EMPTY) {
            callback = new ConditionalCallback(enabled, onClick, 1);
            composer.updateRememberedValue(callback);
         }

         Function0 clickAction = (Function0) callback;
         Modifier sized = SizeModifiers.widthIn(resolvedModifier, dimens.controlWidth, Float.NaN).then(resolvedFocusRequester != null ? ColorUtils.focusRequester(empty, resolvedFocusRequester) : empty);
         CornerShape shape = ShapeKt.rounded(dimens.cornerRadius + 2.0F);
         long containerColor = selected ? AppColors.PRIMARY : AppColors.SURFACE;
         long focusedColor = selected ? AppColors.PRIMARY : AppColors.SURFACE_VARIANT;
         BoxedColor border;
         if (selected) {
            border = null;
         } else {
            long outline = AppColors.OUTLINE;
            border = new BoxedColor(outline);
         }

         renderAnimatedPanel(clickAction, sized, null, shape, containerColor, focusedColor, border, 0.0F, 0.0F, focusable, null,
               ComposableLambdas.remember(344320137, new SectionSheetContent(dimens, finalIcon = resolvedIcon, finalTint = resolvedTint, textColor, label), composer), composer, dirty << 3 & 0x70000000, 1412);
      } else {
         composer.skipToGroupEnd();
         finalIcon = resolvedIcon;
         finalTint = resolvedTint;
         resolvedFocusRequester = focusRequester;
      }

      ScopeUpdate scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new SectionSheetRestart(label, onClick, resolvedModifier, finalIcon, finalTint, selected, enabled, resolvedFocusRequester, focusable, changedFlags, defaultFlags);
      }

   }

   /**
    * A minimum-height panel showing an icon and a label, clickable, with an optional focus
    * requester. The container colour is passed as 0, so only the focused state gets a visible
    * fill.
    */
   public static final void renderOverlay(ZSpec icon, String label, Function0 onClick, Modifier modifier, FocusRequester focusRequester, Composer composer, int changedFlags, int defaultFlags) {
      icon.getClass();
      label.getClass();
      onClick.getClass();
      composer.startRestartGroup(1275052403);
      int dirty;
      if ((changedFlags & 6) == 0) {
         dirty = (composer.changed(icon) ? 4 : 2) | changedFlags;
      } else {
         dirty = changedFlags;
      }

      if ((changedFlags & 0x30) == 0) {
         dirty |= composer.changed(label) ? 32 : 16;
      }

      if ((changedFlags & 0x180) == 0) {
         dirty |= composer.changedInstance(onClick) ? 256 : 128;
      }

      int dirtyAll = dirty | 0xc00;
      int focusRequesterDefault = defaultFlags & 0x10;
      FocusRequester resolvedFocusRequester;
      if (focusRequesterDefault != 0) {
         dirtyAll = dirty | 0x6c00;
         resolvedFocusRequester = focusRequester;
      } else if ((changedFlags & 0x6000) == 0) {
         resolvedFocusRequester = focusRequester;
         dirtyAll |= composer.changed(focusRequester) ? 16384 : 8192;
      } else {
         resolvedFocusRequester = focusRequester;
      }

      Modifier resolvedModifier;
      if (composer.shouldExecute(dirtyAll & 1, (dirtyAll & 0x2493) != 9362)) {
         if (focusRequesterDefault != 0) {
            resolvedFocusRequester = null;
         }

         ScreenSize dimens = (ScreenSize) composer.consume(ThemeLocals.LOCAL_DIMENS);
         float minHeight = dimens.controlHeight;
         EmptyModifier empty = EmptyModifier.INSTANCE;
         // dirtyAll >> 6 & 0xe moves the onClick change bits into the first parameter slot of
         // renderAnimatedPanel.
         renderAnimatedPanel(onClick, SizeModifiers.minHeight(empty, minHeight).then(resolvedFocusRequester != null ? ColorUtils.focusRequester(empty, resolvedFocusRequester) : empty), null,
               ShapeKt.rounded(dimens.cornerRadius + 2.0F), 0L, AppColors.SURFACE_VARIANT, null, 0.0F, 0.0F, false, null,
               ComposableLambdas.remember(-1885832861, new OverlayContent(dimens, icon, label, 0), composer), composer, dirtyAll >> 6 & 0xe, 2004);
         resolvedModifier = empty;
      } else {
         composer.skipToGroupEnd();
         resolvedModifier = modifier;
      }

      ScopeUpdate scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new OverlayRestart(icon, label, onClick, resolvedModifier, resolvedFocusRequester, changedFlags, defaultFlags);
      }

   }

   /**
    * Renders the two-colour "VODPlay" wordmark. The style defaults to the theme headline, and the
    * modifier argument is not applied.
    */
   public static final void renderVodPlayLabel(Modifier modifier, TextStyle style, Composer composer, int changedFlags, int defaultFlags) {
      composer.startRestartGroup(233852566);
      int dirty = changedFlags | 6;
      int styleFlag;
      TextStyle resolvedStyle;
      if ((defaultFlags & 2) == 0) {
         resolvedStyle = style;
         if (composer.changed(style)) {
            styleFlag = 32;
         } else {
            styleFlag = 16;
         }
      } else {
         resolvedStyle = style;
         styleFlag = 16;
      }

      int dirtyAll = dirty | styleFlag;
      Modifier resolvedModifier;
      if (composer.shouldExecute(dirtyAll & 1, (dirtyAll & 0x13) != 18)) {
         composer.startDefaults();
         if ((changedFlags & 1) != 0 && !composer.getDefaultsInvalid()) {
            composer.skipToGroupEnd();
            // When defaults are skipped, the style's change bits are cleared if the style was
            // defaulted, because the stored value came from the theme and not from the caller.
            dirtyAll = (defaultFlags & 2) != 0 ? dirtyAll & ~0x70 : dirtyAll;
            resolvedModifier = modifier;
         } else {
            int styleDefault = defaultFlags & 2;
            EmptyModifier empty = EmptyModifier.INSTANCE;
            if (styleDefault != 0) {
               resolvedStyle = ((Typography) composer.consume(ThemeLocals.LOCAL_TYPOGRAPHY)).headline;
               dirtyAll &= ~0x70;
            }

            resolvedModifier = empty;
         }

         composer.endDefaults();
         StyledTextBuilder builder = new StyledTextBuilder();
         int vodStyle = builder.push(new SpanStyle(AppColors.ON_SURFACE, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534));
         try {
            builder.append("VOD");
         } finally {
            builder.pop(vodStyle);
         }

         int playStyle = builder.push(new SpanStyle(AppColors.PRIMARY, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534));
         try {
            builder.append("Play");
         } finally {
            builder.pop(playStyle);
         }

         TextComposables.annotatedText(builder.build(), resolvedModifier, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, null, resolvedStyle, composer, 48, dirtyAll << 21 & 0xe000000, 262140);
      } else {
         composer.skipToGroupEnd();
         resolvedModifier = modifier;
      }

      ScopeUpdate scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new PairRestart(resolvedModifier, resolvedStyle, changedFlags, defaultFlags, 2);
      }

   }

   /**
    * Shared focusable, clickable container. While focused it animates its scale to focusedScale,
    * lifts its z-index to 1, switches to the focused colour and draws a focus-coloured border;
    * otherwise it draws the optional border. content receives the focus flag.
    */
   public static final void renderAnimatedPanel(Function0 onClick, Modifier modifier, Function0 onLongClick, CornerShape shape, long containerColor, long focusedContainerColor, BoxedColor border,
         float borderWidth, float focusedScale, boolean focusable, InteractionSource interactionSource, ContentSpec content, Composer composer, int changedFlags, int defaultFlags) {
      onClick.getClass();
      composer.startRestartGroup(-1850133772);
      int dirty;
      if ((changedFlags & 6) == 0) {
         dirty = (composer.changedInstance(onClick) ? 4 : 2) | changedFlags;
      } else {
         dirty = changedFlags;
      }

      int modifierDefault = defaultFlags & 2;
      Modifier resolvedModifier;
      if (modifierDefault != 0) {
         dirty |= 0x30;
         resolvedModifier = modifier;
      } else if ((changedFlags & 0x30) == 0) {
         resolvedModifier = modifier;
         dirty |= composer.changed(modifier) ? 32 : 16;
      } else {
         resolvedModifier = modifier;
      }

      int longClickDefault = defaultFlags & 4;
      Function0 resolvedLongClick;
      if (longClickDefault != 0) {
         dirty |= 0x180;
         resolvedLongClick = onLongClick;
      } else if ((changedFlags & 0x180) == 0) {
         resolvedLongClick = onLongClick;
         dirty |= composer.changedInstance(onLongClick) ? 256 : 128;
      } else {
         resolvedLongClick = onLongClick;
      }

      if ((changedFlags & 0xc00) == 0) {
         dirty |= composer.changed(shape) ? 2048 : 1024;
      }

      if ((changedFlags & 0x6000) == 0) {
         int flag;
         if ((defaultFlags & 0x10) == 0 && composer.changedLong(containerColor)) {
            flag = 16384;
         } else {
            flag = 8192;
         }

         dirty |= flag;
      }

      if ((0x30000 & changedFlags) == 0) {
         int flag;
         if ((defaultFlags & 0x20) == 0 && composer.changedLong(focusedContainerColor)) {
            flag = 131072;
         } else {
            flag = 65536;
         }

         dirty |= flag;
      }

      BoxedColor resolvedBorder;
      if ((0x180000 & changedFlags) == 0) {
         int flag;
         if ((defaultFlags & 0x40) == 0) {
            resolvedBorder = border;
            if (composer.changed(border)) {
               flag = 1048576;
            } else {
               flag = 524288;
            }
         } else {
            resolvedBorder = border;
            flag = 524288;
         }

         dirty |= flag;
      } else {
         resolvedBorder = border;
      }

      int borderWidthDefault = defaultFlags & 0x80;
      if (borderWidthDefault != 0) {
         dirty |= 0xc00000;
      } else if ((changedFlags & 0xc00000) == 0) {
         dirty |= composer.changedFloat(borderWidth) ? 8388608 : 4194304;
      }

      int scaleDefault = defaultFlags & 0x100;
      if (scaleDefault != 0) {
         dirty |= 0x6000000;
      } else if ((changedFlags & 0x6000000) == 0) {
         dirty |= composer.changedFloat(focusedScale) ? 67108864 : 33554432;
      }

      int focusableDefault = defaultFlags & 0x200;
      if (focusableDefault != 0) {
         dirty |= 0x30000000;
      } else if ((changedFlags & 0x30000000) == 0) {
         dirty |= composer.changedBoolean(focusable) ? 536870912 : 268435456;
      }

      InteractionSource resolvedSource;
      // Ten parameters: 0x12492493 masks their "changed" bits, and 306783378 is the all-unchanged
      // value.
      if (composer.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378)) {
         composer.startDefaults();
         Sentinel empty = ComposerKt.EMPTY;
         Modifier borderModifier = EmptyModifier.INSTANCE;
         float fullZIndex = 1.0F;
         if ((changedFlags & 1) != 0 && !composer.getDefaultsInvalid()) {
            composer.skipToGroupEnd();
            if ((defaultFlags & 0x10) != 0) {
               dirty &= ~0xe000;
            }

            if ((defaultFlags & 0x20) != 0) {
               dirty &= ~0x70000;
            }

            if ((defaultFlags & 0x40) != 0) {
               dirty &= ~0x380000;
            }

            resolvedSource = interactionSource;
         } else {
            if (modifierDefault != 0) {
               resolvedModifier = borderModifier;
            }

            if (longClickDefault != 0) {
               resolvedLongClick = null;
            }

            if ((defaultFlags & 0x10) != 0) {
               containerColor = AppColors.SURFACE;
               dirty &= ~0xe000;
            }

            if ((defaultFlags & 0x20) != 0) {
               dirty &= ~0x70000;
               // A defaulted focused colour copies the resolved container colour. This therefore
               // has to run after the containerColor default above.
               focusedContainerColor = containerColor;
            }

            if ((defaultFlags & 0x40) != 0) {
               long outline = AppColors.OUTLINE;
               resolvedBorder = new BoxedColor(outline);
               dirty &= ~0x380000;
            }

            if (borderWidthDefault != 0) {
               borderWidth = 1.0F;
            }

            focusedScale = scaleDefault != 0 ? 1.0F : focusedScale;
            if (focusableDefault != 0) {
               focusable = true;
            }

            Object remembered = composer.rememberedValue();
            if (remembered == empty) {
               remembered = new InteractionSource();
               composer.updateRememberedValue(remembered);
            }

            resolvedSource = (InteractionSource) remembered;
         }

         composer.endDefaults();
         ReadableState focused = InteractionUtils.collectIsFocused(resolvedSource, composer, 6);
         float targetScale = ((Boolean) focused.getValue()).booleanValue() ? focusedScale : 1.0F;
         int animationFlag = AnimationDefaults.FLAG;
         composer.startReplaceGroup(1144115775);
         // The spring with a 0.01 visibility threshold is kept in its own replace group and
         // rebuilt only if that threshold changes.
         boolean thresholdChanged = composer.changedFloat(0.01F);
         Object rememberedSpec = composer.rememberedValue();
         if (thresholdChanged || rememberedSpec == empty) {
            rememberedSpec = ComposeUtils.springOf(3, 0.01F);
            composer.updateRememberedValue(rememberedSpec);
         }

         AnimationSpec animationSpec = (AnimationSpec) rememberedSpec;
         composer.endGroup(false);
         Float target = targetScale;
         ValueConverter converter = Converters.FLOAT;
         Object rememberedOverride = composer.rememberedValue();
         if (rememberedOverride == empty) {
            rememberedOverride = StateFactory.mutableStateOf(null);
            composer.updateRememberedValue(rememberedOverride);
         }

         ReadableState overrideState = (MutableState) rememberedOverride;
         Object rememberedAnimatable = composer.rememberedValue();
         if (rememberedAnimatable == empty) {
            rememberedAnimatable = new Animatable(target, converter, null);
            composer.updateRememberedValue(rememberedAnimatable);
         }

         Animatable animatable = (Animatable) rememberedAnimatable;
         MutableState finishedListener = StateFactory.rememberUpdatedState(null, composer);
         MutableState currentSpec = StateFactory.rememberUpdatedState(animationSpec, composer);
         Object rememberedChannel = composer.rememberedValue();
         if (rememberedChannel == empty) {
            // The spring target is pushed through a remembered channel by a side effect on every
            // composition, and a launched effect collects it into the Animatable. Quick focus
            // changes then retarget the same animation instead of starting a new one.
            rememberedChannel = ComposeDefaults.channel(-1, 6, null);
            composer.updateRememberedValue(rememberedChannel);
         }

         Channel channel = (Channel) rememberedChannel;
         boolean sendChanged = composer.changedInstance(channel) | composer.changedInstance(target);
         Object sendEffect = composer.rememberedValue();
         if (sendChanged || sendEffect == empty) {
            sendEffect = new ChannelSend(3, channel, target);
            composer.updateRememberedValue(sendEffect);
         }

         Effects.sideEffect((Function0) sendEffect, composer);
         boolean collectChanged = composer.changedInstance(channel) | composer.changedInstance(animatable) | composer.changed(currentSpec) | composer.changed(finishedListener);
         Object collectEffect = composer.rememberedValue();
         if (collectChanged || collectEffect == empty) {
            collectEffect = new AnimationCollector(channel, animatable, currentSpec, finishedListener, null, 0);
            composer.updateRememberedValue(collectEffect);
         }

         Effects.launchedEffect((Function2) collectEffect, composer, channel);
         // The override state is always null here, so the scale is read from the animatable's
         // value.
         ReadableState scaleState = (ReadableState) overrideState.getValue();
         if (scaleState == null) {
            scaleState = animatable.valueState;
         }

         float focusBorderWidth = ((ScreenSize) composer.consume(ThemeLocals.LOCAL_DIMENS)).focusBorderWidth;
         float zIndex = !((Boolean) focused.getValue()).booleanValue() ? 0.0F : fullZIndex;
         Modifier layered = resolvedModifier.then(new ZIndexElement(zIndex));
         boolean scaleChanged = composer.changed(scaleState);
         Object layerBlock = composer.rememberedValue();
         if (scaleChanged || layerBlock == empty) {
            layerBlock = new IndexedAction(15, scaleState);
            composer.updateRememberedValue(layerBlock);
         }

         Modifier scaled = ComposeUtils.clip(InteractionUtils.graphicsLayer(layered, (Function1) layerBlock), shape);
         Modifier colored = DrawHelpers.background(((Boolean) focused.getValue()).booleanValue() ? focusedContainerColor : containerColor, scaled);
         if ((Boolean) focused.getValue()) {
            borderModifier = ModifierHelpers.border(borderModifier, focusBorderWidth, AppColors.FOCUS, shape);
         } else if (resolvedBorder != null) {
            borderModifier = ModifierHelpers.border(borderModifier, borderWidth, resolvedBorder.value, shape);
         }

         Modifier withBorder = colored.then(borderModifier);
         // The focus properties are rebuilt only when the focusable flag changed.
         int focusableChanged = (dirty & 0x70000000) == 536870912 ? 1 : 0;
         Object properties = composer.rememberedValue();
         if (focusableChanged != 0 || properties == empty) {
            properties = new FocusableProperty(focusable);
            composer.updateRememberedValue(properties);
         }

         Modifier clickable = KotlinHelpers.clickable(ModifierHelpers.focusProperties(withBorder, (Function1) properties), resolvedSource, Ripples.ripple(3, AppColors.ON_SURFACE), resolvedLongClick, onClick, 444);
         MeasurePolicy boxPolicy = Boxes.measurePolicy(LayoutConstants.TOP_START, false);
         int hashCode = Long.hashCode(composer.compoundKeyHash);
         LocalMap localMap = composer.currentLocalMap();
         Modifier materialized = ModifierHelpers.materialize(composer, clickable);
         UiNode.COMPANION.getClass();
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(NodeFactory.CONSTRUCTOR);
         } else {
            composer.useNode();
         }

         NodeUpdater.set(LayoutConstants.SET_MEASURE_POLICY, composer, boxPolicy);
         NodeUpdater.set(LayoutConstants.SET_LOCALS, composer, localMap);
         Integer keyHash = hashCode;
         NodeUpdater.set(LayoutConstants.SET_KEY_HASH, composer, keyHash);
         NodeUpdater.reconcile(composer);
         NodeUpdater.set(LayoutConstants.SET_MODIFIER, composer, materialized);
         Boolean isFocused = (Boolean) focused.getValue();
         isFocused.getClass();
         Integer contentFlags = 390;
         // 390 passes stable flags for the scope and the focus argument to the content lambda.
         content.invoke(BoxScopes.INSTANCE, isFocused, composer, contentFlags);
         composer.endGroup(true);
      } else {
         composer.skipToGroupEnd();
         resolvedSource = interactionSource;
      }

      ScopeUpdate scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new AnimatedPanelRestart(onClick, resolvedModifier, resolvedLongClick, shape, containerColor, focusedContainerColor, resolvedBorder, borderWidth, focusedScale, focusable, resolvedSource,
               content, changedFlags, defaultFlags);
      }

   }

   /**
    * A labelled text field. In password mode it adds a show/hide toggle and a password keyboard.
    * The IME action defaults to 6 and the keyboard type to 1; show and hide labels default to
    * empty strings.
    */
   public static final void renderDetailCard(String value, Function1 onValueChange, String label, Modifier modifier, String placeholder, int keyboardType, int imeAction, boolean isPassword, String showLabel,
         String hideLabel, Function0 onSubmit, Composer composer, int changedFlags, int defaultFlags) {
      value.getClass();
      onValueChange.getClass();
      label.getClass();
      composer.startRestartGroup(-1295465670);
      int dirty = (composer.changed(value) ? 4 : 2) | changedFlags | (composer.changedInstance(onValueChange) ? 32 : 16) | (composer.changed(label) ? 256 : 128);
      int dirtyWithModifier = dirty | 0xc00;
      int placeholderDefault = defaultFlags & 0x10;
      String resolvedPlaceholder;
      if (placeholderDefault != 0) {
         dirtyWithModifier = dirty | 0x6c00;
         resolvedPlaceholder = placeholder;
      } else if ((changedFlags & 0x6000) == 0) {
         resolvedPlaceholder = placeholder;
         dirtyWithModifier |= composer.changed(placeholder) ? 16384 : 8192;
      } else {
         resolvedPlaceholder = placeholder;
      }

      int keyboardTypeDefault = defaultFlags & 0x20;
      if (keyboardTypeDefault != 0) {
         dirtyWithModifier |= 0x30000;
      } else if ((0x30000 & changedFlags) == 0) {
         dirtyWithModifier |= composer.changedInt(keyboardType) ? 131072 : 65536;
      }

      int imeActionDefault = defaultFlags & 0x40;
      if (imeActionDefault != 0) {
         dirtyWithModifier |= 0x180000;
      } else if ((0x180000 & changedFlags) == 0) {
         dirtyWithModifier |= composer.changedInt(imeAction) ? 1048576 : 524288;
      }

      int passwordDefault = defaultFlags & 0x80;
      if (passwordDefault != 0) {
         dirtyWithModifier |= 0xc00000;
      } else if ((changedFlags & 0xc00000) == 0) {
         dirtyWithModifier |= composer.changedBoolean(isPassword) ? 8388608 : 4194304;
      }

      int showLabelDefault = defaultFlags & 0x100;
      int dirtyWithShow;
      if (showLabelDefault != 0) {
         dirtyWithShow = dirtyWithModifier | 0x6000000;
      } else {
         dirtyWithShow = dirtyWithModifier | (composer.changed(showLabel) ? 67108864 : 33554432);
      }

      int hideLabelDefault = defaultFlags & 0x200;
      int dirtyAll;
      if (hideLabelDefault != 0) {
         dirtyAll = dirtyWithShow | 0x30000000;
      } else {
         dirtyAll = dirtyWithShow | (composer.changed(hideLabel) ? 536870912 : 268435456);
      }

      int submitDefault = defaultFlags & 0x400;
      int dirtySubmit;
      if (submitDefault != 0) {
         // onSubmit has its own flag word because dirtyAll has no bits left for an eleventh
         // parameter. 6 marks a defaulted value as static.
         dirtySubmit = 6;
      } else {
         dirtySubmit = composer.changedInstance(onSubmit) ? 4 : 2;
      }

      Modifier resolvedModifier;
      String resolvedShow;
      String resolvedHide;
      int resolvedImeAction;
      Function0 resolvedSubmit;
      // The body runs if any of the first ten parameters changed, or if onSubmit changed
      // ((dirtySubmit & 3) != 2).
      if (composer.shouldExecute(dirtyAll & 1, (dirtyAll & 0x12492493) != 306783378 || (dirtySubmit & 3) != 2)) {
         if (placeholderDefault != 0) {
            resolvedPlaceholder = null;
         }

         if (keyboardTypeDefault != 0) {
            keyboardType = 1;
         }

         if (imeActionDefault != 0) {
            imeAction = 6;
         }

         if (passwordDefault != 0) {
            isPassword = false;
         }

         if (showLabelDefault != 0) {
            resolvedShow = "";
         } else {
            resolvedShow = showLabel;
         }

         if (hideLabelDefault != 0) {
            resolvedHide = "";
         } else {
            resolvedHide = hideLabel;
         }

         resolvedSubmit = submitDefault != 0 ? null : onSubmit;
         ScreenSize dimens = (ScreenSize) composer.consume(ThemeLocals.LOCAL_DIMENS);
         Object remembered = composer.rememberedValue();
         Sentinel empty = ComposerKt.EMPTY;
         if (remembered == empty) {
            remembered = new InteractionSource();
            composer.updateRememberedValue(remembered);
         }

         InteractionSource interactionSource = (InteractionSource) remembered;
         ReadableState focused = InteractionUtils.collectIsFocused(interactionSource, composer, 6);
         Object rememberedVisible = composer.rememberedValue();
         if (rememberedVisible == empty) {
            rememberedVisible = StateFactory.mutableStateOf(Boolean.FALSE);
            composer.updateRememberedValue(rememberedVisible);
         }

         MutableState passwordVisible = (MutableState) rememberedVisible;
         CornerShape shape = ShapeKt.rounded(dimens.cornerRadius + 2.0F);
         EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
         Modifier columnModifier = SizeModifiers.fillMaxWidth(emptyModifier, 1.0F);
         ColumnMeasurePolicy columnPolicy = Columns.measurePolicy(ComposeDefaults.COLUMN_ARRANGEMENT, LayoutConstants.START, composer, 0);
         int hashCode = Long.hashCode(composer.compoundKeyHash);
         LocalMap columnLocals = composer.currentLocalMap();
         Modifier columnMaterialized = ModifierHelpers.materialize(composer, columnModifier);
         UiNode.COMPANION.getClass();
         composer.startReusableNode();
         boolean inserting = composer.inserting;
         NodeConstructor constructor = NodeFactory.CONSTRUCTOR;
         if (inserting) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }

         NodeSetter setMeasurePolicy = LayoutConstants.SET_MEASURE_POLICY;
         NodeUpdater.set(setMeasurePolicy, composer, columnPolicy);
         NodeSetter setLocals = LayoutConstants.SET_LOCALS;
         NodeUpdater.set(setLocals, composer, columnLocals);
         Integer keyHash = hashCode;
         NodeSetter setKeyHash = LayoutConstants.SET_KEY_HASH;
         NodeUpdater.set(setKeyHash, composer, keyHash);
         NodeUpdater.reconcile(composer);
         NodeSetter setModifier = LayoutConstants.SET_MODIFIER;
         NodeUpdater.set(setModifier, composer, columnMaterialized);
         CompositionLocal typographyLocal = ThemeLocals.LOCAL_TYPOGRAPHY;
         TextStyle captionStyle = ((Typography) composer.consume(typographyLocal)).caption;
         TextComposables.text(label, null, ((Boolean) focused.getValue()).booleanValue() ? AppColors.PRIMARY : AppColors.SECONDARY_TEXT, 0L, 0L, null, 0L, 0, false, 0, 0,
               captionStyle, composer, dirtyAll >> 6 & 0xe, 0, 131066);
         LayoutUtils.spacer(composer, SizeModifiers.height(emptyModifier, 6.0F));
         VerticalAlignment alignment = LayoutConstants.CENTER_VERTICALLY;
         RowMeasurePolicy rowPolicy = Rows.measurePolicy(ComposeDefaults.ROW_ARRANGEMENT, alignment, composer, 48);
         int rowHashCode = Long.hashCode(composer.compoundKeyHash);
         LocalMap rowLocals = composer.currentLocalMap();
         Modifier rowMaterialized = ModifierHelpers.materialize(composer, emptyModifier);
         composer.startReusableNode();
         if (composer.inserting) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }

         NodeUpdater.set(setMeasurePolicy, composer, rowPolicy);
         NodeUpdater.set(setLocals, composer, rowLocals);
         NodeHelpers.setKeyHash(rowHashCode, composer, setKeyHash, composer);
         NodeUpdater.set(setModifier, composer, rowMaterialized);
         Modifier field = ComposeUtils.clip(SizeModifiers.widthIn(new WeightElement(1.0F, true), dimens.controlWidth, Float.NaN), shape);
         Modifier decorated = ModifierHelpers.border(DrawHelpers.background(AppColors.SURFACE, field), ((Boolean) focused.getValue()).booleanValue() ? dimens.focusBorderWidth : 1.0F,
               ((Boolean) focused.getValue()).booleanValue() ? AppColors.FOCUS : AppColors.OUTLINE, shape);
         TextStyle style = TextStyle.copy(((Typography) composer.consume(typographyLocal)).body, AppColors.ON_SURFACE, 0L, null, null, 0L, 0L, null, 16777214);
         SolidBrush cursorBrush = new SolidBrush(AppColors.PRIMARY);
         // The text is masked only when password mode is on and the visibility toggle is off.
         VisualTransformation transformation = isPassword && !((Boolean) passwordVisible.getValue()).booleanValue() ? new PasswordTransformation() : Transformations.NONE;
         // Password mode replaces the caller's keyboard type with 7.
         int resolvedKeyboardType = isPassword ? 7 : keyboardType;
         boolean autoCorrect = !dimens.isTvMode();
         KeyboardConfig keyboardOptions = new KeyboardConfig(resolvedKeyboardType, resolvedImeAction = imeAction, autoCorrect, 81);
         KeyboardActionSet keyboardActions;
         if (resolvedSubmit != null) {
            composer.startReplaceGroup(1113195482);
            int submitChanged = (dirtySubmit & 0xe) == 4 ? 1 : 0;
            Object submitAction = composer.rememberedValue();
            if (submitChanged != 0 || submitAction == empty) {
               submitAction = new InvokeCallback(resolvedSubmit, 0);
               composer.updateRememberedValue(submitAction);
            }

            Function1 onDone = (Function1) submitAction;
            // With an onSubmit, the Done action invokes it. Without one, the default actions
            // apply.
            keyboardActions = new KeyboardActionSet(onDone, null, 62);
            composer.endGroup(false);
         } else {
            composer.startReplaceGroup(1113197371);
            composer.endGroup(false);
            keyboardActions = KeyboardActionSet.DEFAULT;
         }

         TextFields.basicTextField(value, onValueChange, decorated, false, style, keyboardOptions, keyboardActions, true, 0, 0, transformation, null, interactionSource, cursorBrush,
               ComposableLambdas.remember(1778962257, new DetailCardContent(dimens, value, resolvedPlaceholder, 0), composer), composer, dirtyAll & 0xe | 0x6000000 | dirtyAll & 0x70, 199680,
               5656);
         if (isPassword) {
            composer.startReplaceGroup(149937701);
            LayoutUtils.spacer(composer, SizeModifiers.width(emptyModifier, dimens.smallSpacing));
            String toggleLabel = ((Boolean) passwordVisible.getValue()).booleanValue() ? resolvedHide : resolvedShow;
            Object toggle = composer.rememberedValue();
            if (toggle == empty) {
               toggle = new ToggleState(passwordVisible, 6);
               composer.updateRememberedValue(toggle);
            }

            // Flags 48 and 508 mark onClick as stable and every optional argument as defaulted.
            // The false arguments for selected, enabled and focusable are therefore replaced by
            // false, true and true.
            renderSectionSheet(toggleLabel, (Function0) toggle, null, null, null, false, false, null, false, composer, 48, 508);
            composer.endGroup(false);
         } else {
            composer.startReplaceGroup(150130862);
            composer.endGroup(false);
         }

         composer.endGroup(true);
         composer.endGroup(true);
         resolvedModifier = emptyModifier;
      } else {
         composer.skipToGroupEnd();
         resolvedShow = showLabel;
         resolvedHide = hideLabel;
         resolvedSubmit = onSubmit;
         resolvedImeAction = imeAction;
         resolvedModifier = modifier;
      }

      ScopeUpdate scope = composer.endRestartGroup();
      if (scope != null) {
         scope.block = new DetailCardRestart(value, onValueChange, label, resolvedModifier, resolvedPlaceholder, keyboardType, resolvedImeAction, isPassword, resolvedShow, resolvedHide, resolvedSubmit,
               changedFlags, defaultFlags);
      }

   }

   /**
    * Returns a packed width and height, not a colour. The height is cardHeight × 0.86, further
    * scaled by 0.78 unless bit 0 is set, and the width is 1.58 times the height. For example,
    * cardHeight 200 gives 172 × 0.78 = 134.16 high and about 212 wide.
    */
   public static final long getContentColor(Composer composer, int defaultFlags) {
      float factor = (defaultFlags & 1) != 0 ? 1.0F : 0.78F;
      float height = ((ScreenSize) composer.consume(ThemeLocals.LOCAL_DIMENS)).cardHeight * 0.86F * factor;
      return DrawHelpers.packSize(1.58F * height, height);
   }

   /**
    * Returns the current time in milliseconds, refreshed every interval: 15000 when bit 0 of
    * defaultFlags is set, otherwise 5000. A value supplied through localProvider replaces the
    * clock.
    */
   public static final long getRefreshIntervalMillis(int changedFlags, int defaultFlags, Composer composer) {
      composer.startReplaceGroup(-424850964);
      int changedResult = 1;
      long interval;
      if ((defaultFlags & 1) != 0) {
         interval = 15000L;
      } else {
         interval = 5000L;
      }

      Number override = (Long) composer.consume(MediaCardComposables.localProvider);
      long longValue;
      if (override != null) {
         longValue = override.longValue();
      } else {
         Object remembered = composer.rememberedValue();
         Sentinel empty = ComposerKt.EMPTY;
         if (remembered == empty) {
            // The clock starts at the wall time on first composition and is then advanced by the
            // ticker.
            long currentTimeMillis = System.currentTimeMillis();
            remembered = new LongState(currentTimeMillis);
            composer.updateRememberedValue(remembered);
         }

         LongState clock = (LongState) remembered;
         Long key = interval;
         // The ticker is rebuilt only when the interval's change bits, or a composer comparison,
         // report a change. Bits equal to 4 mean "known changed".
         int intervalChanged = ((changedFlags & 0xe ^ 6) <= 4 || !composer.changedLong(interval)) && (changedFlags & 6) != 4 ? 0 : changedResult;
         Object ticker = composer.rememberedValue();
         if (intervalChanged != 0 || ticker == empty) {
            ticker = new ClockTicker(interval, clock, null);
            composer.updateRememberedValue(ticker);
         }

         // The effect is keyed on the interval, so a new interval restarts the ticking loop.
         Effects.launchedEffect((Function2) ticker, composer, key);
         longValue = clock.getLongValue();
      }

      composer.endGroup(false);
      return longValue;
   }
}
