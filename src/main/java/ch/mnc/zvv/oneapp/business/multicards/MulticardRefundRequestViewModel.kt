package ch.mnc.zvv.oneapp.business.multicards

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.models.Multicard
import kotlinx.coroutines.launch

/**
 * The manual refund form of one multicard. The multicard and the amount come from the extras
 * MulticardRefundRequestActivity was started with; the main traveller fills the form in advance.
 */
class MulticardRefundRequestViewModel(application: Application, savedStateHandle: SavedStateHandle) : UserViewModel(application) {
    val multicard: Multicard? = savedStateHandle["BUNDLE_MULTICARD"]
    val amount: Int = savedStateHandle["BUNDLE_AMOUNT"] ?: 0

    init {
        viewModelScope.launch { refresh() }
    }
}
