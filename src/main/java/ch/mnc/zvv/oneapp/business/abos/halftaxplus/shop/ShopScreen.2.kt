package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

import ch.mnc.zvv.oneapp.business.abos.AboCardLambda
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.Traveller
import theme.AppArrangements

import java.util.Calendar

/**
 * Root content of the shop screen. It shows the abo card for the traveller and, below it, the
 * content animated on state.
 */
class ShopScreen(
    val state: ShopDatePicker,
    val traveller: Traveller,
    val advancedPaymentDate: String,
    val fareValidityPeriod: String,
    val offer: HtaPlusContractOffer,
    val date: Calendar,
    val onSelect: (Any?) -> Unit,
    val onAction: (Any?) -> Unit,
    val onBack: () -> Unit,
    val onConfirm: () -> Unit,
    val onDateChange: (Any?) -> Unit,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    private val content = (@Composable { Content() }) as Function2<Composer, Int, Unit>

    override fun invoke(composer: Any?, changed: Any?): Any? {
        content(composer as Composer, (changed as Number).toInt())
        return Unit
    }

    @Composable
    private fun Content() {
        // The column background takes field n of the colour scheme read from e1_2.a.
        // Column with the card on top and the animated state content below
        Column(Modifier.background(MaterialTheme.colorScheme.background), verticalArrangement = AppArrangements.columnArrangement) {
            // The card is the first child, so it stays at the top while the state content below it
            // changes.
            Card { AboCardLambda(state, traveller, advancedPaymentDate, fareValidityPeriod, 1)(this, currentComposer, 0) }
            // The state is the animation target. Each value is handed to ShopAnimatedContent as
            // its target, which is why variant 0 casts it to ShopState.
            val animated = ShopAnimatedContent(offer, date, onSelect, onAction, onBack, onConfirm, onDateChange)
            AnimatedContent(state, label = "") { target -> animated(this, target, currentComposer, 0) }
        }
    }
}
