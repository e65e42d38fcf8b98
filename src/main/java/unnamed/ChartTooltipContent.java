package unnamed;

/**
 * Tooltip body. It shows a no-data line when textStyle is null, otherwise labeled rows for name,
 * source, status, start, end, counts and total.
 */
public final class ChartTooltipContent implements SuspendFunction3 {
    public final TextStyleSpec textStyle;
    public final ChartLabels data;
    public final long color;
    public final SeriesSpec parameters;
    public final PlayerRef shape;

    public ChartTooltipContent(TextStyleSpec textStyleSpec, ChartLabels data, long color, SeriesSpec seriesSpec, PlayerRef playerRef) {
        this.textStyle = textStyleSpec;
        this.data = data;
        this.color = color;
        this.parameters = seriesSpec;
        this.shape = playerRef;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RowScope rowScope = (RowScope) obj;
        Composer composer = (Composer) obj2;
        int changed = (Integer) obj3;
        rowScope.getClass();
        // The body runs only when shouldExecute allows; otherwise the group is skipped at the end.
        boolean shouldRun = composer.shouldExecute(changed & 1, (changed & 0x11) != 16);
        Unit unit = Unit.INSTANCE;
        if (shouldRun) {
            TextStyleSpec textStyleSpec = this.textStyle;
            ChartLabels data = this.data;
            if (textStyleSpec == null) {
                composer.startReplaceGroup(-1259353052);
                String message = data.labelNoData();
                FontSpec body = ((VodType) composer.consume(LocalDimens.textStyles)).body;
                ComposeHelpers.text(message, null, ColorPalette.subtle, 0L, 0L, null, 0L, 0, false, 0, 0, body, composer, 0, 0, 131066);
                composer.end(false);
                return unit;
            }
            // The empty replace group gives this branch a group key distinct from the no-data
            // branch, so switching branches replaces content instead of reusing it.
            composer.startReplaceGroup(-1259211785);
            composer.end(false);
            EntryDetails details = textStyleSpec.details;
            DetailRows.TextButton(data.labelName(), textStyleSpec.name, 0L, false, composer, 0, 12);
            DetailRows.TextButton(data.labelSource(), textStyleSpec.mediaSource instanceof XtreamCredentials ? data.xtreamSource() : data.otherSource(), 0L, false, composer, 0, 12);
            // Without details, the status falls back to the placeholder rather than active or
            // inactive.
            DetailRows.TextButton(data.labelStatus(), details == null ? data.placeholder() : details.isActive() ? data.statusActive() : data.statusInactive(), 0L, false, composer, 0, 12);
            String startLabel = data.labelStart();
            Number start;
            String startText;
            if (details != null && (start = details.start) != null) {
                startText = data.formatValue(start.longValue());
            } else {
                startText = data.placeholder();
            }
            DetailRows.TextButton(startLabel, startText, 0L, false, composer, 0, 12);
            String endLabel = data.labelEnd();
            Number end;
            String endText;
            if (details != null && (end = details.end) != null) {
                endText = data.formatValue(end.longValue());
            } else {
                endText = data.placeholder();
            }
            long endColor;
            // End color is disabled when there is no end value. Otherwise it is this.color, except
            // primary for a RoundedShape or CircleShape.
            if ((details != null ? details.end : null) != null) {
                StopEntry stopEntry = new StopEntry(this.color);
                PlayerRef playerRef = this.shape;
                if (playerRef instanceof RoundedShape || playerRef instanceof CircleShape) {
                    stopEntry = null;
                }
                endColor = stopEntry != null ? stopEntry.value : ColorPalette.primary;
            } else {
                endColor = ColorPalette.disabled;
            }
            DetailRows.TextButton(endLabel, endText, endColor, false, composer, 0, 8);
            DetailRows.TextButton(data.labelCounts(), data.formatCounts(details != null ? details.primaryCount : null, details != null ? details.secondaryCount : null), 0L, false, composer, 0, 12);
            String totalLabel = data.labelTotal();
            SeriesSpec seriesSpec = this.parameters;
            // A missing series total falls back to textStyle.defaultTotal; the placeholder shows
            // when both are null.
            Number total = seriesSpec.total;
            if (total == null) {
                total = textStyleSpec.defaultTotal;
            }
            DetailRows.TextButton(totalLabel, total != null ? data.formatAmount(total.longValue(), seriesSpec.format) : data.placeholder(), 0L, false, composer, 3072, 4);
            return unit;
        }
        composer.skipToGroupEnd();
        return unit;
    }
}
