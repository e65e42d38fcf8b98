package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The status card's body (gy2 in the obfuscated files; AppUtils.StatusSection makes it). It shows a
 * no-account line when no account is selected, otherwise labeled rows (AppUtils.LabeledValueRow)
 * for the selected account's name, source, status, start, end, connections and last update.
 */
public final class ChartTooltipContent implements Function3<ColumnScope, Composer, Integer, Unit> {
    /** The selected account, null when there is none. */
    public final PlaylistAccount account;
    public final LocalizedStrings strings;
    /** The status colour StatusSection chose, which the end date takes while the account expires. */
    public final long color;
    public final SeriesSpec state;
    /** The account's status, which decides the end date's colour. */
    public final AccountStatus status;

    /** What shows where a value is missing, as in the account card. */
    private static final String NONE = "–";

    public ChartTooltipContent(PlaylistAccount account, LocalizedStrings strings, long color, SeriesSpec state,
            AccountStatus status) {
        this.account = account;
        this.strings = strings;
        this.color = color;
        this.state = state;
        this.status = status;
    }

    @Override
    public final Unit invoke(ColumnScope columnScope, Composer composer, Integer changedFlags) {
        int changed = changedFlags;
        // The body runs only when shouldExecute allows; otherwise the group is skipped at the end.
        boolean shouldRun = composer.shouldExecute((changed & 0x11) != 16, changed & 1);
        Unit unit = Unit.INSTANCE;
        if (shouldRun) {
            PlaylistAccount account = this.account;
            LocalizedStrings strings = this.strings;
            if (account == null) {
                composer.startReplaceGroup(-1259353052);
                TextStyle body = ((VodType) composer.consume(LocalDimens.textStyles)).body;
                TextComposables.text(strings.labelNoData(), null, ColorPalette.TextSecondary, 0L, 0L, 0, 0L, 0, true, 0, 0,
                        body, composer, 0, 0);
                composer.endReplaceGroup();
                return unit;
            }
            // The empty replace group gives this branch a group key distinct from the no-account
            // branch, so switching branches replaces content instead of reusing it.
            composer.startReplaceGroup(-1259211785);
            composer.endReplaceGroup();
            // The Xtream account info saved at sign-in; an M3U account has none.
            AccountInfo info = account.info;
            AppUtils.LabeledValueRow(strings.labelName(), account.name, 0L, false, composer, 0, 12);
            AppUtils.LabeledValueRow(strings.labelSource(),
                    account.source instanceof XtreamCredentials ? strings.xtreamSource() : strings.otherSource(), 0L, false,
                    composer, 0, 12);
            // Without info, the status falls back to the placeholder rather than active or
            // inactive. A server status other than "Active" is inactive; no status at all counts
            // as active, as in AccountStatus.of.
            String statusText;
            if (info == null) {
                statusText = NONE;
            } else if (info.status == null || info.status.equalsIgnoreCase("Active")) {
                statusText = strings.statusActive();
            } else {
                statusText = strings.statusInactive();
            }
            AppUtils.LabeledValueRow(strings.a0(), statusText, 0L, false, composer, 0, 12);
            // The dates are server seconds.
            Long start = info != null ? info.createdAt : null;
            AppUtils.LabeledValueRow(strings.labelStart(), start != null ? strings.formatDate(start * 1000L) : NONE, 0L, false,
                    composer, 0, 12);
            Long end = info != null ? info.expiresAt : null;
            long endColor;
            // Without an end the value is in the secondary text colour (the first commit names a
            // disabled colour, which the palette has not). Otherwise it takes
            // the status colour while the status is about the end (expiring or expired), and the
            // primary text colour when the account is active or disabled. The first commit tests
            // two status classes here that are not in the tree; these two are the statuses whose
            // cause is not the end date.
            if (end != null) {
                endColor = status == AccountStatus.ACTIVE || status == AccountStatus.DISABLED ? ColorPalette.TextPrimary
                        : this.color;
            } else {
                endColor = ColorPalette.TextSecondary;
            }
            AppUtils.LabeledValueRow(strings.labelEnd(), end != null ? strings.formatDate(end * 1000L) : NONE, endColor, false,
                    composer, 0, 8);
            // Active and allowed connections, each shown as "–" when the server gave none.
            AppUtils.LabeledValueRow(strings.labelCounts(),
                    strings.W3(info != null ? info.activeConnections : null, info != null ? info.maxConnections : null), 0L,
                    false, composer, 0, 12);
            // The last successful catalogue load, against the time the state was read at. The
            // first commit reads a time of the settings state first and the account's own second;
            // SeriesSpec carries no such time, so the account's is shown, the placeholder without
            // one.
            Long updated = account.updatedAt;
            AppUtils.LabeledValueRow(strings.labelTotal(), updated != null ? strings.v(updated, state.now) : NONE, 0L, false,
                    composer, 3072, 4);
            return unit;
        }
        composer.skipToGroupEnd();
        return unit;
    }
}
