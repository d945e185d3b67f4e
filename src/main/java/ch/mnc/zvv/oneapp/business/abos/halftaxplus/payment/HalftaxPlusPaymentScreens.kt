/*
 * Draws the payment step of a signed half-fare plus contract offer as one stateless composable.
 * The caller owns the offer, the loading flag and all three actions.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.GeoUtils
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer

object HalftaxPlusPayment {
    /**
     * A signed contract still to be paid: its name and amount, then pay ([onPay]), unsign
     * ([onUnsign]) and open the contract document ([onContract]). While [isLoading] the buttons
     * give way to a progress indicator.
     */
    @Composable
    fun HalftaxPlusPaymentScreen(
        offer: HtaPlusContractOffer,
        isLoading: Boolean,
        onPay: () -> Unit,
        onUnsign: () -> Unit,
        onContract: () -> Unit,
    ) {
        Column(Modifier.padding(16.dp)) {
            Text(offer.name, style = MaterialTheme.typography.titleMedium)
            // The offer's payAmount is formatted by GeoUtils.formatAmount and then placed into the
            // price string.
            Text(stringResource(R.string.halftax_plus_price, GeoUtils.formatAmount(31, offer.payAmount)))
            // The contract link sits outside the loading branch, so it stays usable while
            // isLoading is true.
            TextButton(onContract) { Text(stringResource(R.string.abos_sign_preamble_contract)) }
            // While loading, the indicator replaces both buttons, so neither pay nor unsign can be
            // pressed until isLoading turns false.
            if (isLoading) {
                CircularProgressIndicator(Modifier.padding(16.dp))
            } else {
                Button(onPay, Modifier.fillMaxWidth()) { Text(stringResource(R.string.purchase)) }
                // The cancel label runs onUnsign, not a plain dismiss.
                OutlinedButton(onUnsign, Modifier.fillMaxWidth()) { Text(stringResource(R.string.cancel)) }
            }
        }
    }
}
