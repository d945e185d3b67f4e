/*
 * Draws the half-fare plus shop. shopScreen puts the offer card inside a Card and wires two
 * activity-result launchers. Results of the second launcher go to a ShopCallback that holds the
 * current offer, the reload lambda, the context and the first launcher. Results of the first
 * launcher go to a CallbackDispatcher holding the swipe-back and reload lambdas. ShopScreen is a
 * function object called with a Composer and changed flags; it stacks the traveller card over
 * content that animates whenever its ShopDatePicker state changes, and ShopScreenKt holds two of
 * the pieces that content can show.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import app.extras.IntentContract
import callbacks.CallbackDispatcher
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.abos.AboCardLambda
import ch.mnc.zvv.oneapp.extensions.GeoUtils
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.Traveller
import theme.AppArrangements
import theme.Spacing

import java.util.Calendar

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
    // Both contracts are remembered without keys, so each launcher keeps the same contract object
    // across recompositions.
    val contract = remember { IntentContract(9) }
    // Keyed on the two lambdas, so a recomposition with new lambdas builds a new dispatcher
    // instead of calling stale ones.
    val callback = remember(onSwipeBackAction, onReload) { CallbackDispatcher(8, onSwipeBackAction, onReload) }
    val launcher = rememberLauncherForActivityResult(contract) { callback(it) }
    val contract2 = remember { IntentContract(9) }
    // Rebuilt when the offer, context, first launcher or reload lambda changes, so a result of the
    // second launcher is handled with the offer shown at that time.
    val callback2 = remember(currentOffer, context, launcher, onReload) { ShopCallback(currentOffer, onReload, context, launcher, 0) }
    val launcher2 = rememberLauncherForActivityResult(contract2) { callback2(it) }
    Card {
        // Called with the Card's column scope as receiver and changed flags of 0, so no argument
        // is marked as unchanged.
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

class ShopScreen(
    val state: ShopDatePicker,
    val traveller: Traveller,
    val advancedPaymentDate: String,
    val fareValidityPeriod: String,
    val offer: HtaPlusContractOffer?,
    val date: Calendar,
    val onSelect: (Any?) -> Unit,
    val onAction: (Any?) -> Unit,
    val onBack: () -> Unit,
    val onConfirm: () -> Unit,
    val onDateChange: (Any?) -> Unit,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    private val content = (@Composable { Content() }) as Function2<Composer, Int, Unit>

    /**
     * Casts its untyped arguments, so anything but a Composer and a Number fails with
     * ClassCastException; it always returns Unit.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        content(composer as Composer, (changed as Number).toInt())
        return Unit
    }

    @Composable
    private fun Content() {
        // The column background takes field n of the colour scheme read from e1_2.a.
        // Column with the card on top and the animated state content below
        Column(Modifier.background(MaterialTheme.colorScheme.background), verticalArrangement = AppArrangements.columnArrangement) {
            Card { AboCardLambda(state, traveller, advancedPaymentDate, fareValidityPeriod, 1)(this, currentComposer, 0) }
            val animated = ShopAnimatedContent(offer, date, onSelect, onAction, onBack, onConfirm, onDateChange)
            // A new state starts a transition to the content drawn for it; the lambda gets the
            // target state rather than the field, so content leaving the screen keeps drawing the
            // state it was shown for.
            AnimatedContent(state, label = "") { target -> animated(this, target, currentComposer, 0) }
        }
    }
}

/** The shop screen's parts that [ShopAnimatedContent] draws by state. */
object ShopScreenKt {

    /**
     * The traveller has already signed the contract of [offer]: its name and the button that buys
     * it ([onPurchase] takes the offer); [onReload] is the shop's reload.
     */
    @Composable
    fun AlreadySignedContent(offer: HtaPlusContractOffer, date: Calendar, onReload: () -> Unit, onPurchase: (Any?) -> Unit) {
        Column(Modifier.padding(Spacing.padding)) {
            Text(offer.name, style = MaterialTheme.typography.titleMedium)
            Text(stringResource(R.string.halftax_shop_already_signed), style = MaterialTheme.typography.bodyMedium)
            // The button hands the shown offer itself to onPurchase.
            Button({ onPurchase(offer) }, Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.common_button_buy_3, GeoUtils.formatAmount(31, offer.payAmount)))
            }
        }
    }

    /** The button that adds a traveller ([onAction] opens the traveller editor). */
    @Composable
    fun AddTravellerButton(onAction: () -> Unit) {
        TextButton(onAction) { Text(stringResource(R.string.shop_add_traveller)) }
    }
}
