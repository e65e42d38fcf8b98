/*
 * Builds the shared Compose pieces of the media screens: a poster tile with an initials fallback,
 * labels, captions and tags, a progress track, two text fields, a segmented list, text and icon
 * buttons, a wordmark, and helpers for a card size and a refreshing time. renderAnimatedPanel is
 * the focusable container under the list and both buttons. Each of these gives it a click
 * callback, colours and a content lambda from a private factory. renderDetailCard nests
 * renderSectionSheet as its show/hide toggle. Remembered state sits in composer slots that are
 * read back by position, so calls must keep their order.
 */
package unnamed;

import android.content.Context;

import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.Spring;
import androidx.compose.foundation.interaction.FocusInteractionKt;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotLongStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ZIndexModifierKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.focus.FocusPropertiesKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.input.PasswordVisualTransformation;
import androidx.compose.ui.text.input.VisualTransformation;

import coil3.network.ImageRequestsKt;
import coil3.network.NetworkHeaders;
import coil3.request.ImageRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * Composable building blocks for media cards and controls: poster images, labels, tags, progress
 * bars, lists, buttons and text fields. Each render method follows the same protocol: open a
 * restart group, work out which arguments changed, either emit UI or skip, then register a restart
 * block through updateScope so the same call can be replayed with the same arguments. The bodies
 * handed to Box, Row, Column and the text fields are Java lambdas; the content a card shows is a
 * lambda of (BoxScope, focused, composer, changed), which callers wrap with rememberComposableLambda.
 *
 * Colours are the ColorPalette's: the accent is the fill of what is selected or in progress, text on
 * it is drawn in the Background colour, and the focus ring is Neutral (white), so that a focused
 * selected button still shows its ring.
 */
public abstract class MediaCardComposables {
   /**
    * Optional fixed value for getRefreshIntervalMillis. Its default factory yields null, which
    * lets that method run its own clock; a provided Long is returned unchanged. Because this local
    * is static, changing the provided value recomposes everything under the provider, not only the
    * code that reads it.
    */
   public static final ProvidableCompositionLocal<Long> localProvider = CompositionLocalKt.staticCompositionLocalOf(() -> null);
   /**
    * Fill painted inside the poster's clipped shape. It is what shows behind the initials, and
    * around the image, wherever nothing covers it.
    */
   public static final long placeholderColor = ColorKt.Color(4280034352L);
   /** Fill of an unselected choice in a segmented list: transparent, so the list's surface shows. */
   private static final long UNSELECTED = 0L;
   /** A tag chip's text and fill. */
   private static final long TAG_TEXT = ColorPalette.TextPrimary;
   private static final long TAG_BACKGROUND = ColorPalette.SurfaceElevated;
   /** The border and ring of a focused control. */
   private static final long FOCUS = ColorPalette.Neutral;
   /** Text and icons drawn on the accent fill of a selected control. */
   private static final long ON_ACCENT = ColorPalette.Background;

   /**
    * The sentinel that rememberedValue returns for a slot that has never been written. Each
    * "remembered == empty()" check below is therefore true on the first pass through that slot,
    * which is when the value is created and stored with updateRememberedValue.
    */
   private static Object empty() {
      return Composer.Companion.getEmpty();
   }

