package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.Traveller

/**
 * Sheet counterpart of the screen content: the payment card content (PaymentCardContent variant 0)
 * on a surface lifted by the sheet elevation. Every argument is forwarded to the card content, and
 * this wrapper keeps no state between draws.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaymentSheetContent(
    offer: HtaPlusContractOffer,
    traveller: Traveller,
    state: MutableState<*>,
    onChange: (String) -> Unit,
    context: Context,
    onClick: () -> Unit,
    loading: Boolean,
    selectedState: MutableState<*>,
    onAction: () -> Unit,
) {
    Surface(shadowElevation = BottomSheetDefaults.Elevation) {
        Column {
            PaymentCardContent(offer, traveller, state, onChange, context, onClick, loading, selectedState, onAction)(this, currentComposer, 0)
        }
    }
}
