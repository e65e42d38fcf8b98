package unnamed;

public final class SettingsContent implements Function2 {
  public final Dimens dimens;

  public final LocalizedStrings provider;

  public final VodType typography;

  public final PlaylistAccount subtitle;

  public final Action onBack;

  public final ValueSource onClick;

  public final Navigator navigator;

  public SettingsContent(Dimens dimens, LocalizedStrings provider, VodType typography,
                         PlaylistAccount subtitle, Action onBack, ValueSource onClick,
                         Navigator navigator) {
    this.dimens = dimens;
    this.provider = provider;
    this.typography = typography;
    this.subtitle = subtitle;
    this.onBack = onBack;
    this.onClick = onClick;
    this.navigator = navigator;
  }

  /**
   * Composable body for the settings panel: a title, an account line, and a row with two actions.
   * A back handler effect is attached.
   */
  @Override
  public final Object invoke(Object v1, Object v2) {
    Dimens dimens = this.dimens;
    float cornerRadius = dimens.cornerRadius;
    Composer composer = (Composer) v1;
    int intValue = (Integer) v2;
    // Renders only when the change bits call for it. Otherwise it skips to the group end and
    // returns Unit.
    boolean shouldRender = composer.shouldExecute(intValue & 1, (intValue & 3) != 2);
    Unit unit = Unit.INSTANCE;
    if (shouldRender) {
      ModifierCompanion box = ModifierCompanion.INSTANCE;
      ComposeModifier modifier = PaddingUtils.withSize(box, 0f, 440f, 1);
      float spacing = dimens.spacing;
      float padding = dimens.padding;
      ComposeModifier modifier11 = ObjectsUtil.withShadow(modifier, UnitUtils.rounded(cornerRadius));
      // The panel's inner spacing is 1.2 × padding; padding 10 gives 12.
      ComposeModifier panel = ModifierUtils.withSpacing(
          ComposeUtils.withBorderColor(ModifierChain.clipTo(ColorPalette.panelBackground, modifier11),
              1.0f, ColorPalette.panelBorder, UnitUtils.rounded(cornerRadius)),
          1.2f * padding);
      PainterState painterState = PainterFactory.rememberPainter(
          new ContentScale(padding, new ErrorReporter(6)), ComposeKeys.columnAlignment, composer, 0);
      int k1 = Long.hashCode(composer.compoundKeyHash);
      CompositionContext compositionLocalScope = composer.currentCompositionLocalScope();
      ComposeModifier materialized = ComposeUtils.rememberModifier(composer, panel);
      ComposerLog.logger.getClass();
      composer.startNodeGroup();
      boolean inserting = composer.inserting;
      NodeFactory factory = ComposeNodeKeys.factory;
      // A node is created on first composition and reused afterwards. The measure policy, local
      // map, key hash and modifier are set after that.
      if (inserting) {
        composer.createNode(factory);
      } else {
        composer.useNode();
      }
      NodeSetter setMeasurePolicy = ComposeKeys.setMeasurePolicy;
      ComposerOps.set(setMeasurePolicy, composer, painterState);
      NodeSetter setLocalMap = ComposeKeys.setLocalMap;
      ComposerOps.set(setLocalMap, composer, compositionLocalScope);
      Integer keyHash = k1;
      NodeSetter setCompositeKeyHash = ComposeKeys.setCompositeKeyHash;
      ComposerOps.set(setCompositeKeyHash, composer, keyHash);
      ComposerOps.apply(composer);
      NodeSetter setModifier = ComposeKeys.setModifier;
      ComposerOps.set(setModifier, composer, materialized);
      LocalizedStrings provider = this.provider;
      String title = provider.sectionTitle();
      VodType typography = this.typography;
      TextAppearance titleStyle = typography.titleStyle;
      TitleBar.render(title, null, ColorPalette.primaryText, 0L, 0L, null, 0L, 0, false, 0, 0,
          titleStyle, composer, 0, 0, 131066);
      PlaylistAccount subtitle = this.subtitle;
      // With no account, a fixed label is shown in place of the account name.
      String occupyOperand = subtitle != null ? provider.accountLabel(subtitle.name)
          : provider.noAccountLabel();
      TextAppearance bodyStyle = typography.bodyStyle;
      TitleBar.render(occupyOperand, null, ColorPalette.secondaryText, 0L, 0L, null, 0L, 0, false,
          0, 0, bodyStyle, composer, 0, 0, 131066);
      RangeUtils.spacer(composer, PaddingUtils.height(box, spacing));
      RowMeasurePolicy amp3 = ImageFactory.rowPolicy(
          new ContentScale(spacing + 4.0f, new ErrorReporter(6)), ComposeKeys.rowAlignment,
          composer, 0);
      int k2 = Long.hashCode(composer.compoundKeyHash);
      CompositionContext compositionLocalScope2 = composer.currentCompositionLocalScope();
      ComposeModifier materialized2 = ComposeUtils.rememberModifier(composer, box);
      // Second node group, for the action row. It is closed by the first of the two end(true)
      // calls below.
      composer.startNodeGroup();
      if (composer.inserting) {
        composer.createNode(factory);
      } else {
        composer.useNode();
      }
      ComposerOps.set(setMeasurePolicy, composer, amp3);
      ComposerOps.set(setLocalMap, composer, compositionLocalScope2);
      Errors.applyKeyHash(k2, composer, setCompositeKeyHash, composer);
      ComposerOps.set(setModifier, composer, materialized2);
      String title7 = provider.primaryActionLabel();
      Object rememberedValue = composer.rememberedValue();
      Navigator navigator = this.navigator;
      EmptyMarker emptySlot = RememberSlots.EMPTY;
      // Remembered with no key: the callback keeps the navigator from its first composition.
      if (rememberedValue == emptySlot) {
        rememberedValue = new NavigatorCallback(navigator, 0);
        composer.updateRememberedValue(rememberedValue);
      }
      ValueSource primaryClick = (ValueSource) rememberedValue;
      Action onBack = this.onBack;
      MediaCardComposables.renderSectionSheet(title7, primaryClick, null, null, null, false, false,
          onBack, false, composer, 12582960, 380);
      String title8 = provider.secondaryActionLabel();
      ValueSource onClick = this.onClick;
      boolean changed = composer.changed(onClick);
      Object rememberedValue24 = composer.rememberedValue();
      // Rebuilt only when onClick changes. A new navigator alone does not rebuild it.
      if (changed || rememberedValue24 == emptySlot) {
        rememberedValue24 = new ClickCallback(onClick, navigator, 0);
        composer.updateRememberedValue(rememberedValue24);
      }
      ValueSource secondaryClick = (ValueSource) rememberedValue24;
      IconSpec icons = Icons.base;
      MediaCardComposables.renderSectionSheet(title8, secondaryClick, null,
          (PaintStyle) Icons.secondaryIcon.getValue(), null, true, false, null, false, composer,
          196608, 468);
      // The first call closes the row and the second closes the panel. These must stay paired with
      // the two startNodeGroup calls.
      composer.end(true);
      composer.end(true);
      Object effect = composer.rememberedValue();
      // Created once and launched with the constant Unit key, so recomposition does not restart
      // it.
      if (effect == emptySlot) {
        effect = new BackHandlerEffect(onBack, null, 0);
        composer.updateRememberedValue(effect);
      }
      Effects.launched((Function2) effect, composer, unit);
      return unit;
    }
    composer.skipToGroupEnd();
    return unit;
  }
}