   /**
    * Draws a rounded, bordered box with the item's title initials and, when a poster URL exists,
    * an async image on top. The image request carries a User-Agent header, falling back to
    * UserAgent.USER_AGENT, and a Referer header only when the item has one.
    */
   public static final void renderPosterImage(final StreamItem item, final Modifier modifier, final TextStyle textStyle, Composer composer,
         final int changedFlags) {
      // A null item fails here with a NullPointerException, before any group is opened.
      item.getClass();
      // Both header values are read here, outside the skip check, and are used below as keys of
      // the remembered image request.
      String referer = item.referrer;
      String userAgent = item.userAgent;
      // Every path below reaches endRestartGroup, so the group is closed whether the body runs or
      // is skipped.
      composer = composer.startRestartGroup(785101531);
      // Every parameter gets two bits: 4, 32 or 256 when it changed, and 2, 16 or 128 when it did
      // not. The mask 0x93 keeps the "changed" bits. A result of exactly 146 (2|16|128) means
      // nothing changed, so the body may be skipped.
      int dirty = changedFlags | (composer.changed(item) ? 4 : 2) | (composer.changed(modifier) ? 32 : 16) | (composer.changed(textStyle) ? 256 : 128);
      // When the arguments match the last pass, the composer may skip to the end of the group and
      // keep what it emitted then. Bit 0 of dirty, which the restart block sets through
      // changedFlags | 1, is handed to the composer together with that test.
      if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
         String imageUrl = item.posterUrl;
         // changed compares the URL with the value stored at this slot on the last pass and then
         // stores the new one. The check therefore occupies a slot of its own and must run on
         // every pass.
         boolean urlChanged = composer.changed(imageUrl);
         Object remembered = composer.rememberedValue();
         // The loaded flag is recreated whenever the URL changes, so a new poster starts out not
         // loaded and the initials show again.
         if (urlChanged || remembered == empty()) {
            // Under the structural equality policy, setting the same Boolean again invalidates
            // nothing, so repeated success callbacks for one image trigger no extra recomposition.
            remembered = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(remembered);
         }

         final MutableState<Boolean> loaded = (MutableState<Boolean>) remembered;
         // ImageRequest.Builder needs an Android Context, so the current LocalContext is read
         // here.
         Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
         // The non-short-circuit | makes all three changed calls run on every pass. With ||, a
         // true first result would skip the later calls, their slots would not be visited, and the
         // remembered request below would be read from the wrong slot. For example, a new referer
         // with the same URL and agent still rebuilds the request.
         boolean requestChanged = composer.changed(imageUrl) | composer.changed(userAgent) | composer.changed(referer);
         Object request = composer.rememberedValue();
         if (requestChanged || request == empty()) {
            if (imageUrl != null) {
               ImageRequest.Builder builder = new ImageRequest.Builder(context).data(imageUrl);
               // A null userAgent falls back to the shared default, so every poster request
               // carries an agent header.
               String agent = userAgent == null ? UserAgent.USER_AGENT : userAgent;
               Locale locale = Locale.ROOT;
               // Header names are lower-cased with Locale.ROOT, so they come out the same whatever
               // the device locale is.
               NetworkHeaders.Builder headers = new NetworkHeaders.Builder().set("User-Agent".toLowerCase(locale), agent);
               if (referer != null) {
                  headers.set("Referer".toLowerCase(locale), referer);
               }

               // httpHeaders attaches the built header set to the request builder before the final
               // build.
               request = ImageRequestsKt.httpHeaders(builder, headers.build()).build();
            } else {
               // With no URL there is nothing to load. The request is null, so the Box below emits
               // only the initials branch and an empty image group.
               request = null;
            }

            // A null request is stored as well. Null is not the empty sentinel, so later passes
            // reuse it until one of the three keys changes.
            composer.updateRememberedValue(request);
         }

         final ImageRequest imageRequest = (ImageRequest) request;
         // The same rounded shape serves for both the clip and the border, so the outline follows
         // the clipped corners exactly.
         RoundedCornerShape shape = Shapes.rounded(((Dimens) composer.consume(LocalDimens.dimensions)).cornerRadius);
         Modifier clipped = ClipKt.clip(modifier, shape);
         // Modifiers apply in order. The clip comes first, so the placeholder fill and the 1-wide
         // Outline border both stay inside the rounded shape.
         Modifier bordered = BackgroundModifiers.border(BackgroundModifiers.background(placeholderColor, clipped), 1.0F, ColorPalette.Outline, shape);
         // Box stacks its children and draws later ones on top. The image is emitted after the
         // initials, so it covers them once it paints.
         BoxKt.Box(bordered, Alignment.Companion.getCenter(), false, (box, c, boxChanged) -> {
            // The initials are drawn only while the loaded flag is false. The load callbacks flip
            // the flag so the initials hide once the image shows. The group keys differ in each
            // branch so the slot table stays aligned.
            if (!loaded.getValue()) {
               c.startReplaceGroup(1049068248);
               // The accent colour and bold weight are merged over the caller's style, so the
               // caller's size and other settings still apply.
               TextStyle initialsStyle = textStyle.merge(TextStyleSet.span(ColorPalette.Accent, FontWeight.Companion.getBold()));
               TextComposables.text(initials(item.name), null, ColorPalette.Accent, 0L, 0L, 3, 0L, 0, true, 1, 0, initialsStyle, c, 0, 0);
               c.endReplaceGroup();
            } else {
               c.startReplaceGroup(1049313613);
               c.endReplaceGroup();
            }

            if (imageRequest != null) {
               c.startReplaceGroup(1049367987);
               // The image fills the box minus a padding of 6 horizontally and 4 vertically, so
               // the placeholder fill shows in that margin around it.
               Modifier imagePadding = Paddings.symmetric(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), 6.0F, 4.0F);
               // Both callbacks are keyed on the loaded state instance, so they are recreated only
               // if that state object is replaced.
               boolean stateChanged = c.changed(loaded);
               Object loadAction = c.rememberedValue();
               if (stateChanged || loadAction == empty()) {
                  loadAction = (Function1<Object, Unit>) success -> {
                     loaded.setValue(Boolean.TRUE);
                     return Unit.INSTANCE;
                  };
                  c.updateRememberedValue(loadAction);
               }

               // This second changed call reads its own slot. Comparing the same state again keys
               // the fail callback exactly like the load callback.
               boolean stateChangedAgain = c.changed(loaded);
               Object failAction = c.rememberedValue();
               if (stateChangedAgain || failAction == empty()) {
                  failAction = (Function1<Object, Unit>) error -> {
                     // A failed load sets the flag back to false, so the initials return even if
                     // an earlier attempt had succeeded.
                     loaded.setValue(Boolean.FALSE);
                     return Unit.INSTANCE;
                  };
                  c.updateRememberedValue(failAction);
               }

               // Crop scaling fills the padded area while keeping the image's aspect ratio, and
               // cuts off whatever overflows. item.name also serves as the content description.
               AsyncImages.asyncImage(imageRequest, item.name, imagePadding, (Function1) loadAction, (Function1) failAction, ContentScale.Companion.getCrop(), c, 0);
               c.endReplaceGroup();
            } else {
               c.startReplaceGroup(1049710413);
               c.endReplaceGroup();
            }
            return Unit.INSTANCE;
         }, composer, 0, 0);
      } else {
         // Skipping keeps the previously emitted box, image request and callbacks in place.
         composer.skipToGroupEnd();
      }

      // The returned scope is null when this group cannot be restarted on its own. Only a non-null
      // scope gets the restart block.
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         // The restart block captures the original arguments so recomposition can call this
         // method again with them.
         scope.updateScope((c, f) -> {
            renderPosterImage(item, modifier, textStyle, c, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
         });
      }

   }

   /**
    * The initials shown until a poster is available. The title is split on spaces and common
    * punctuation, including both the ASCII apostrophe and the curly one; words whose first
    * character is not a letter or digit are dropped. With no usable words the badge shows "TV".
    * With one word it shows its first two characters upper-cased; for example "news" gives "NE".
    * With two or more words it joins the upper-cased first characters of the first two words
    * ("Big News" gives "BN"), keeping at most four characters.
    */
   static String initials(String title) {
      // A null title fails here with a NullPointerException rather than producing a badge.
      title.getClass();
      List<String> words = new ArrayList<>();
      // Each separator splits on its own, so a run of them, such as " - ", yields empty strings;
      // the length check below drops these.
      for (String word : title.split("[ \\-_|:.'\u2019]")) {
         // A word that starts with a symbol is dropped whole. For example, "(Live) News" keeps
         // only "News" and gives "NE".
         if (word.length() > 0 && Character.isLetterOrDigit(word.charAt(0))) {
            words.add(word);
         }
      }

      if (words.isEmpty()) {
         return "TV";
      } else if (words.size() == 1) {
         String word = words.get(0);
         // Math.min guards short words: a one-letter title such as "x" gives "X" instead of
         // failing in substring.
         return word.substring(0, Math.min(2, word.length())).toUpperCase(Locale.ROOT);
      } else {
         StringBuilder joined = new StringBuilder();
         // Only the first two words count, so "The Big News" gives "TB".
         for (String word : words.subList(0, 2)) {
            // The first code point, so a letter outside the basic plane stays whole.
            joined.append(new String(Character.toChars(word.codePointAt(0))).toUpperCase(Locale.ROOT));
         }
         // Upper-casing can turn one character into several, and a code point outside the basic
         // plane takes two chars. The joined text can therefore be longer than two chars, and the
         // cap keeps at most four.
         return joined.length() > 4 ? joined.substring(0, 4) : joined.toString();
      }
   }

   public static final void renderLabel(final String text, final Modifier modifier, Composer composer, final int changedFlags) {
      // A null text fails here, before the group opens.
      text.getClass();
      composer = composer.startRestartGroup(72033613);
      // The modifier's bits are fixed at 0x30, the static marking. With text unchanged, the masked
      // value is 2|16 = 18 and the body may be skipped. A changed text leaves 16, which differs
      // from 18, so the body runs.
      int dirty = changedFlags | (composer.changed(text) ? 4 : 2) | 0x30;
      if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
         // The box fills the space it is given, padded on every side by the theme spacing, and
         // centres the text.
         Modifier padded = Paddings.all(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), ((Dimens) composer.consume(LocalDimens.dimensions)).spacing);
         BoxKt.Box(padded, Alignment.Companion.getCenter(), false, (box, c, boxChanged) -> {
            TextStyle style = ((VodType) c.consume(LocalDimens.textStyles)).body;
            // The width is capped at 420 so that long messages wrap into a readable column, and
            // NaN leaves the lower bound open. The text is centred and uses the secondary colour
            // with the body style.
            TextComposables.text(text, SizeModifiers.widthIn(Modifier.Companion, Float.NaN, 420.0F), ColorPalette.TextSecondary, 0L, 0L, 3, 0L, 0,
                  true, 0, 0, style, c, 0, 0);
            return Unit.INSTANCE;
         }, composer, 0, 0);
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope((c, f) -> {
            renderLabel(text, modifier, c, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
         });
      }

   }

   public static final void renderKeyValueList(final List<Pair<String, String>> entries, final Modifier modifier, Composer composer, final int changedFlags) {
      composer = composer.startRestartGroup(1810876572);
      // changed compares the list with equals, so a new list holding equal pairs counts as
      // unchanged.
      int dirty = changedFlags | (composer.changed(entries) ? 4 : 2) | 0x30;
      if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
         // The gap between entries is 1.4 times the theme spacing; a spacing of 10 gives 14.
         float spacing = ((Dimens) composer.consume(LocalDimens.dimensions)).spacing * 1.4F;
         RowKt.Row(Modifier.Companion, SpacedArrangement.spacedBy(spacing), Alignment.Companion.getCenterVertically(), (row, c, rowChanged) -> {
            // The loop emits a varying number of texts, so it sits in its own replace group that
            // can be rebuilt as a whole when the count changes.
            c.startReplaceGroup(-613027915);
            TextStyle caption = ((VodType) c.consume(LocalDimens.textStyles)).caption;
            for (Pair<String, String> entry : entries) {
               // 16 is the builder's starting capacity in chars, not a limit.
               AnnotatedString.Builder builder = new AnnotatedString.Builder(16);
               // pushStyle returns the index of the style it opens, and pop with that index closes
               // it. The finally clause closes it even if append throws, so later text is not left
               // inside the span.
               int keyStyle = builder.pushStyle(TextStyleSet.span(ColorPalette.TextPrimary, FontWeight.Companion.getBold()));
               try {
                  builder.append(entry.getFirst());
               } finally {
                  builder.pop(keyStyle);
               }

               // The separating space is appended outside both styles, so it takes the base colour
               // passed to annotatedText.
               builder.append(" ");
               int valueStyle = builder.pushStyle(TextStyleSet.span(ColorPalette.TextSecondary, null));
               try {
                  builder.append(entry.getSecond());
               } finally {
                  builder.pop(valueStyle);
               }

               // For example, ("Year", "2020") renders a bold primary "Year", then a space, then
               // "2020" in the secondary colour. Each entry becomes one text in the row.
               TextComposables.annotatedText(builder.toAnnotatedString(), null, ColorPalette.TextPrimary, caption, c, 0);
            }
            c.endReplaceGroup();
            return Unit.INSTANCE;
         }, composer, 0, 0);
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope((c, f) -> {
            renderKeyValueList(entries, modifier, c, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
         });
      }

   }

   public static final void renderTag(final String text, Modifier modifier, Composer composer, final int changedFlags, final int defaultFlags) {
      text.getClass();
      composer = composer.startRestartGroup(1065850766);
      int dirty = changedFlags | (composer.changed(text) ? 4 : 2);
      // Default bits go by parameter position: text is position 0 (value 1) and modifier is
      // position 1 (value 2). A value of 2 here means the caller left out the modifier.
      int modifierDefault = defaultFlags & 2;
      if (modifierDefault != 0) {
         // An omitted modifier is marked static, since its default never changes.
         dirty |= 0x30;
      } else {
         dirty |= composer.changed(modifier) ? 32 : 16;
      }

      if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
         if (modifierDefault != 0) {
            // The default is applied only in the executing branch; the restart block later
            // receives this resolved value.
            modifier = Modifier.Companion;
         }

         TextStyle style = ((VodType) composer.consume(LocalDimens.textStyles)).badge;
         // The clip comes before the background, so the fill gets the corners of radius 4. The
         // padding is added after the background, so the 7 by 3 inset lies inside the fill, around
         // the text.
         Modifier clipped = ClipKt.clip(modifier, Shapes.rounded(4.0F));
         TextComposables.text(text, Paddings.symmetric(BackgroundModifiers.background(TAG_BACKGROUND, clipped), 7.0F, 3.0F), TAG_TEXT, 0L, 0L, 0, 0L, 2,
               true, 1, 0, style, composer, 0, 0);
      } else {
         composer.skipToGroupEnd();
      }

      // Captured after the branch so that a restart reuses the resolved modifier. defaultFlags
      // goes along too, so an omitted modifier is defaulted again in the same way.
      final Modifier resolvedModifier = modifier;
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope((c, f) -> {
            renderTag(text, resolvedModifier, c, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
            return Unit.INSTANCE;
         });
      }

   }

   /**
    * A full-width rounded track with an accent fill whose width fraction is the progress value.
    * Height defaults to 4 when bit 4 of defaultFlags is set.
    */
   public static final void renderProgressBar(final float progress, Modifier modifier, float height, Composer composer, final int changedFlags,
         final int defaultFlags) {
      composer = composer.startRestartGroup(901169619);
      // progress has no default, so its bits come from changed alone; any difference in the float
      // value makes the bar run again.
      int dirty = (composer.changed(progress) ? 4 : 2) | changedFlags;
      int modifierDefault = defaultFlags & 2;
      if (modifierDefault != 0) {
         dirty |= 0x30;
      } else if ((changedFlags & 0x30) == 0) {
         dirty |= composer.changed(modifier) ? 32 : 16;
      }

      int heightDefault = defaultFlags & 4;
      if (heightDefault != 0) {
         // An omitted height is marked static.
         dirty |= 0x180;
      } else if ((changedFlags & 0x180) == 0) {
         dirty |= composer.changed(height) ? 256 : 128;
      }

      // 146 is 2|16|128, the value when all three parameters are unchanged.
      if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
         if (modifierDefault != 0) {
            modifier = Modifier.Companion;
         }

         if (heightDefault != 0) {
            height = 4.0F;
         }

         // The track takes the full width first, then the height, then a circle clip, so both of
         // its ends are rounded semicircles.
         Modifier track = ClipKt.clip(SizeModifiers.height(SizeKt.fillMaxWidth(modifier, 1.0F), height), RoundedCornerShapeKt.getCircleShape());
         Modifier trackBackground = BackgroundModifiers.background(ColorPalette.Outline, track);
         BoxKt.Box(trackBackground, Alignment.Companion.getTopStart(), false, (box, c, boxChanged) -> {
            // Out-of-range values are clamped: 1.3 draws a full bar and -0.2 draws an empty one.
            float fraction = Math.max(0.0F, Math.min(1.0F, progress));
            // fillMaxWidth with the fraction takes that share of the track's width; 0.25 on a
            // 400-wide track gives a 100-wide fill. The fill starts at the left and gets its own
            // circle clip.
            Modifier fill = ClipKt.clip(SizeKt.fillMaxHeight(SizeKt.fillMaxWidth(Modifier.Companion, fraction), 1.0F), RoundedCornerShapeKt.getCircleShape());
            BoxKt.Box(BackgroundModifiers.background(ColorPalette.Accent, fill), c, 0);
            return Unit.INSTANCE;
         }, composer, 0, 0);
      } else {
         composer.skipToGroupEnd();
      }

      // The resolved values are captured so that a restart passes them back, together with
      // defaultFlags.
      final Modifier resolvedModifier = modifier;
      final float resolvedHeight = height;
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope((c, f) -> {
            renderProgressBar(progress, resolvedModifier, resolvedHeight, c, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
            return Unit.INSTANCE;
         });
      }

   }

   /**
    * A pill-shaped single-line search field. Its border thickens and turns to the focus colour
    * while focused; the keyboard's search action hides the keyboard.
    */
   public static final void renderActionButton(final String value, final Function1<String, Unit> onValueChange, final String placeholder, final Modifier modifier,
         Composer composer, final int changedFlags) {
      // The three required arguments are null-checked before any group is opened.
      value.getClass();
      onValueChange.getClass();
      placeholder.getClass();
      composer = composer.startRestartGroup(-1410585341);
      // The four parameters set bits 4, 32, 256 and 2048 when changed, and 2, 16, 128 and 1024
      // when not. onValueChange is compared by instance rather than by equals.
      int dirty = changedFlags | (composer.changed(value) ? 4 : 2) | (composer.changedInstance(onValueChange) ? 32 : 16) | (composer.changed(placeholder) ? 256 : 128)
            | (composer.changed(modifier) ? 2048 : 1024);
      // 1170 is 2+16+128+1024, the value when all four parameters are unchanged. Any other result
      // runs the body.
      if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
         final Dimens dimens = (Dimens) composer.consume(LocalDimens.dimensions);
         // One interaction source is remembered for the life of this call site. The text field
         // reports focus to it, and the focus check below reads from it.
         Object remembered = composer.rememberedValue();
         if (remembered == empty()) {
            remembered = InteractionSourceKt.MutableInteractionSource();
            composer.updateRememberedValue(remembered);
         }

         MutableInteractionSource interactionSource = (MutableInteractionSource) remembered;
         // Focus is collected as State, so a change of focus recomposes this call and swaps the
         // border width and colour.
         boolean focused = FocusInteractionKt.collectIsFocusedAsState(interactionSource, composer, 0).getValue();
         // The keyboard controller may be absent, which is why the search action checks for null.
         final SoftwareKeyboardController keyboard = (SoftwareKeyboardController) composer.consume(CompositionLocalsKt.getLocalSoftwareKeyboardController());
         RoundedCornerShape shape = RoundedCornerShapeKt.getCircleShape();
         Modifier clipped = ClipKt.clip(SizeModifiers.height(modifier, dimens.controlHeight), shape);
         // While focused, the border uses the theme's focus width and the focus colour; otherwise
         // it is 1 wide in Outline.
         Modifier decorated = BackgroundModifiers.border(BackgroundModifiers.background(ColorPalette.Surface, clipped), focused ? dimens.focusBorderWidth : 1.0F,
               focused ? FOCUS : ColorPalette.Outline, shape);
         TextStyle style = ((VodType) composer.consume(LocalDimens.textStyles)).body.merge(TextStyleSet.span(ColorPalette.TextPrimary, null));
         // Autocorrect is switched off in TV mode. 3 is the Search action.
         KeyboardOptions keyboardOptions = KeyboardConfig.of(0, 3, !dimens.isTvMode());
         // The action captures the controller, so it is rebuilt when a different controller is
         // provided.
         boolean keyboardChanged = composer.changed(keyboard);
         Object searchAction = composer.rememberedValue();
         if (keyboardChanged || searchAction == empty()) {
            searchAction = (Function1<Object, Unit>) scope -> {
               if (keyboard != null) {
                  keyboard.hide();
               }
               return Unit.INSTANCE;
            };
            composer.updateRememberedValue(searchAction);
         }

         // The fifth KeyboardActions slot is onSearch, which matches the Search IME action set
         // above. The other actions stay null.
         KeyboardActions actions = new KeyboardActions(null, null, null, null, (Function1) searchAction, null);
         // The arguments are, in order: enabled, not read-only, the style, keyboard options and
         // actions, single line with one maximum and one minimum line, no visual transformation,
         // no layout callback, the shared interaction source, an accent cursor and the decoration
         // below.
         BasicTextFieldKt.BasicTextField(value, onValueChange, decorated, true, false, style, keyboardOptions, actions, true, 1, 1,
               VisualTransformation.Companion.getNone(), null, interactionSource, SolidBrush.of(ColorPalette.Accent),
               (Function3) ComposableLambdaKt.rememberComposableLambda(-501988058, true, actionButtonContent(dimens, value, onValueChange, placeholder), composer, 54),
               composer, 0, 0, 0x1000);
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope((c, f) -> {
            renderActionButton(value, onValueChange, placeholder, modifier, c, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
            return Unit.INSTANCE;
         });
      }

   }

   /**
    * The search field's decoration: the placeholder while the value is empty, the field itself,
    * and a clear mark that empties the value while it has text.
    */
   private static Function3<Function2<Composer, Integer, Unit>, Composer, Integer, Unit> actionButtonContent(final Dimens dimens, final String value,
         final Function1<String, Unit> onValueChange, final String placeholder) {
      // BasicTextField calls this with innerField, the editable text itself. innerField must be
      // invoked once for the field to appear and take input.
      return (innerField, c, changed) -> {
         Modifier padded = Paddings.symmetric(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), dimens.spacing, 0.0F);
         RowKt.Row(padded, Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), (row, rc, rowChanged) -> {
            VodType styles = (VodType) rc.consume(LocalDimens.textStyles);
            // The field's box takes all the width the clear mark leaves, with fill set to true, so
            // it stretches even when the text is short.
            BoxKt.Box(row.weight(Modifier.Companion, 1.0F, true), Alignment.Companion.getCenterStart(), false, (box, bc, boxChanged) -> {
               // The placeholder is emitted before innerField in the same box, so the cursor draws
               // over it.
               if (value.isEmpty()) {
                  bc.startReplaceGroup(-1101338402);
                  TextComposables.text(placeholder, null, ColorPalette.TextSecondary, 0L, 0L, 0, 0L, 2, true, 1, 0, styles.body, bc, 0, 0);
                  bc.endReplaceGroup();
               } else {
                  bc.startReplaceGroup(-1101213544);
                  bc.endReplaceGroup();
               }
               innerField.invoke(bc, 0);
               return Unit.INSTANCE;
            }, rc, 0, 0);
            // The clear mark exists only while there is text. Replace groups with distinct keys
            // keep the slots of the two states apart.
            if (!value.isEmpty()) {
               rc.startReplaceGroup(-1100970014);
               // Clearing calls onValueChange with an empty string rather than changing any state
               // here. The field empties only if the owner of value applies that string.
               Modifier clear = Paddings.symmetric(Clickables.combinedClickable(Modifier.Companion, null, null, null, () -> {
                  onValueChange.invoke("");
                  return Unit.INSTANCE;
               }), dimens.smallSpacing, 0.0F);
               TextComposables.text("\u2715", clear, ColorPalette.TextSecondary, 0L, 0L, 0, 0L, 0, true, 1, 0, styles.body, rc, 0, 0);
               rc.endReplaceGroup();
            } else {
               rc.startReplaceGroup(-1100811361);
               rc.endReplaceGroup();
            }
            return Unit.INSTANCE;
         }, c, 0, 0);
         return Unit.INSTANCE;
      };
   }

   /**
    * A horizontal segmented list. The entry whose index equals selectedIndex is highlighted; a
    * selectedIndex outside the list highlights nothing. The title is optional and defaults to
    * null. The modifier argument is treated as always unchanged (0xc00), and the layout does not
    * use it.
    */
   public static final void renderSelectableList(final List<String> items, final int selectedIndex, final Function1<? super Integer, Unit> onSelect,
         final Modifier modifier, String title, Composer composer, final int changedFlags, final int defaultFlags) {
      onSelect.getClass();
      composer = composer.startRestartGroup(519240870);
      // Changes to items (by equals), selectedIndex and onSelect (by instance) set bits 4, 32 and
      // 256.
      int dirty = changedFlags | (composer.changed(items) ? 4 : 2) | (composer.changed(selectedIndex) ? 32 : 16) | (composer.changedInstance(onSelect) ? 256 : 128);
      dirty |= 0xc00;
      // Position 4 is the title, so default bit 0x10 marks it omitted, and its bits become 0x6000,
      // the static marking.
      int titleDefault = defaultFlags & 0x10;
      if (titleDefault != 0) {
         dirty |= 0x6000;
      } else {
         dirty |= composer.changed(title) ? 16384 : 8192;
      }

      // 9362 is 2+16+128+1024+8192, the value when all five parameters, including the forced
      // modifier bits, count as unchanged.
      if (composer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
         if (titleDefault != 0) {
            title = null;
         }

         final Dimens dimens = (Dimens) composer.consume(LocalDimens.dimensions);
         final float controlWidth = dimens.controlWidth();
         // The outer radius is the items' radius plus the 4 padding, so the container's curve runs
         // parallel to the corners of the items inside it.
         RoundedCornerShape shape = Shapes.rounded(dimens.cornerRadius + 4.0F);
         // The container is at least one control wide and otherwise as wide as its content.
         Modifier clipped = ClipKt.clip(SizeModifiers.widthIn(Modifier.Companion, controlWidth, Float.NaN), shape);
         // The 4 padding applies inside the border, leaving a gap between the outline and the
         // items.
         Modifier container = Paddings.all(BackgroundModifiers.border(BackgroundModifiers.background(ColorPalette.Surface, clipped), 1.0F, ColorPalette.Outline, shape), 4.0F);
         // (dirty & 0x380) == 256 means onSelect changed. Each per-item callback is rebuilt when
         // the callback or that item's index changes.
         final boolean onSelectChanged = (dirty & 0x380) == 256;
         final String shownTitle = title;
         // Entries sit 2 apart, and the optional title comes first in the same row.
         RowKt.Row(container, SpacedArrangement.spacedBy(2.0F), Alignment.Companion.getCenterVertically(), (row, c, rowChanged) -> {
            if (shownTitle != null) {
               c.startReplaceGroup(632439925);
               TextStyle captionStyle = ((VodType) c.consume(LocalDimens.textStyles)).caption;
               TextComposables.text(shownTitle, Paddings.symmetric(Modifier.Companion, dimens.smallSpacing + 4.0F, 0.0F), ColorPalette.TextSecondary, 0L, 0L, 0,
                     0L, 0, true, 0, 0, captionStyle, c, 0, 0);
               c.endReplaceGroup();
            } else {
               c.startReplaceGroup(632583424);
               c.endReplaceGroup();
            }

            c.startReplaceGroup(1267333356);
            // The loop keeps its own counter, so the index passed to onSelect is the item's
            // position in iteration order.
            Iterator<String> iterator = items.iterator();
            int index = 0;
            while (iterator.hasNext()) {
               String label = iterator.next();
               final int itemIndex = index++;
               // A selectedIndex of -1, or one equal to the list size, matches no position, so no
               // entry is selected.
               boolean selected = itemIndex == selectedIndex;
               // The non-short-circuit | makes the index check run for every item, even when
               // onSelect changed, which keeps one slot per item aligned between passes.
               boolean callbackChanged = onSelectChanged | c.changed(itemIndex);
               Object callback = c.rememberedValue();
               if (callbackChanged || callback == empty()) {
                  callback = (Function0<Unit>) () -> {
                     // The captured itemIndex is this iteration's copy, so each callback reports
                     // its own position; for the third item, onSelect receives 2.
                     onSelect.invoke(itemIndex);
                     return Unit.INSTANCE;
                  };
                  c.updateRememberedValue(callback);
               }

               // Defaults 1924 leave the long click, border width, scale, focusability and
               // interaction source to the panel; the border is passed as null, so none is drawn
               // unless focused.
               renderAnimatedPanel((Function0<Unit>) callback, SizeModifiers.widthIn(Modifier.Companion, controlWidth - 8.0F, Float.NaN), null,
                     Shapes.rounded(dimens.cornerRadius), selected ? ColorPalette.Accent : UNSELECTED, selected ? ColorPalette.Accent : ColorPalette.SurfaceVariant, null,
                     0.0F, 0.0F, false, null,
                     ComposableLambdaKt.rememberComposableLambda(-743874036, true, selectableItemContent(selected, dimens, label), c, 54), c, 0, 1924);
            }
            c.endReplaceGroup();
            return Unit.INSTANCE;
         }, composer, 0, 0);
      } else {
         composer.skipToGroupEnd();
      }

      final String resolvedTitle = title;
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope((c, f) -> {
            renderSelectableList(items, selectedIndex, onSelect, modifier, resolvedTitle, c, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
            return Unit.INSTANCE;
         });
      }

   }

   /**
    * One choice of a segmented list: its label centred, on the accent fill when selected. A touch
    * screen gets the smaller label style, a TV the body style.
    */
   private static Function4<BoxScope, Boolean, Composer, Integer, Unit> selectableItemContent(final boolean selected, final Dimens dimens, final String label) {
      // The focused flag is not read here; focus is shown through the panel's colours and border.
      return (box, focused, c, changed) -> {
         VodType styles = (VodType) c.consume(LocalDimens.textStyles);
         TextStyle style = dimens.isCompact() ? styles.label : styles.body;
         // The label is centred in the panel's box, with horizontal padding of smallSpacing + 4
         // and vertical padding of smallSpacing; a smallSpacing of 8 gives 12 by 8.
         Modifier padded = Paddings.symmetric(box.align(Modifier.Companion, Alignment.Companion.getCenter()), dimens.smallSpacing + 4.0F, dimens.smallSpacing);
         // Selected text uses the on-accent colour so it stays readable on the accent fill.
         TextComposables.text(label, padded, selected ? ON_ACCENT : ColorPalette.TextPrimary, 0L, 0L, 3, 0L, 2, true, 1, 0, style, c, 0, 0);
         return Unit.INSTANCE;
      };
   }

   /**
    * A clickable button with a label, an optional icon, tint and focus requester. Selected buttons
    * use the accent fill and no border; disabled ones use the secondary text colour and ignore
    * clicks. The tint colours the icon; without one the icon takes the label's colour.
    */
   public static final void renderSectionSheet(final String label, final Function0<Unit> onClick, Modifier modifier, ImageVector icon, Color tint, boolean selected,
         boolean enabled, FocusRequester focusRequester, boolean focusable, Composer composer, final int changedFlags, final int defaultFlags) {
      // A null onClick fails here, before the group opens.
      onClick.getClass();
      composer = composer.startRestartGroup(-269206375);
      int dirty = changedFlags;
      // The bits at position 0 are zero only when the caller gave no information about the label,
      // and only then does the method compare it. The same pattern repeats for each parameter
      // below.
      if ((changedFlags & 6) == 0) {
         dirty |= composer.changed(label) ? 4 : 2;
      }

      if ((changedFlags & 0x30) == 0) {
         dirty |= composer.changedInstance(onClick) ? 32 : 16;
      }

      // Default bits follow parameter position: modifier 4, icon 8, tint 0x10, selected 0x20,
      // enabled 0x40, focusRequester 0x80 and focusable 0x100.
      int modifierDefault = defaultFlags & 4;
      if (modifierDefault != 0) {
         dirty |= 0x180;
      } else if ((changedFlags & 0x180) == 0) {
         dirty |= composer.changed(modifier) ? 256 : 128;
      }

      int iconDefault = defaultFlags & 8;
      if (iconDefault != 0) {
         dirty |= 0xc00;
      } else if ((changedFlags & 0xc00) == 0) {
         dirty |= composer.changed(icon) ? 2048 : 1024;
      }

      int tintDefault = defaultFlags & 0x10;
      if (tintDefault != 0) {
         dirty |= 0x6000;
      } else if ((changedFlags & 0x6000) == 0) {
         dirty |= composer.changed(tint) ? 16384 : 8192;
      }

      int selectedDefault = defaultFlags & 0x20;
      if (selectedDefault != 0) {
         dirty |= 0x30000;
      } else if ((0x30000 & changedFlags) == 0) {
         dirty |= composer.changed(selected) ? 131072 : 65536;
      }

      int enabledDefault = defaultFlags & 0x40;
      if (enabledDefault != 0) {
         dirty |= 0x180000;
      } else if ((changedFlags & 0x180000) == 0) {
         dirty |= composer.changed(enabled) ? 1048576 : 524288;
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
         dirty |= composer.changed(focusable) ? 67108864 : 33554432;
      }

      // 38347922 is the sum of the unchanged bits of all nine parameters (2, 16, 128 and so on up
      // to 33554432). Any changed bit makes the masked value differ, and the body runs.
      if (composer.shouldExecute((dirty & 0x2492493) != 38347922, dirty & 1)) {
         if (modifierDefault != 0) {
            modifier = Modifier.Companion;
         }

         if (iconDefault != 0) {
            icon = null;
         }

         if (tintDefault != 0) {
            tint = null;
         }

         if (selectedDefault != 0) {
            selected = false;
         }

         if (enabledDefault != 0) {
            enabled = true;
         }

         if (focusRequesterDefault != 0) {
            focusRequester = null;
         }

         if (focusableDefault != 0) {
            focusable = true;
         }

         Dimens dimens = (Dimens) composer.consume(LocalDimens.dimensions);
         // Selected wins over disabled: a button that is both selected and disabled still uses the
         // on-accent text colour.
         long textColor = selected ? ON_ACCENT : enabled ? ColorPalette.TextPrimary : ColorPalette.TextSecondary;
         // The callback captures enabled and onClick, so it is recreated when either is marked
         // changed. 1048576 is enabled's changed bit and 32 is onClick's.
         boolean callbackChanged = (0x380000 & dirty) == 1048576 | (dirty & 0x70) == 32;
         Object callback = composer.rememberedValue();
         if (callbackChanged || callback == empty()) {
            // A disabled button still gets a callback and can still be focused when focusable is
            // true; the callback simply does nothing.
            final boolean clickable = enabled;
            callback = (Function0<Unit>) () -> {
               if (clickable) {
                  onClick.invoke();
               }
               return Unit.INSTANCE;
            };
            composer.updateRememberedValue(callback);
         }

         // The button is at least one control wide, with no maximum. The focus requester is
         // chained on only when one is given, so callers can move focus here.
         Modifier sized = SizeModifiers.widthIn(modifier, dimens.controlWidth(), Float.NaN)
               .then(focusRequester != null ? FocusRequesterModifierKt.focusRequester(Modifier.Companion, focusRequester) : Modifier.Companion);
         RoundedCornerShape shape = Shapes.rounded(dimens.cornerRadius + 2.0F);
         long containerColor = selected ? ColorPalette.Accent : ColorPalette.Surface;
         // A selected button keeps the accent fill when focused, so only the focus ring shows that
         // it has focus.
         long focusedColor = selected ? ColorPalette.Accent : ColorPalette.SurfaceVariant;
         // A null border means no outline is drawn while unfocused; the panel still draws its
         // focus border.
         Color border = selected ? null : ColorUtils.boxed(ColorPalette.Outline);
         // Defaults 1412 leave the long click, border width, scale and interaction source to the
         // panel; focusable is passed on.
         renderAnimatedPanel((Function0<Unit>) callback, sized, null, shape, containerColor, focusedColor, border, 0.0F, 0.0F, focusable, null,
               ComposableLambdaKt.rememberComposableLambda(344320137, true, new LabeledBoxContent(dimens, icon, tint, textColor, label), composer, 54), composer, 0, 1412);
      } else {
         composer.skipToGroupEnd();
      }

      // The restart block receives the resolved defaults, and defaultFlags along with them.
      final Modifier finalModifier = modifier;
      final ImageVector finalIcon = icon;
      final Color finalTint = tint;
      final boolean finalSelected = selected;
      final boolean finalEnabled = enabled;
      final FocusRequester finalFocusRequester = focusRequester;
      final boolean finalFocusable = focusable;
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope((c, f) -> {
            renderSectionSheet(label, onClick, finalModifier, finalIcon, finalTint, finalSelected, finalEnabled, finalFocusRequester, finalFocusable, c,
                  RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
            return Unit.INSTANCE;
         });
      }

   }

   /**
    * An icon button at least a control high, clickable, with an optional focus requester. The
    * label is the icon's content description. The container colour and border are left to the
    * panel's defaults; the focused state fills it with the surface variant. The modifier argument
    * is not applied.
    */
   public static final void renderOverlay(final ImageVector icon, final String label, final Function0<Unit> onClick, final Modifier modifier, FocusRequester focusRequester,
         Composer composer, final int changedFlags, final int defaultFlags) {
      // The icon, label and onClick must all be non-null.
      icon.getClass();
      label.getClass();
      onClick.getClass();
      composer = composer.startRestartGroup(1275052403);
      int dirty = changedFlags;
      if ((changedFlags & 6) == 0) {
         dirty |= composer.changed(icon) ? 4 : 2;
      }

      if ((changedFlags & 0x30) == 0) {
         dirty |= composer.changed(label) ? 32 : 16;
      }

      if ((changedFlags & 0x180) == 0) {
         dirty |= composer.changedInstance(onClick) ? 256 : 128;
      }

      // The modifier's bits are fixed at 0xc00, the static marking, so it never causes a rerun.
      dirty |= 0xc00;
      // Position 4 is focusRequester, so 0x10 marks it as omitted.
      int focusRequesterDefault = defaultFlags & 0x10;
      if (focusRequesterDefault != 0) {
         dirty |= 0x6000;
      } else if ((changedFlags & 0x6000) == 0) {
         dirty |= composer.changed(focusRequester) ? 16384 : 8192;
      }

      // 9362 is 2+16+128+1024+8192, the value when all five parameters are unchanged.
      if (composer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
         if (focusRequesterDefault != 0) {
            focusRequester = null;
         }

         Dimens dimens = (Dimens) composer.consume(LocalDimens.dimensions);
         // The button is at least one control high, with no upper limit. The focus requester is
         // attached only when one is given.
         Modifier sized = SizeModifiers.heightIn(Modifier.Companion, dimens.controlHeight, Float.NaN)
               .then(focusRequester != null ? FocusRequesterModifierKt.focusRequester(Modifier.Companion, focusRequester) : Modifier.Companion);
         // Defaults 2004 leave the long click, container colour, border, border width, scale,
         // focusability and interaction source to the panel.
         renderAnimatedPanel(onClick, sized, null, Shapes.rounded(dimens.cornerRadius + 2.0F), 0L, ColorPalette.SurfaceVariant, null, 0.0F, 0.0F, false, null,
               ComposableLambdaKt.rememberComposableLambda(-1885832861, true, overlayContent(dimens, icon, label), composer, 54), composer, 0, 2004);
      } else {
         composer.skipToGroupEnd();
      }

      final FocusRequester resolvedFocusRequester = focusRequester;
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope((c, f) -> {
            renderOverlay(icon, label, onClick, modifier, resolvedFocusRequester, c, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
            return Unit.INSTANCE;
         });
      }

   }

   /** The icon button's content: the icon, centred with the control's padding around it. */
   private static Function4<BoxScope, Boolean, Composer, Integer, Unit> overlayContent(final Dimens dimens, final ImageVector icon, final String label) {
      return (box, focused, c, changed) -> {
         // The icon gets padding of smallSpacing + 4 on every side, has the theme's icon size and
         // is tinted in the primary text colour. The label becomes its accessibility description.
         Modifier padded = Paddings.all(box.align(Modifier.Companion, Alignment.Companion.getCenter()), dimens.smallSpacing + 4.0F);
         BoxGraphics.drawIcon(icon, label, SizeModifiers.size(padded, dimens.iconSize), ColorPalette.TextPrimary, c, 0);
         return Unit.INSTANCE;
      };
   }

   /**
    * Renders the two-colour "VODPlay" wordmark. The style defaults to the theme's logo style, and
    * the modifier argument is not applied.
    */
   public static final void renderVodPlayLabel(final Modifier modifier, TextStyle style, Composer composer, final int changedFlags, final int defaultFlags) {
      composer = composer.startRestartGroup(233852566);
      // The modifier's bits are fixed at 6, the static marking, so only the style can mark this
      // call changed.
      int dirty = changedFlags | 6;
      // An omitted style counts as unchanged (16), while a supplied one is compared.
      if ((defaultFlags & 2) == 0 && composer.changed(style)) {
         dirty |= 32;
      } else {
         dirty |= 16;
      }

      // 18 is 2|16: the modifier is static and the style is unchanged.
      if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
         // Default expressions run inside a defaults group, which a restart can skip.
         composer.startDefaults();
         // On a restart (bit 0) whose defaults are still valid, the default expressions are
         // skipped. The style handed back by the restart block is already resolved, so it is kept.
         if ((changedFlags & 1) != 0 && !composer.getDefaultsInvalid()) {
            composer.skipToGroupEnd();
         } else if ((defaultFlags & 2) != 0) {
            // The logo style comes from the theme's text styles.
            style = ((VodType) composer.consume(LocalDimens.textStyles)).logo;
         }

         composer.endDefaults();
         AnnotatedString.Builder builder = new AnnotatedString.Builder(16);
         // "VOD" is drawn in the primary colour and "Play" in the accent. Each span is closed in
         // finally, so the next one starts clean.
         int vodStyle = builder.pushStyle(TextStyleSet.span(ColorPalette.TextPrimary, null));
         try {
            builder.append("VOD");
         } finally {
            builder.pop(vodStyle);
         }

         int playStyle = builder.pushStyle(TextStyleSet.span(ColorPalette.Accent, null));
         try {
            builder.append("Play");
         } finally {
            builder.pop(playStyle);
         }

         // The base colour passed here applies only to text without a span, and both parts have
         // their own.
         TextComposables.annotatedText(builder.toAnnotatedString(), null, ColorPalette.TextPrimary, style, composer, 0);
      } else {
         composer.skipToGroupEnd();
      }

      final TextStyle resolvedStyle = style;
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope((c, f) -> {
            renderVodPlayLabel(modifier, resolvedStyle, c, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
            return Unit.INSTANCE;
         });
      }

   }

   /**
    * Shared focusable, clickable container. While focused it animates its scale to focusedScale,
    * lifts its z-index to 1, switches to the focused colour and draws a focus-coloured border;
    * otherwise it draws the optional border. content receives the box scope and the focus flag.
    * Defaults (bits of defaultFlags): 2 modifier, 4 onLongClick null, 0x10 containerColor Surface,
    * 0x20 focusedContainerColor = containerColor, 0x40 border Outline, 0x80 borderWidth 1, 0x100
    * focusedScale 1, 0x200 focusable true, 0x400 a remembered interaction source.
    */
   public static final void renderAnimatedPanel(final Function0<Unit> onClick, Modifier modifier, Function0<Unit> onLongClick, final RoundedCornerShape shape,
         long containerColor, long focusedContainerColor, Color border, float borderWidth, float focusedScale, boolean focusable,
         MutableInteractionSource interactionSource, final Function4<? super BoxScope, ? super Boolean, ? super Composer, ? super Integer, ?> content,
         Composer composer, final int changedFlags, final int defaultFlags) {
      onClick.getClass();
      composer = composer.startRestartGroup(-1850133772);
      // dirty starts from the caller's bits and fills in only the positions the caller left at
      // zero.
      int dirty = changedFlags;
      if ((changedFlags & 6) == 0) {
         dirty |= composer.changedInstance(onClick) ? 4 : 2;
      }

      int modifierDefault = defaultFlags & 2;
      if (modifierDefault != 0) {
         dirty |= 0x30;
      } else if ((changedFlags & 0x30) == 0) {
         dirty |= composer.changed(modifier) ? 32 : 16;
      }

      int longClickDefault = defaultFlags & 4;
      if (longClickDefault != 0) {
         dirty |= 0x180;
      } else if ((changedFlags & 0x180) == 0) {
         dirty |= composer.changedInstance(onLongClick) ? 256 : 128;
      }

      if ((changedFlags & 0xc00) == 0) {
         dirty |= composer.changed(shape) ? 2048 : 1024;
      }

      if ((changedFlags & 0x6000) == 0) {
         // containerColor is compared only when the caller supplied it; a defaulted colour counts
         // as unchanged. The focused colour and the border below follow the same rule.
         dirty |= (defaultFlags & 0x10) == 0 && composer.changed(containerColor) ? 16384 : 8192;
      }

      if ((0x30000 & changedFlags) == 0) {
         dirty |= (defaultFlags & 0x20) == 0 && composer.changed(focusedContainerColor) ? 131072 : 65536;
      }

      if ((0x180000 & changedFlags) == 0) {
         dirty |= (defaultFlags & 0x40) == 0 && composer.changed(border) ? 1048576 : 524288;
      }

      int borderWidthDefault = defaultFlags & 0x80;
      if (borderWidthDefault != 0) {
         dirty |= 0xc00000;
      } else if ((changedFlags & 0xc00000) == 0) {
         dirty |= composer.changed(borderWidth) ? 8388608 : 4194304;
      }

      int scaleDefault = defaultFlags & 0x100;
      if (scaleDefault != 0) {
         dirty |= 0x6000000;
      } else if ((changedFlags & 0x6000000) == 0) {
         dirty |= composer.changed(focusedScale) ? 67108864 : 33554432;
      }

      int focusableDefault = defaultFlags & 0x200;
      if (focusableDefault != 0) {
         dirty |= 0x30000000;
      } else if ((changedFlags & 0x30000000) == 0) {
         dirty |= composer.changed(focusable) ? 536870912 : 268435456;
      }

      // 306783378 is the sum of the unchanged bits of the first ten parameters, from onClick
      // through focusable.
      if (composer.shouldExecute((dirty & 0x12492493) != 306783378, dirty & 1)) {
         composer.startDefaults();
         // On a restart whose defaults are still valid, the default expressions are skipped,
         // because the values captured by the restart block are already resolved.
         if ((changedFlags & 1) != 0 && !composer.getDefaultsInvalid()) {
            composer.skipToGroupEnd();
         } else {
            if (modifierDefault != 0) {
               modifier = Modifier.Companion;
            }

            if (longClickDefault != 0) {
               onLongClick = null;
            }

            if ((defaultFlags & 0x10) != 0) {
               containerColor = ColorPalette.Surface;
            }

            if ((defaultFlags & 0x20) != 0) {
               // The focused colour copies containerColor after that has been defaulted, so with
               // both omitted, the panel keeps the Surface fill when focused. Swapping these two
               // blocks would copy the caller's raw value instead.
               focusedContainerColor = containerColor;
            }

            if ((defaultFlags & 0x40) != 0) {
               border = ColorUtils.boxed(ColorPalette.Outline);
            }

            if (borderWidthDefault != 0) {
               borderWidth = 1.0F;
            }

            if (scaleDefault != 0) {
               focusedScale = 1.0F;
            }

            if (focusableDefault != 0) {
               focusable = true;
            }

            // The remembered source lives in the defaults group. When a restart skips the
            // defaults, the source captured in finalSource is passed back instead, so the same
            // instance keeps serving.
            if ((defaultFlags & 0x400) != 0) {
               Object remembered = composer.rememberedValue();
               if (remembered == empty()) {
                  remembered = InteractionSourceKt.MutableInteractionSource();
                  composer.updateRememberedValue(remembered);
               }

               interactionSource = (MutableInteractionSource) remembered;
            }
         }

         composer.endDefaults();
         // This focus flag drives the scale, z-index, colour and border choices below, and it is
         // also handed to the content lambda.
         final boolean focused = FocusInteractionKt.collectIsFocusedAsState(interactionSource, composer, 0).getValue();
         // With a focusedScale of 1.05, the panel grows to 1.05 while focused and returns to 1
         // afterwards. With the default of 1 there is no visible change.
         float targetScale = focused ? focusedScale : 1.0F;
         composer.startReplaceGroup(1144115775);
         boolean thresholdChanged = composer.changed(0.01F);
         Object rememberedSpec = composer.rememberedValue();
         if (thresholdChanged || rememberedSpec == empty()) {
            // The spring has no bounce and medium stiffness. Its visibility threshold of 0.01 lets
            // it settle once it is within a hundredth of the target.
            rememberedSpec = AnimationSpecKt.spring(Spring.DampingRatioNoBouncy, Spring.StiffnessMedium, 0.01F);
            composer.updateRememberedValue(rememberedSpec);
         }

         AnimationSpec<Float> animationSpec = (AnimationSpec<Float>) rememberedSpec;
         composer.endReplaceGroup();
         // A change of focus retargets the running animation rather than starting a new one.
         final State<Float> scaleState = AnimateAsStateKt.animateFloatAsState(targetScale, animationSpec, 0.01F, "focusScale", null, composer, 0, 16);
         float focusBorderWidth = ((Dimens) composer.consume(LocalDimens.dimensions)).focusBorderWidth;
         // A focused panel draws above its siblings, so its enlarged edges and ring are not
         // covered by its neighbours.
         Modifier layered = ZIndexModifierKt.zIndex(modifier, focused ? 1.0F : 0.0F);
         boolean scaleChanged = composer.changed(scaleState);
         Object layerBlock = composer.rememberedValue();
         if (scaleChanged || layerBlock == empty()) {
            // The scale is read inside the layer block, so a frame of the animation only redraws
            // the layer.
            layerBlock = (Function1<androidx.compose.ui.graphics.GraphicsLayerScope, Unit>) layer -> {
               float scale = scaleState.getValue();
               layer.setScaleX(scale);
               layer.setScaleY(scale);
               return Unit.INSTANCE;
            };
            composer.updateRememberedValue(layerBlock);
         }

         // The clip comes after the layer, so the rounded shape scales together with the content.
         Modifier scaled = ClipKt.clip(GraphicsLayerModifierKt.graphicsLayer(layered, (Function1) layerBlock), shape);
         Modifier colored = BackgroundModifiers.background(focused ? focusedContainerColor : containerColor, scaled);
         Modifier borderModifier = Modifier.Companion;
         // The focus ring takes precedence over the caller's border. With no border and no focus,
         // nothing is drawn around the panel.
         if (focused) {
            borderModifier = BackgroundModifiers.border(borderModifier, focusBorderWidth, FOCUS, shape);
         } else if (border != null) {
            // packedColor turns the boxed Color back into the packed long that the border call
            // takes.
            borderModifier = BackgroundModifiers.border(borderModifier, borderWidth, ColorUtilsKt.packedColor(border), shape);
         }

         // The border is added after the background, so it is drawn over the edge of the fill.
         Modifier withBorder = colored.then(borderModifier);
         // 0x70000000 covers focusable's bits, and 536870912 is its changed bit, so the
         // focus-properties block is rebuilt only when focusable changes.
         boolean focusableChanged = (dirty & 0x70000000) == 536870912;
         Object properties = composer.rememberedValue();
         if (focusableChanged || properties == empty()) {
            final boolean canFocus = focusable;
            properties = (Function1<androidx.compose.ui.focus.FocusProperties, Unit>) props -> {
               // With canFocus set to false, focus does not land on the panel.
               props.setCanFocus(canFocus);
               return Unit.INSTANCE;
            };
            composer.updateRememberedValue(properties);
         }

         // The clickable uses the same interaction source that the focus state is read from, so
         // focus changes it reports reach collectIsFocusedAsState. The ripple is drawn in the
         // primary text colour.
         Modifier clickable = Clickables.combinedClickable(FocusPropertiesKt.focusProperties(withBorder, (Function1) properties), interactionSource,
               Ripples.ripple(ColorPalette.TextPrimary), onLongClick, onClick);
         BoxKt.Box(clickable, Alignment.Companion.getTopStart(), false, (box, c, boxChanged) -> {
            // content receives the focus flag read at the top of this pass.
            content.invoke(box, focused, c, 0);
            return Unit.INSTANCE;
         }, composer, 0, 0);
      } else {
         composer.skipToGroupEnd();
      }

      // The resolved values, including the remembered source, are captured so that a restart
      // reuses them.
      final Modifier finalModifier = modifier;
      final Function0<Unit> finalLongClick = onLongClick;
      final long finalContainerColor = containerColor;
      final long finalFocusedColor = focusedContainerColor;
      final Color finalBorder = border;
      final float finalBorderWidth = borderWidth;
      final float finalScale = focusedScale;
      final boolean finalFocusable = focusable;
      final MutableInteractionSource finalSource = interactionSource;
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope((c, f) -> {
            renderAnimatedPanel(onClick, finalModifier, finalLongClick, shape, finalContainerColor, finalFocusedColor, finalBorder, finalBorderWidth, finalScale,
                  finalFocusable, finalSource, content, c, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
            return Unit.INSTANCE;
         });
      }

   }

   /**
    * A labelled text field. In password mode it adds a show/hide toggle and a password keyboard.
    * The IME action defaults to 6 (Next) and the keyboard type to 1 (Text); show and hide labels
    * default to empty strings. With an onSubmit, the keyboard's Done action calls it.
    */
   public static final void renderDetailCard(final String value, final Function1<String, Unit> onValueChange, final String label, final Modifier modifier,
         String placeholder, int keyboardType, int imeAction, boolean isPassword, String showLabel, String hideLabel, Function0<Unit> onSubmit,
         Composer composer, final int changedFlags, final int defaultFlags) {
      // The three required arguments are null-checked before the group opens.
      value.getClass();
      onValueChange.getClass();
      label.getClass();
      composer = composer.startRestartGroup(-1295465670);
      // value, onValueChange and label set bits 4, 32 and 256 when changed. onValueChange is
      // compared by instance.
      int dirty = (composer.changed(value) ? 4 : 2) | changedFlags | (composer.changedInstance(onValueChange) ? 32 : 16) | (composer.changed(label) ? 256 : 128);
      // The modifier, at position 3, is fixed as static by 0xc00.
      dirty |= 0xc00;
      // Default bits follow parameter position: placeholder 0x10, keyboardType 0x20, imeAction
      // 0x40, isPassword 0x80, showLabel 0x100, hideLabel 0x200 and onSubmit 0x400.
      int placeholderDefault = defaultFlags & 0x10;
      if (placeholderDefault != 0) {
         dirty |= 0x6000;
      } else if ((changedFlags & 0x6000) == 0) {
         dirty |= composer.changed(placeholder) ? 16384 : 8192;
      }

      int keyboardTypeDefault = defaultFlags & 0x20;
      if (keyboardTypeDefault != 0) {
         dirty |= 0x30000;
      } else if ((0x30000 & changedFlags) == 0) {
         dirty |= composer.changed(keyboardType) ? 131072 : 65536;
      }

      int imeActionDefault = defaultFlags & 0x40;
      if (imeActionDefault != 0) {
         dirty |= 0x180000;
      } else if ((0x180000 & changedFlags) == 0) {
         dirty |= composer.changed(imeAction) ? 1048576 : 524288;
      }

      int passwordDefault = defaultFlags & 0x80;
      if (passwordDefault != 0) {
         dirty |= 0xc00000;
      } else if ((changedFlags & 0xc00000) == 0) {
         dirty |= composer.changed(isPassword) ? 8388608 : 4194304;
      }

      int showLabelDefault = defaultFlags & 0x100;
      if (showLabelDefault != 0) {
         dirty |= 0x6000000;
      } else {
         dirty |= composer.changed(showLabel) ? 67108864 : 33554432;
      }

      int hideLabelDefault = defaultFlags & 0x200;
      if (hideLabelDefault != 0) {
         dirty |= 0x30000000;
      } else {
         dirty |= composer.changed(hideLabel) ? 536870912 : 268435456;
      }

      int submitDefault = defaultFlags & 0x400;
      // onSubmit has its own flag word because dirty has no bits left for an eleventh parameter.
      // 6 marks a defaulted value as static.
      int dirtySubmit = submitDefault != 0 ? 6 : composer.changedInstance(onSubmit) ? 4 : 2;
      // The body runs when any of the first ten parameters is marked changed, or when onSubmit's
      // low two bits differ from 2. A defaulted onSubmit is 6, whose low bits are 2, so it counts
      // as unchanged.
      if (composer.shouldExecute((dirty & 0x12492493) != 306783378 || (dirtySubmit & 3) != 2, dirty & 1)) {
         if (placeholderDefault != 0) {
            placeholder = null;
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
            showLabel = "";
         }

         if (hideLabelDefault != 0) {
            hideLabel = "";
         }

         if (submitDefault != 0) {
            onSubmit = null;
         }

         final Dimens dimens = (Dimens) composer.consume(LocalDimens.dimensions);
         Object remembered = composer.rememberedValue();
         if (remembered == empty()) {
            remembered = InteractionSourceKt.MutableInteractionSource();
            composer.updateRememberedValue(remembered);
         }

         final MutableInteractionSource interactionSource = (MutableInteractionSource) remembered;
         final boolean focused = FocusInteractionKt.collectIsFocusedAsState(interactionSource, composer, 0).getValue();
         // The password starts hidden, and this visibility survives recomposition at this call
         // site.
         Object rememberedVisible = composer.rememberedValue();
         if (rememberedVisible == empty()) {
            rememberedVisible = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(rememberedVisible);
         }

         final MutableState<Boolean> passwordVisible = (MutableState<Boolean>) rememberedVisible;
         final RoundedCornerShape shape = Shapes.rounded(dimens.cornerRadius + 2.0F);
         // The resolved locals are copied into finals so the lambdas below can capture them.
         final String shownPlaceholder = placeholder;
         final int shownKeyboardType = keyboardType;
         final int shownImeAction = imeAction;
         final boolean password = isPassword;
         final String shownShow = showLabel;
         final String shownHide = hideLabel;
         final Function0<Unit> submit = onSubmit;
         // A value of 4 in these bits means onSubmit was marked changed, which rebuilds the Done
         // action.
         final boolean submitChanged = (dirtySubmit & 0xe) == 4;
         ColumnKt.Column(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), (column, c, columnChanged) -> {
            VodType styles = (VodType) c.consume(LocalDimens.textStyles);
            // The caption turns to the accent colour while the field is focused.
            TextComposables.text(label, null, focused ? ColorPalette.Accent : ColorPalette.TextSecondary, 0L, 0L, 0, 0L, 0, true, 0, 0, styles.caption, c, 0, 0);
            SpacerKt.Spacer(SizeModifiers.height(Modifier.Companion, 6.0F), c, 0);
            RowKt.Row(Modifier.Companion, Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), (row, rc, rowChanged) -> {
               // The field takes the row's spare width but is never less than one control wide,
               // and the toggle keeps its own size.
               Modifier field = ClipKt.clip(SizeModifiers.widthIn(row.weight(Modifier.Companion, 1.0F, true), dimens.controlWidth(), Float.NaN), shape);
               Modifier decorated = BackgroundModifiers.border(BackgroundModifiers.background(ColorPalette.Surface, field), focused ? dimens.focusBorderWidth : 1.0F,
                     focused ? FOCUS : ColorPalette.Outline, shape);
               TextStyle style = styles.body.merge(TextStyleSet.span(ColorPalette.TextPrimary, null));
               // While the password is hidden, each character is masked with a bullet, so "abc"
               // shows as three bullets.
               VisualTransformation transformation = password && !passwordVisible.getValue() ? new PasswordVisualTransformation('\u2022')
                     : VisualTransformation.Companion.getNone();
               // Password mode replaces the caller's keyboard type with 7 (Password).
               KeyboardOptions keyboardOptions = KeyboardConfig.of(password ? 7 : shownKeyboardType, shownImeAction, !dimens.isTvMode());
               KeyboardActions keyboardActions;
               // Replace groups with distinct keys keep the remembered Done action in its own
               // slot, apart from the empty branch.
               if (submit != null) {
                  rc.startReplaceGroup(1113195482);
                  Object submitAction = rc.rememberedValue();
                  if (submitChanged || submitAction == empty()) {
                     submitAction = (Function1<Object, Unit>) scope -> {
                        submit.invoke();
                        return Unit.INSTANCE;
                     };
                     rc.updateRememberedValue(submitAction);
                  }

                  // onDone is the first KeyboardActions slot. The other slots stay null.
                  keyboardActions = new KeyboardActions((Function1) submitAction, null, null, null, null, null);
                  rc.endReplaceGroup();
               } else {
                  rc.startReplaceGroup(1113197371);
                  rc.endReplaceGroup();
                  // Without onSubmit, the default actions apply, such as moving focus for Next.
                  keyboardActions = KeyboardActions.Companion.getDefault();
               }

               // The argument order matches the search field, here with the password
               // transformation and the chosen keyboard options and actions.
               BasicTextFieldKt.BasicTextField(value, onValueChange, decorated, true, false, style, keyboardOptions, keyboardActions, true, 1, 1, transformation, null,
                     interactionSource, SolidBrush.of(ColorPalette.Accent),
                     (Function3) ComposableLambdaKt.rememberComposableLambda(1778962257, true, detailCardContent(dimens, value, shownPlaceholder), rc, 54), rc, 0, 0, 0x1000);
               if (password) {
                  rc.startReplaceGroup(149937701);
                  SpacerKt.Spacer(SizeModifiers.width(Modifier.Companion, dimens.smallSpacing), rc, 0);
                  // While the password shows, the button offers hideLabel; while it is hidden, the
                  // button offers showLabel.
                  String toggleLabel = passwordVisible.getValue() ? shownHide : shownShow;
                  Object toggle = rc.rememberedValue();
                  // The toggle is remembered once, with no keys. It captures passwordVisible,
                  // which is itself remembered once, so it always flips the same state object.
                  if (toggle == empty()) {
                     toggle = (Function0<Unit>) () -> {
                        passwordVisible.setValue(!passwordVisible.getValue());
                        return Unit.INSTANCE;
                     };
                     rc.updateRememberedValue(toggle);
                  }

                  // Defaults 508 leave every optional argument to the button: no icon or tint,
                  // not selected, enabled and focusable.
                  renderSectionSheet(toggleLabel, (Function0<Unit>) toggle, null, null, null, false, false, null, false, rc, 0, 508);
                  rc.endReplaceGroup();
               } else {
                  rc.startReplaceGroup(150130862);
                  rc.endReplaceGroup();
               }
               return Unit.INSTANCE;
            }, c, 0, 0);
            return Unit.INSTANCE;
         }, composer, 0, 0);
      } else {
         composer.skipToGroupEnd();
      }

      final String finalPlaceholder = placeholder;
      final int finalKeyboardType = keyboardType;
      final int finalImeAction = imeAction;
      final boolean finalPassword = isPassword;
      final String finalShow = showLabel;
      final String finalHide = hideLabel;
      final Function0<Unit> finalSubmit = onSubmit;
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope((c, f) -> {
            renderDetailCard(value, onValueChange, label, modifier, finalPlaceholder, finalKeyboardType, finalImeAction, finalPassword, finalShow, finalHide, finalSubmit,
                  c, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
            return Unit.INSTANCE;
         });
      }

   }

   /** A text field's decoration: the placeholder while the value is empty, then the field itself. */
   private static Function3<Function2<Composer, Integer, Unit>, Composer, Integer, Unit> detailCardContent(final Dimens dimens, final String value,
         final String placeholder) {
      return (innerField, c, changed) -> {
         // The decoration is at least one control high, with the theme spacing on its left and
         // right.
         Modifier padded = Paddings.symmetric(SizeModifiers.heightIn(Modifier.Companion, dimens.controlHeight, Float.NaN), dimens.spacing, 0.0F);
         BoxKt.Box(padded, Alignment.Companion.getCenterStart(), false, (box, bc, boxChanged) -> {
            // The placeholder needs both an empty value and a non-null placeholder; otherwise only
            // the field is shown.
            if (value.isEmpty() && placeholder != null) {
               bc.startReplaceGroup(-1603271337);
               TextStyle style = ((VodType) bc.consume(LocalDimens.textStyles)).body;
               TextComposables.text(placeholder, null, ColorPalette.TextSecondary, 0L, 0L, 0, 0L, 2, true, 1, 0, style, bc, 0, 0);
               bc.endReplaceGroup();
            } else {
               bc.startReplaceGroup(-1603135471);
               bc.endReplaceGroup();
            }
            // innerField is invoked once, after the placeholder, so typed text and the cursor draw
            // over it.
            innerField.invoke(bc, 0);
            return Unit.INSTANCE;
         }, c, 0, 0);
         return Unit.INSTANCE;
      };
   }

   /**
    * Returns a packed width and height (a Size), not a colour. The height is cardHeight × 0.86,
    * further scaled by 0.78 unless bit 0 is set, and the width is 1.58 times the height. For
    * example, cardHeight 200 gives 172 × 0.78 = 134.16 high and about 212 wide.
    */
   public static final long getContentColor(Composer composer, int defaultFlags) {
      // With bit 0 set, the 0.78 step is skipped: a cardHeight of 200 gives 172 high and 271.76
      // wide.
      float factor = (defaultFlags & 1) != 0 ? 1.0F : 0.78F;
      float height = ((Dimens) composer.consume(LocalDimens.dimensions)).cardHeight * 0.86F * factor;
      float width = 1.58F * height;
      // Size packs the width's float bits in the high word and the height's in the low word.
      return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
   }

   /**
    * Returns either the provided override or the remembered clock's current value. Reading that
    * value here ties the caller's recomposition to the clock.
    */
   public static final long getRefreshIntervalMillis(int changedFlags, int defaultFlags, Composer composer) {
      // The replace group lets this helper remember state and launch an effect inside the caller's
      // composition. It is closed before returning on both paths.
      composer.startReplaceGroup(-424850964);
      // Bit 0 selects 15000 ms; otherwise the interval is 5000 ms.
      long interval = (defaultFlags & 1) != 0 ? 15000L : 5000L;
      // When an override is provided, it is returned as is, and no clock state or effect is
      // created.
      Long override = (Long) composer.consume(localProvider);
      long result;
      if (override != null) {
         result = override;
      } else {
         Object remembered = composer.rememberedValue();
         if (remembered == empty()) {
            // The clock is seeded with the current time, so the first pass already returns a
            // current value.
            remembered = SnapshotLongStateKt.mutableLongStateOf(System.currentTimeMillis());
            composer.updateRememberedValue(remembered);
         }

         MutableLongState clock = (MutableLongState) remembered;
         // The caller's bits decide whether the ticker is rebuilt. Bits of 0 (unknown) give 6,
         // which is above 4, so the interval is compared. Bits of 4 (changed) give 2, but they
         // match the second test, so the ticker is rebuilt. Bits of 2 (same) give 4 and bits of 6
         // (static) give 0, and neither rebuilds it.
         boolean intervalChanged = ((changedFlags & 0xe ^ 6) > 4 && composer.changed(interval)) || (changedFlags & 6) == 4;
         Object ticker = composer.rememberedValue();
         if (intervalChanged || ticker == empty()) {
            // The effect body is built from the interval and the clock state passed to it.
            ticker = ClockTicker.effect(interval, clock);
            composer.updateRememberedValue(ticker);
         }

         // LaunchedEffect is keyed on the interval: when the interval changes, it cancels the
         // running body and starts the current one. With an unchanged key, the body keeps running
         // across recompositions.
         EffectsKt.LaunchedEffect(interval, (Function2) ticker, composer, 0);
         // Reading the long state during composition subscribes the caller, so each new clock
         // value recomposes it.
         result = clock.getLongValue();
      }

      composer.endReplaceGroup();
      return result;
   }
}
