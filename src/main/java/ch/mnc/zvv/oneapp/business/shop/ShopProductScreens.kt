/*
 * Each page composable puts its product card inside ShopPage, which stacks ShopRouteForm above it
 * with padding between them. ShopRouteForm keeps the picked stops in two places. The view model
 * holds them for onRouteRequest, and a snapshot list drives recomposition. One activity-result
 * launcher serves all three stop buttons, and it writes to whichever position the last tapped
 * button stored in picking.
 */
package ch.mnc.zvv.oneapp.business.shop

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.extras.IntentContract
import app.util.AppHelpers
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.common.CommonHelper
import ch.mnc.zvv.oneapp.models.Stop
import products.AboOption
import theme.Dimens

/*
 * The product pages of the shop (multicards, tickets, travelcards): a route form whose result goes
 * to onRouteRequest as a RouteRequestResult, and the page's products, each handed to
 * onProductSelected when tapped.
 */

/** The multicard page: the route form and the multicard products (ProductMulticardType). */
@Composable
fun ShopMulticardsPage(
    viewModel: TicketShopBaseViewModel,
    onRouteRequest: (Any?) -> Any?,
    onProductSelected: (Any?) -> Any?,
) {
    // The wrapper lambda turns the (Any?) -> Any? callback into the (Any?) -> Unit that
    // ShopCardContent takes, and it discards the result.
    ShopPage(viewModel, onRouteRequest) {
        ShopProductCard(R.string.shop_multicardsBtn, ShopCardContent({ onProductSelected(it) }, 1))
    }
}

/** The ticket page: the route form and the ticket categories (TicketCategory). */
@Composable
fun ShopTicketsPage(
    viewModel: TicketShopBaseViewModel,
    onRouteRequest: (Any?) -> Any?,
    onProductSelected: (Any?) -> Any?,
) {
    ShopPage(viewModel, onRouteRequest) {
        ShopProductCard(R.string.shop_ticketsBtn) {
            // The zone tickets, then the extension and class upgrade, then the special tickets.
            for (index in 2..4) {
                // Each index builds one content group and invokes it at once in this column scope.
                // A spacer follows every group, the last one included, so three groups give three
                // spacers.
                ShopCardContent({ onProductSelected(it) }, index)(this)
                ShopCardItems.Spacer(vertical = Dimens.DefaultSpacing)
            }
        }
    }
}

/** The travelcard page: the route form (relation abo) and the zone travelcards (AboOption). */
@Composable
fun ShopTravelcardsPage(
    viewModel: TicketShopBaseViewModel,
    onRouteRequest: (Any?) -> Any?,
    onProductSelected: (Any?) -> Any?,
) {
    ShopPage(viewModel, onRouteRequest) {
        ShopProductCard(R.string.shop_title) {
            // Lists every AboOption entry in declaration order. titleRes has no else branch, so a
            // new entry will not compile until it gets a title there.
            AboOption.entries.forEach { option ->
                ShopCardItems.j(option.titleRes(), Modifier.clickable { onProductSelected(option) })
                ShopCardItems.Spacer(vertical = Dimens.DefaultSpacing)
            }
        }
    }
}

private fun AboOption.titleRes(): Int = when (this) {
    AboOption.NORMAL_ZONE_110 -> R.string.shop_card_zone_110
    AboOption.NORMAL_ZONE_120 -> R.string.shop_card_zone_120
    AboOption.NORMAL_ALL_ZONES -> R.string.shop_card_zone_all
    AboOption.NINE_O_CLOCK_ALL_ZONES -> R.string.shop_travelcard_9am_all
    AboOption.NINE_O_CLOCK_ZONE_110 -> R.string.shop_travelcard_9am_110
    AboOption.NINE_O_CLOCK_ZONE_120 -> R.string.shop_travelcard_9am_120
}

@Composable
private fun ShopPage(
    viewModel: TicketShopBaseViewModel,
    onRouteRequest: (Any?) -> Any?,
    products: @Composable ColumnScope.() -> Unit,
) {
    Column(
        Modifier.padding(Dimens.padding),
        verticalArrangement = Arrangement.spacedBy(Dimens.padding),
    ) {
        ShopRouteForm(viewModel, onRouteRequest)
        products()
    }
}

@Composable
private fun ShopProductCard(title: Int, content: @Composable ColumnScope.() -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(Dimens.padding)) {
            Text(stringResource(title), style = MaterialTheme.typography.titleMedium)
            content()
        }
    }
}

/**
 * Origin, destination and an optional via, each picked in the stop search under the view model's
 * request type; the stops are kept in the view model. A via equal to the origin or the destination
 * is refused, as in the shop's other stop picks.
 */
@Composable
private fun ShopRouteForm(viewModel: TicketShopBaseViewModel, onRouteRequest: (Any?) -> Any?) {
    val context = LocalContext.current
    // remember(viewModel) reloads the list when the view model changes. stops[picking.ordinal]
    // relies on ORIGIN, DESTINATION and VIA having ordinals 0, 1 and 2 to match this order.
    val stops = remember(viewModel) { mutableStateListOf(viewModel.origin, viewModel.destination, viewModel.via) }
    // Remembered without a key. It records which field the next launcher result fills, and it
    // starts at ORIGIN.
    var picking by remember { mutableStateOf(StopPosition.ORIGIN) }
    val launcher = rememberLauncherForActivityResult(IntentContract(2)) { result ->
        val stop = result as Stop? ?: return@rememberLauncherForActivityResult
        // Only a via is checked, so an origin equal to the destination passes. For example,
        // picking VIA with a stop equal to viewModel.origin shows the dialog and stores nothing.
        if (picking == StopPosition.VIA && (stop == viewModel.origin || stop == viewModel.destination)) {
            AppHelpers.showMessageDialogWithResource(context, R.string.shop_origin_destination_id_different)
            return@rememberLauncherForActivityResult
        }
        when (picking) {
            StopPosition.ORIGIN -> viewModel.origin = stop
            StopPosition.DESTINATION -> viewModel.destination = stop
            StopPosition.VIA -> viewModel.via = stop
        }
        // This write into the snapshot list recomposes the buttons. The view model fields set
        // above are not observed here.
        stops[picking.ordinal] = stop
    }
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(Dimens.padding), verticalArrangement = Arrangement.spacedBy(Dimens.DefaultSpacing)) {
            StopPosition.entries.forEach { position ->
                val hint = when (position) {
                    StopPosition.ORIGIN -> stringResource(R.string.add_route_select_origin)
                    StopPosition.DESTINATION -> stringResource(R.string.add_route_select_destination)
                    StopPosition.VIA -> stringResource(R.string.add_route_select_via, "")
                }
                // picking must be set before the launch, because the result callback reads it to
                // know which field to fill.
                OutlinedButton(
                    onClick = {
                        picking = position
                        CommonHelper.launchRequest(launcher, viewModel.getRequestType(position), null)
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // Shows the hint until a stop is set for this position.
                    Text(stops[position.ordinal]?.name ?: hint)
                }
            }
            // Sends the view model's stops, not the snapshot list. The button stays disabled until
            // both origin and destination are set, and via may stay null.
            Button(
                onClick = { onRouteRequest(RouteRequestResult(viewModel.origin, viewModel.destination, viewModel.via)) },
                modifier = Modifier.fillMaxWidth(),
                enabled = stops[StopPosition.ORIGIN.ordinal] != null && stops[StopPosition.DESTINATION.ordinal] != null,
            ) {
                Text(stringResource(R.string.submit))
            }
        }
    }
}
