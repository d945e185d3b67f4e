/*
 * Creates the payment sheet's local state and renders PaymentSheetContent inside the app theme.
 * The caller's traveller, offer, online flag and callbacks are passed straight through.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.compose.AppTheme

@Composable
fun PaymentScreen(
    traveller: Traveller,
    offer: HtaPlusContractOffer,
    isOnline: Boolean,
    onDismiss: () -> Unit,
    onPaymentSelected: (String) -> Unit,
    onConfirm: () -> Unit
) {
    val context = LocalContext.current
    // Both states are remembered without keys. So email is seeded from traveller.email only on
    // first composition, and a later traveller does not reset it. The MutableState objects
    // themselves are passed down so the sheet can write to them.
    val isLoading = remember { mutableStateOf(false) }
    val email = remember { mutableStateOf(traveller.email) }

    AppTheme.Theme(false) {
        PaymentSheetContent(offer, traveller, email, onPaymentSelected, context, onDismiss, isOnline, isLoading, onConfirm)
    }
}
