/*
 * Lays out a payment screen as one vertical column: a header row with the traveller beside the
 * offer, then the payment method area, then a primary confirm button. The same enabled flag drives
 * both the payment method area and the confirm button.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.Traveller

@Composable
fun PaymentScreenContent(
    traveller: Traveller,
    offer: HtaPlusContractOffer,
    enabled: Boolean,
    onDismiss: ButtonAction,
    onPaymentSelected: Callback,
    onConfirm: ButtonAction
) = Column {
    Row(
        modifier = Modifier
            .background(FlatColor)
            .padding(horizontal = 0.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        InclusiveTraveller(traveller, modifier = Modifier.padding(16.dp))
        // Weight 1 gives the offer header all row width left after the traveller.
        Column(
            modifier = Modifier
                .padding(8.dp)
                .weight(1f)
        ) {
            OfferHeader(offer)
        }
    }
    // Weight 1 lets the payment area take the leftover height, keeping the button at the bottom.
    Box(modifier = Modifier.weight(1f)) {
        PaymentMethod(traveller, offer, enabled, onPaymentSelected)
    }
    ButtonPrimary(
        title = ButtonText,
        enabled = enabled,
        onClick = onConfirm,
        modifier = Modifier.padding(top = 32.dp, bottom = 16.dp)
    )
}
