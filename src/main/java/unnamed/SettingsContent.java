/*
 * Emits the panel through the raw Composer API: a column node with a row node inside it. Each node
 * is created on first insertion and reused afterwards, and is then given its measure policy,
 * composition locals, key hash and modifier. The click callbacks and the focus effect are kept in
 * remembered slots, so they survive recomposition, and the delete callback is rebuilt whenever
 * onClick changes.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The playlist form's delete confirmation, the body of its dialog (ObjectsUtil.renderSettingsScreen):
 * a panel with the question, the playlist's name, and Cancel and Delete. Cancel, which takes the
 * focus, closes the dialog; Delete closes it and calls onClick, the form's delete.
 */
public final class SettingsContent implements Function2<Composer, Integer, Unit> {
  /**
   * Supplies cornerRadius for the panel shape and spacing for its padding and gaps. It is also
   * handed to the focus effect.
   */
  public final Dimens dimens;

  public final LocalizedStrings provider;

  public final VodType typography;

  public final PlaylistAccount subtitle;

  /**
   * Focus target that is given to the first action and requested by the launched effect.
   */
  public final FocusRequester onBack;

  public final Function0<Unit> onClick;

  /**
   * Shared by both action callbacks.
   */
  public final MutableState<Boolean> navigator;

  public SettingsContent(Dimens dimens, LocalizedStrings provider, VodType typography,
                         PlaylistAccount subtitle, FocusRequester onBack, Function0<Unit> onClick,
                         MutableState<Boolean> navigator) {
    this.dimens = dimens;
    this.provider = provider;
    this.typography = typography;
    this.subtitle = subtitle;
    this.onBack = onBack;
    this.onClick = onClick;
    this.navigator = navigator;
  }

