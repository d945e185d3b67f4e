/*
 * Draws the boat cruise list: an intro card on top, then a spinner while the items are still null,
 * or else one titled section for each BoatCruise.Group that has items. Items are bucketed per
 * group in the order of Group.entries and sorted by priorityLevel within each bucket. Each section
 * tracks its own expanded item and reports opening and closing through callbacks that write the
 * shared selectedItem state. Closing clears selectedItem only while it still holds the closed
 * item, so collapsing an item in one group keeps a selection made in another.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.res.painterResource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.CircularProgressIndicator
import theme.Arrangements
import theme.Dimens
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusInfoContent
import ch.mnc.zvv.oneapp.models.BoatCruise

/**
 * Boat cruise items grouped by [BoatCruise.Group]; shows a loading indicator while the items are null.
 */
@Composable
fun BoatCruiseGroupsContent(
    items: List<BoatCruise.Item>?,
    context: Context,
    selectedItem: MutableState<BoatCruise.Item?>
) {
    Column(
        modifier = Modifier.background(MaterialTheme.colorScheme.background, RectangleShape),
        verticalArrangement = Arrangements.content,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The intro's info link is drawn in onPrimary, so the card takes the primary colours.
        Card(colors = CardDefaults.cardColors(MaterialTheme.colorScheme.primary, MaterialTheme.colorScheme.onPrimary)) { BoatCruiseIntro(context) }
        // Null means still loading. An empty list skips the spinner and draws no section, since
        // every bucket is then empty.
        if (items == null) {
            CircularProgressIndicator(modifier = Modifier.padding(vertical = Dimens.large))
        } else {
            // Example: Zurich items with priority 5 and 1, plus a Museum item with priority 2,
            // give a Zurich bucket ordered 1 then 5, a Museum bucket with one item and an empty
            // bucket for any other group.
            val groups = BoatCruise.Group.entries.map { group ->
                group to items.filter { it.group == group }.sortedBy { it.priorityLevel }
            }
            for ((group, groupItems) in groups) {
                // Groups without items get neither a title nor a section.
                if (groupItems.isNotEmpty()) {
                    // The when is used as a value over the enum, so it must be exhaustive: a new
                    // Group entry won't compile until it gets a title here.
                    val titleRes = when (group) {
                        BoatCruise.Group.Zurich -> R.string.boatCruise_group_zurich_title
                        BoatCruise.Group.Rapperswil -> R.string.boatCruise_group_rapperswil_title
                        BoatCruise.Group.Museum -> R.string.boatCruise_group_museum_title
                    }
                    val title = stringResource(titleRes)
                    // remember has no key, so the lambda from the first composition is reused and
                    // writes to the selectedItem object passed at that time.
                    val onItemSelected = remember { { item: BoatCruise.Item -> selectedItem.value = item } }
                    // Clears only when the selection is still this item; by then another group may
                    // have set a newer one.
                    val onItemClosed = remember { { item: BoatCruise.Item -> if (selectedItem.value == item) selectedItem.value = null } }
                    BoatCruiseGroup(
                        title,
                        groupItems,
                        onItemSelected,
                        onItemClosed,
                        { BoatCruiseGroupIcon() },
                        { item: BoatCruise.Item -> BoatCruiseItemContent(context, item) }
                    )
                }
            }
        }
    }
}

/** The introduction above the groups, with the link to the cruises' info (BoatCruiseListInfoActivity). */
@Composable
private fun BoatCruiseIntro(context: Context) {
    Row(Modifier.padding(Dimens.padding), verticalAlignment = Alignment.CenterVertically) {
        // Weight 1 gives the text all the width left over, which pushes the info content to the
        // row's end.
        Text(
            context.getString(R.string.boat_cruise_intro),
            Modifier.weight(1f),
            style = MaterialTheme.typography.bodyMedium
        )
        HalftaxPlusInfoContent(context, 1)()
    }
}

/** The icon in front of every group title. */
@Composable
private fun BoatCruiseGroupIcon() {
    // A null content description marks the icon as decorative for accessibility services.
    Icon(painterResource(R.drawable.ic_boat_group), null)
}

/**
 * One group: its [title], then each item's header; tapping a header opens the item's content
 * through [onItemSelected], tapping it again closes it through [onItemClosed].
 */
@Composable
private fun BoatCruiseGroup(
    title: String,
    items: List<BoatCruise.Item>,
    onItemSelected: (BoatCruise.Item) -> Unit,
    onItemClosed: (BoatCruise.Item) -> Unit,
    icon: @Composable () -> Unit,
    itemContent: @Composable (BoatCruise.Item) -> Unit
) {
    // Each group remembers its own opened item, so at most one item per group is expanded, while
    // several groups can each have one open.
    val opened = remember { androidx.compose.runtime.mutableStateOf<BoatCruise.Item?>(null) }
    Column(Modifier.fillMaxWidth().padding(horizontal = Dimens.horizontalPadding)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            icon()
            Text(title, Modifier.padding(start = Dimens.medium), style = MaterialTheme.typography.titleMedium)
        }
        items.forEach { item ->
            Row(
                Modifier.fillMaxWidth().clickable {
                    // Tapping the open item collapses it; tapping another item replaces it and
                    // calls only onItemSelected, so the item it replaces gets no onItemClosed.
                    if (opened.value == item) {
                        opened.value = null
                        onItemClosed(item)
                    } else {
                        opened.value = item
                        onItemSelected(item)
                    }
                }.padding(vertical = Dimens.medium)
            ) {
                BoatCategoryHeader(item)
            }
            // The content is drawn right below its header in the same column.
            if (opened.value == item) itemContent(item)
        }
    }
}
