package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import callbacks.CallbackDispatcher
import app.extras.IntentContract

import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer

import java.util.Calendar

/**
 * Shop screen: two activity launchers and a content card holding the offer list and the confirm
 * button.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun shopScreen(
    items: List<HtaPlusContractOffer>,
    currentOffer: HtaPlusContractOffer,
    startDate: Calendar,
    onSelectOffer: (HtaPlusContractOffer) -> Unit,
    onDateChanged: (Calendar) -> Unit,
    onReload: () -> Unit,
    onSwipeBackAction: () -> Unit,
) {
    val context = LocalContext.current
    val contract = remember { IntentContract(9) }
    // Rebuilt when onReload or onSwipeBackAction changed, since CallbackDispatcher captures
    // both.
    val callback = remember(onSwipeBackAction, onReload) { CallbackDispatcher(8, onSwipeBackAction, onReload) }
    val launcher = rememberLauncherForActivityResult(contract) { callback(it) }
    // A second, separate launcher; its result goes to ShopCallback, and it is the one handed
    // to the card for confirming an offer.
    val contract2 = remember { IntentContract(9) }
    // (i2 and 0x70) == 32 is the currentOffer changed flag; ShopCallback captures
    // currentOffer, onReload, context and the first launcher, so a change to any of them
    // rebuilds it.
    val callback2 = remember(currentOffer, context, launcher, onReload) { ShopCallback(currentOffer, onReload, context, launcher, 0) }
    val launcher2 = rememberLauncherForActivityResult(contract2) { callback2(it) }
    Card {
        HalftaxOfferCardContent(
            startDate,
            onDateChanged,
            items,
            currentOffer,
            context,
            launcher2,
            onSelectOffer
        )(this, currentComposer, 0)
    }
}
