package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import ch.mnc.zvv.oneapp.compose.AppTheme
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.Traveller
import java.util.Calendar

/**
 * The half-fare plus shop: the traveller card with the price ([name]) and validity ([label]) texts
 * on top of the content of the shop's state. [offer] is null until the offers are loaded.
 */
object ShopScreen2 {

    @JvmStatic
    @Composable
    fun renderScreen(
            traveller: Traveller, name: String, offer: HtaPlusContractOffer?,
            datePicker: ShopDatePicker, selectedDate: Calendar, label: String,
            onSelect: (Any?) -> Unit, onDismiss: (Any?) -> Unit, onConfirm: () -> Unit,
            onCancel: (Any?) -> Unit, onDone: () -> Unit,
    ) {
        AppTheme.Theme(false) {
            ShopScreen(datePicker, traveller, name, label, offer, selectedDate,
                    onSelect, onDismiss, onConfirm, onDone, onCancel)(currentComposer, 0)
        }
    }
}
