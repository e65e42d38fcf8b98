package unnamed;

import androidx.compose.ui.graphics.ColorKt;

/**
 * The app's colours, each a packed androidx.compose.ui.graphics.Color value (a long; Color(value)
 * in Kotlin). Error and Danger share one value. Neutral is Color.White. Literals above
 * Integer.MAX_VALUE need the long overload of ColorKt.Color. The two int values are ARGB words
 * that fit in int range, so they use the int overload. The obfuscated files read the twenty
 * fields as io3.a to io3.t, in this order (Neutral is io3.j, the focused PIN dot's border, hence
 * white on the dark background).
 */
public abstract class ColorPalette {
    public static final long Background = ColorKt.Color(4279046423L);
    public static final long Surface = ColorKt.Color(4279244061L);
    public static final long SurfaceVariant = ColorKt.Color(4279573284L);
    public static final long SurfaceElevated = ColorKt.Color(4280034353L);
    public static final long Outline = ColorKt.Color(4280692801L);
    public static final long Accent = ColorKt.Color(4294293295L);
    public static final long AccentTranslucent = ColorKt.Color(703969071);
    public static final long TextPrimary = ColorKt.Color(4293455348L);
    public static final long TextSecondary = ColorKt.Color(4288325304L);
    public static final long Neutral = ColorKt.Color(0xFFFFFFFFL);
    public static final long Error = ColorKt.Color(4293216333L);
    public static final long ErrorBright = ColorKt.Color(4294463817L);
    public static final long Scrim = ColorKt.Color(3423408407L);
    public static final long Danger = ColorKt.Color(4293216333L);
    public static final long ErrorLight = ColorKt.Color(4294942369L);
    public static final long ErrorContainer = ColorKt.Color(4280947221L);
    public static final long Warning = ColorKt.Color(4294937149L);
    public static final long Success = ColorKt.Color(4282366288L);
    public static final long SuccessTranslucent = ColorKt.Color(692042064);
    public static final long WarningContainer = ColorKt.Color(4279898880L);
}
