package unnamed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The playlists section's parts (on.f, on.g and on.n in the obfuscated files; ContentInvoker
 * restarts on.g): the list of playlist accounts with the add buttons, one account's row, and the
 * device identity under which the portal keeps the device's playlists.
 */
object PlaylistRows {
    /**
     * The accounts, the selected one ([selectedId]) marked, then the buttons that ask for a new M3U
     * playlist or Xtream server. A click on a row selects it; a long click asks to edit it. With
     * [readOnly] the rows only show and the add buttons are left out.
     */
    @JvmStatic
    @Composable
    fun PlaylistList(playlists: List<PlaylistAccount>, selectedId: String?, now: Long, actions: SectionStateHolder, readOnly: Boolean) {
        val strings = LocalStrings.key.current
        val dimens = LocalDimens.dimensions.current
        Column(verticalArrangement = Arrangement.spacedBy(dimens.smallSpacing.dp)) {
            for (account in playlists) {
                PlaylistRow(
                    account,
                    account.id == selectedId,
                    now,
                    { if (!readOnly) actions.selectPlaylist(account) },
                    { if (!readOnly) actions.editPlaylist(account) },
                    Modifier.fillMaxWidth(),
                )
            }
            if (!readOnly) {
                Row(horizontalArrangement = Arrangement.spacedBy(dimens.spacing.dp)) {
                    ActionCard(strings.z3(), false) { actions.addPlaylist(SectionStateHolder.PlaylistKind.M3U) }
                    ActionCard(strings.d3(), false) { actions.addPlaylist(SectionStateHolder.PlaylistKind.XTREAM) }
                }
            }
        }
    }

    /**
     * One account: its name, its kind (M3U or the Xtream server's address) and, for an Xtream
     * account whose server gave an end date, that date, shown in the error colour once [now] is
     * past it. The selected row has the accent border.
     */
    @JvmStatic
    @Composable
    fun PlaylistRow(account: PlaylistAccount, selected: Boolean, now: Long, onSelect: () -> Unit, onEdit: () -> Unit, modifier: Modifier?) {
        val strings = LocalStrings.key.current
        val styles = LocalDimens.textStyles.current
        val source = account.source
        val detail = when (source) {
            is M3uSource -> "M3U · " + source.url
            is XtreamCredentials -> "Xtream · " + source.server
            else -> ""
        }
        val expiresAt = account.info?.expiresAt?.let { it * 1000 }
        Card(selected, onSelect, onEdit, modifier ?: Modifier) {
            Text(account.name, style = styles.title, maxLines = 1)
            Text(detail, style = styles.caption, maxLines = 1)
            if (expiresAt != null) {
                val color = if (expiresAt <= now) ColorPalette.Error else ColorPalette.TextSecondary
                Text(strings.formatDate(expiresAt), style = styles.caption, color = Color(color.toULong()))
            }
        }
    }

    /** The device's MAC address and key, the identity the portal stores its playlists under; nothing before one is stored. */
    @JvmStatic
    @Composable
    fun DeviceIdentityPanel(device: DeviceInfo?, modifier: Modifier?) {
        if (device == null) return
        val strings = LocalStrings.key.current
        val styles = LocalDimens.textStyles.current
        val dimens = LocalDimens.dimensions.current
        Column(modifier ?: Modifier, verticalArrangement = Arrangement.spacedBy(dimens.smallSpacing.dp)) {
            Text(strings.X1() + " : " + device.address, style = styles.body)
            Text(strings.t0() + " : " + device.pin, style = styles.body)
        }
    }

    @Composable
    private fun ActionCard(label: String, selected: Boolean, onClick: () -> Unit) {
        val styles = LocalDimens.textStyles.current
        Card(selected, onClick, null, Modifier) {
            Text(label, style = styles.bodyStrong)
        }
    }

    /** A focusable, clickable card in the palette's surface colours; focus or selection draws the accent border. */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun Card(selected: Boolean, onClick: () -> Unit, onLongClick: (() -> Unit)?, modifier: Modifier, content: @Composable () -> Unit) {
        val dimens = LocalDimens.dimensions.current
        val interaction = remember { MutableInteractionSource() }
        val focused by interaction.collectIsFocusedAsState()
        val shape = RoundedCornerShape(dimens.cornerRadius.dp)
        val accent = selected || focused
        Column(
            modifier
                .heightIn(min = dimens.controlHeight.dp)
                .clip(shape)
                .background(Color(ColorPalette.SurfaceVariant.toULong()))
                .border(
                    if (accent) dimens.focusBorderWidth.dp else 1.dp,
                    Color((if (accent) ColorPalette.Accent else ColorPalette.Outline).toULong()),
                    shape,
                )
                .combinedClickable(interactionSource = interaction, indication = null, onLongClick = onLongClick, onClick = onClick)
                .padding(horizontal = dimens.paddingHorizontal.dp, vertical = dimens.paddingVertical.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            content()
        }
    }
}
