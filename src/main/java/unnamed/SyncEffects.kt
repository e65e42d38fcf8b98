@file:JvmName("SyncEffects")

package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * The browse content of a loaded playlist (AppBarContent shows it for a SuccessState): a row of
 * the kinds the catalogue holds (channels, movies, series) with the time [timestamp] it was
 * loaded, which loads it again through [onRefresh] when clicked; then the kind's categories
 * ("all" first) beside the selected category's item count and item names ("nothing to show" when
 * it has none). Items are not clickable yet: playback from here is not wired.
 */
@Composable
fun playlistContent(data: FormatResolver, timestamp: Long?, onRefresh: () -> Unit) {
    val strings = LocalStrings.key.current
    val styles = LocalDimens.textStyles.current
    val dimens = LocalDimens.dimensions.current
    val items = remember(data) { data.items.filterIsInstance<StreamItem>() }
    val kinds = remember(items) { ContentType.values().filter { type -> items.any { it.type == type } } }
    // The choices are kept per catalogue source; a category of another kind is dropped.
    var kind by rememberSaveable(data.cacheKey) { mutableStateOf(kinds.firstOrNull() ?: ContentType.LIVE) }
    var category by rememberSaveable(data.cacheKey, kind) { mutableStateOf<String?>(null) }
    val categories = remember(data, kind) { data.categories[kind].orEmpty().filterIsInstance<String>() }
    val shown = remember(items, kind, category) {
        items.filter { it.type == kind && (category == null || it.category == category) }
    }
    val gap = dimens.spacing.dp
    Column(Modifier.fillMaxSize().padding(dimens.paddingHorizontal.dp, dimens.paddingVertical.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(gap), verticalAlignment = Alignment.CenterVertically) {
            for (type in kinds) {
                val label = when (type) {
                    ContentType.LIVE -> strings.q1()
                    ContentType.MOVIE -> strings.z()
                    ContentType.SERIES -> strings.P()
                }
                Choice(label, type == kind) { kind = type }
            }
            Spacer(Modifier.weight(1f))
            if (timestamp != null) {
                Text(
                    strings.formatDate(timestamp) + " " + strings.formatTime(timestamp),
                    Modifier.clickable(onClick = onRefresh).padding(dimens.smallSpacing.dp),
                    style = styles.caption,
                )
            }
        }
        Row(Modifier.fillMaxWidth().weight(1f).padding(top = gap), horizontalArrangement = Arrangement.spacedBy(gap)) {
            LazyColumn(Modifier.width(240.dp).fillMaxHeight()) {
                item { Choice(strings.getAll(), category == null, Modifier.fillMaxWidth()) { category = null } }
                items(categories) { name -> Choice(name, name == category, Modifier.fillMaxWidth()) { category = name } }
            }
            Column(Modifier.weight(1f).fillMaxHeight()) {
                Text(strings.r3(shown.size, category ?: strings.getAll(), kind == ContentType.SERIES), style = styles.sectionTitle)
                if (shown.isEmpty()) {
                    Text(strings.A3(), Modifier.padding(top = gap), style = styles.body)
                }
                LazyColumn(Modifier.fillMaxSize().padding(top = gap)) {
                    items(shown) { item ->
                        Text(item.name ?: "", Modifier.padding(vertical = dimens.smallSpacing.dp), style = styles.body, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    }
                }
            }
        }
    }
}

/** A clickable label, on the accent colour while [selected]. */
@Composable
private fun Choice(label: String, selected: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
    val dimens = LocalDimens.dimensions.current
    val styles = LocalDimens.textStyles.current
    val shape = RoundedCornerShape(dimens.smallCornerRadius.dp)
    Text(
        label,
        modifier
            .background(if (selected) Color(ColorPalette.AccentTranslucent) else Color.Transparent, shape)
            .clickable(onClick = onClick)
            .padding(dimens.smallSpacing.dp * 2, dimens.smallSpacing.dp),
        style = if (selected) styles.bodyStrong else styles.body,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}
