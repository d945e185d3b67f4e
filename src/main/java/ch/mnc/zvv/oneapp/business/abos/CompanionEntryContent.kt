/*
 * Compose building blocks of the companion abo screens. The list composable shows caller-supplied
 * top content first, then an optional section title, then one clickable row per SubMenuItemModel
 * with icon, title and optional badge, each followed by a divider. TitleLarge sets text in the
 * theme's large title style. scrollAndTab makes an element focusable and scrolls it into view once
 * it gains focus.
 */
package ch.mnc.zvv.oneapp.business.abos

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.material3.Badge
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/** Test tag of the companion abo screen's title. */
const val ABOS_LIST_COMPANION_TITLE = "ABOS_LIST_COMPANION_TITLE"

/** One entry of a submenu list: icon, title, optional badge; a tap runs [onClick]. */
data class SubMenuItemModel(
    val title: String,
    @DrawableRes val icon: Int,
    val contentDescription: String?,
    val badge: String?,
    val onClick: () -> Unit,
)

/** The entries under [topContent], with the title [titleId] above them when given. */
@Composable
fun CompanionEntryContent(
    items: List<SubMenuItemModel>,
    topContent: @Composable () -> Unit,
    @StringRes titleId: Int?,
) {
    /**
     * topContent is the list's first item rather than a fixed header, so it scrolls away with the
     * entries.
     */
    LazyColumn(Modifier.fillMaxSize()) {
        item { topContent() }
        // A null titleId adds no item, so the entries follow topContent directly.
        if (titleId != null) {
            item {
                Text(
                    stringResource(titleId),
                    Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }
        // Rows have no key and are tracked by position, in list order; an empty list leaves only
        // the top content and title.
        items(items) { entry ->
            Column {
                // The whole row is the click target with a button role for accessibility. A null
                // badge makes trailingContent null, so no trailing slot is drawn.
                ListItem(
                    headlineContent = { Text(entry.title) },
                    modifier = Modifier.clickable(role = Role.Button, onClick = entry.onClick),
                    leadingContent = { Icon(painterResource(entry.icon), entry.contentDescription) },
                    trailingContent = entry.badge?.let { badge -> { Badge { Text(badge) } } }
                )
                HorizontalDivider()
            }
        }
    }
}

@Composable
fun TitleLarge(modifier: Modifier = Modifier, text: String, textAlign: TextAlign? = null) {
    // A null textAlign leaves alignment to the text style's default.
    Text(text, modifier, style = MaterialTheme.typography.titleLarge, textAlign = textAlign)
}

/** Reachable by keyboard and screen reader focus; a focused element is scrolled into view. */
@OptIn(ExperimentalFoundationApi::class)
fun Modifier.scrollAndTab(): Modifier = composed {
    // The requester and scope are remembered per modified element, so each use keeps its own
    // across recompositions.
    val requester = remember { BringIntoViewRequester() }
    val scope = rememberCoroutineScope()
    // onFocusEvent sits before focusable so it sees that element's focus changes. bringIntoView
    // suspends, hence the launch in the remembered scope.
    bringIntoViewRequester(requester)
        .onFocusEvent { if (it.isFocused) scope.launch { requester.bringIntoView() } }
        .focusable()
}
