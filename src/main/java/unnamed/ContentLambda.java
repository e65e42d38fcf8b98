/*
 * Stores every argument of one LocalTheme.d call so that call can be replayed later as a
 * two-argument function. Invoke takes the Composer from its first argument and passes all stored
 * fields, in constructor order, to LocalTheme.d.
 */
package unnamed;

public final class ContentLambda implements Function2 {
   public final ComposeModifier modifier;
   public final ColorScheme scheme;
   public final Shape shape;
   public final OffsetSpec offset;
   public final GradientStops stops;
   public final Alignment alignment;
   public final boolean enabled;
   public final ShapeStyle style;
   public final Function1 content;
   public final int changed;
   public final int defaults;

   public ContentLambda(ComposeModifier modifier, ColorScheme scheme, Shape shape, OffsetSpec offset, GradientStops stops, Alignment alignment, boolean enabled, ShapeStyle style, Function1 content, int changed, int defaults) {
      this.modifier = modifier;
      this.scheme = scheme;
      this.shape = shape;
      this.offset = offset;
      this.stops = stops;
      this.alignment = alignment;
      this.enabled = enabled;
      this.style = style;
      this.content = content;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // The second argument is only cast and null-checked through getClass; its value is ignored
      // in favour of the stored flags.
      Composer composer = (Composer) composerArg;
      ((Integer) changedArg).getClass();
      // Bit 0 of the stored changed flags is set before FlagBits.withRecomposeFlag adjusts them,
      // while defaults is passed on untouched.
      int updatedChanged = FlagBits.withRecomposeFlag(this.changed | 1);
      LocalTheme.d(this.modifier, this.scheme, this.shape, this.offset, this.stops, this.alignment, this.enabled, this.style, this.content, composer, updatedChanged, this.defaults);
      return Unit.INSTANCE;
   }
}