  /**
   * Composable body for the panel: a title, an account line, and a row with two actions. A focus
   * effect puts the focus on the first action.
   */
  @Override
  public final Unit invoke(Composer v1, Integer v2) {
    Dimens dimens = this.dimens;
    float cornerRadius = dimens.cornerRadius;
    Composer composer = (Composer) v1;
    int intValue = (Integer) v2;
    // When the low two bits of the changed mask equal 2, no input changed and shouldExecute may
    // let the composer skip. Bit 0 is passed as the force flag.
    boolean shouldRender = composer.shouldExecute((intValue & 3) != 2, intValue & 1);
    Unit unit = Unit.INSTANCE;
    if (shouldRender) {
      Modifier box = Modifier.Companion;
      // Caps the panel width at 440, with no minimum.
      Modifier modifier = SizeModifiers.widthIn(box, 0f, 440f);
      float spacing = dimens.spacing;
      float padding = dimens.spacing;
      // The steps run in this order: shadow, background, a 1-wide border on the same rounded
      // shape, then inner padding of 1.2 times spacing (19.2 for a spacing of 16).
      Modifier modifier11 = ObjectsUtil.withShadow(modifier, Shapes.rounded(cornerRadius));
      Modifier panel = Paddings.all(
          BackgroundModifiers.border(BackgroundModifiers.background(ColorPalette.SurfaceElevated, modifier11),
              1.0f, ColorPalette.Outline, Shapes.rounded(cornerRadius)),
          1.2f * padding);
      // The column's children are start-aligned and sit padding apart.
      MeasurePolicy painterState = ColumnKt.columnMeasurePolicy(
          SpacedArrangement.spacedBy(padding), Alignment.Companion.getStart(), composer, 0);
      // The key hash, the locals and the materialized modifier are read first and applied to the
      // node once it is open.
      int k1 = Long.hashCode(composer.getCompositeKeyHashCode());
      CompositionLocalMap compositionLocalScope = composer.getCurrentCompositionLocalMap();
      Modifier materialized = ComposedModifierKt.materializeModifier(composer, panel);
      composer.startReusableNode();
      boolean inserting = composer.getInserting();
      Function0<ComposeUiNode> factory = ComposeUiNode.Companion.getConstructor();
      // A new node is built only while inserting. On recomposition, the existing node at this
      // position is reused.
      if (inserting) {
        composer.createNode(factory);
      } else {
        composer.useNode();
      }
      Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
      NodeUpdater.set(setMeasurePolicy, composer, painterState);
      Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
      NodeUpdater.set(setLocalMap, composer, compositionLocalScope);
      Integer keyHash = k1;
      Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
      NodeUpdater.set(setCompositeKeyHash, composer, keyHash);
      Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
      NodeUpdater.set(setModifier, composer, materialized);
      LocalizedStrings provider = this.provider;
      String title = provider.deleteTitle();
      VodType typography = this.typography;
      TextStyle titleStyle = typography.title;
      TextComposables.text(title, null, ColorPalette.TextPrimary, 0L, 0L, 0, 0L, 0, false, 0, 0,
          titleStyle, composer, 0, 0);
      PlaylistAccount subtitle = this.subtitle;
      // A null subtitle puts an empty name into the message.
      String occupyOperand = provider.deleteMessage(subtitle != null ? subtitle.name : "");
      TextStyle bodyStyle = typography.body;
      TextComposables.text(occupyOperand, null, ColorPalette.TextSecondary, 0L, 0L, 0, 0L, 0, false,
          0, 0, bodyStyle, composer, 0, 0);
      // The spacer adds spacing on top of the column gaps, so the message and the buttons sit
      // padding plus spacing plus padding apart: 48 for a spacing of 16.
      SpacerKt.Spacer(SizeModifiers.height(box, spacing), composer, 0);
      // The buttons sit spacing plus 4 apart: 20 for a spacing of 16.
      MeasurePolicy amp3 = RowKt.rowMeasurePolicy(
          SpacedArrangement.spacedBy(spacing + 4.0f), Alignment.Companion.getTop(),
          composer, 0);
      int k2 = Long.hashCode(composer.getCompositeKeyHashCode());
      CompositionLocalMap compositionLocalScope2 = composer.getCurrentCompositionLocalMap();
      Modifier materialized2 = ComposedModifierKt.materializeModifier(composer, box);
      composer.startReusableNode();
      if (composer.getInserting()) {
        composer.createNode(factory);
      } else {
        composer.useNode();
      }
      NodeUpdater.set(setMeasurePolicy, composer, amp3);
      NodeUpdater.set(setLocalMap, composer, compositionLocalScope2);
      NodeUpdater.set(setCompositeKeyHash, composer, k2);
      NodeUpdater.set(setModifier, composer, materialized2);
      String title7 = provider.t3();
      // The first action's callback is built once for its slot and reused on every later pass.
      Object rememberedValue = composer.rememberedValue();
      MutableState<Boolean> navigator = this.navigator;
      Object emptySlot = Composer.Companion.getEmpty();
      if (rememberedValue == emptySlot) {
        rememberedValue = new NavigatorCallback(navigator, 0);
        composer.updateRememberedValue(rememberedValue);
      }
      Function0<Unit> primaryClick = (Function0<Unit>) rememberedValue;
      FocusRequester onBack = this.onBack;
      MediaCardComposables.renderSectionSheet(title7, primaryClick, null, null, null, false, false,
          onBack, false, composer, 12582960, 380);
      String title8 = provider.delete();
      Function0<Unit> onClick = this.onClick;
      // Both slot reads happen on every pass, ahead of the condition, so the slot sequence never
      // shifts. A new onClick rebuilds the callback.
      boolean changed = composer.changed(onClick);
      Object rememberedValue24 = composer.rememberedValue();
      if (changed || rememberedValue24 == emptySlot) {
        rememberedValue24 = new ClickCallback(onClick, navigator, 0);
        composer.updateRememberedValue(rememberedValue24);
      }
      Function0<Unit> secondaryClick = (Function0<Unit>) rememberedValue24;
      MediaCardComposables.renderSectionSheet(title8, secondaryClick, null,
          (ImageVector) Icons.ICON_S.getValue(), null, true, false, null, false, composer,
          196608, 468);
      // Two endNode calls close the row and then the column, matching the two startReusableNode
      // calls.
      composer.endNode();
      composer.endNode();
      // The effect is created only once. Because it is keyed on Unit, LaunchedEffect starts it
      // when the panel enters composition and does not restart it on recomposition.
      Object effect = composer.rememberedValue();
      if (effect == emptySlot) {
        effect = new RequestFocusEffect(dimens, onBack);
        composer.updateRememberedValue(effect);
      }
      EffectsKt.LaunchedEffect(unit, (Function2) effect, composer, 6);
      return unit;
    }
    // On a skipped pass, this group's earlier output is kept as it is.
    composer.skipToGroupEnd();
    return unit;
  }
}
