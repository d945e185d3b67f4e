/*
 * Draws the companion row of one passenger entry. The entry's total price mediator is observed as
 * Compose state, so the row recomposes whenever a new price arrives. Dog and bike groups are drawn
 * only for counts above zero, and each one is tappable. The price sits at the row's end.
 */
package ch.mnc.zvv.oneapp.business.shop

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.home.views.main.SwitchedAction
import ch.mnc.zvv.oneapp.business.tickets.PassengerEntry
import formatting.PriceFormatter

/**
 * The main traveller's companions on the traveller card (ShopContentLambda mode 8): the dogs and
 * bikes travelling along, and the price of their selected tickets once there is one.
 */
@Composable
fun TicketBalance(entry: PassengerEntry) {
    // Before the mediator holds a value this is null, and no price is drawn.
    val totalPrice by (entry.totalPriceMediator as LiveData<*>).observeAsState()
    // The context is read here during composition, because the click lambdas below run outside
    // composition and cannot read LocalContext.
    val context = LocalContext.current
    Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        // A tapped dog or bike opens the offers of its card (SwitchedAction kind 14), where its
        // ticket is chosen.
        if (entry.dogCount > 0) {
            // The dog view model is read from its LiveData when the tap happens, not when the row
            // is composed, so the tap always passes the latest value.
            Row(Modifier.clickable { SwitchedAction(14, context, entry.dogViewModelLive.value)() }, verticalAlignment = Alignment.CenterVertically) {
                Image(painterResource(R.drawable.traveller_dog), stringResource(R.string.zalririx_dog), Modifier.size(24.dp))
                Text(entry.dogCountText, Modifier.padding(start = 4.dp, end = 12.dp))
            }
        }
        // Bikes follow the same rule as dogs: with zero bikes nothing is drawn, not even a "0".
        if (entry.bikeCount > 0) {
            Row(Modifier.clickable { SwitchedAction(14, context, entry.bikeViewModelLive.value)() }, verticalAlignment = Alignment.CenterVertically) {
                Image(painterResource(R.drawable.traveller_bike), stringResource(R.string.zalririx_bike), Modifier.size(24.dp))
                Text(entry.bikeCountText, Modifier.padding(start = 4.dp, end = 12.dp))
            }
        }
        // The weighted spacer takes all leftover width and pushes the price to the end. Only an
        // Int above zero is shown, so 0, null or any non-Int value leaves the end empty.
        Spacer(Modifier.weight(1f))
        (totalPrice as? Int)?.takeIf { it > 0 }?.let { Text(PriceFormatter.toPrice(it)) }
    }
}
