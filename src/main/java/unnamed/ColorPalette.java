package unnamed;

/**
 * Error and Danger share one value. Neutral comes from StopEntry. Literals above Integer.MAX_VALUE
 * need the long overload. The two colorFromInt values fit in int range, so they use the int
 * overload.
 */
public abstract class ColorPalette {
    public static final long Background = FlowUtil.colorFromLong(4279046423L);
    public static final long Surface = FlowUtil.colorFromLong(4279244061L);
    public static final long SurfaceVariant = FlowUtil.colorFromLong(4279573284L);
    public static final long SurfaceElevated = FlowUtil.colorFromLong(4280034353L);
    public static final long Outline = FlowUtil.colorFromLong(4280692801L);
    public static final long Accent = FlowUtil.colorFromLong(4294293295L);
    public static final long AccentTranslucent = FlowUtil.colorFromInt(703969071);
    public static final long TextPrimary = FlowUtil.colorFromLong(4293455348L);
    public static final long TextSecondary = FlowUtil.colorFromLong(4288325304L);
    public static final long Neutral = StopEntry.neutral;
    public static final long Error = FlowUtil.colorFromLong(4293216333L);
    public static final long ErrorBright = FlowUtil.colorFromLong(4294463817L);
    public static final long Scrim = FlowUtil.colorFromLong(3423408407L);
    public static final long Danger = FlowUtil.colorFromLong(4293216333L);
    public static final long ErrorLight = FlowUtil.colorFromLong(4294942369L);
    public static final long ErrorContainer = FlowUtil.colorFromLong(4280947221L);
    public static final long Warning = FlowUtil.colorFromLong(4294937149L);
    public static final long Success = FlowUtil.colorFromLong(4282366288L);
    public static final long SuccessTranslucent = FlowUtil.colorFromInt(692042064);
    public static final long WarningContainer = FlowUtil.colorFromLong(4279898880L);
}
