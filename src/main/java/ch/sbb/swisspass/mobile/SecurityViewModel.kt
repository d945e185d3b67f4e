/*
 * Holds the CustomerData for the security element in a LiveData that is filled in two ways: each
 * value from BarcodeBuilder's barcodeFlow is posted as it arrives, and refreshSecurityState sets
 * values directly. When refreshView is false, the state is reset to an empty CustomerData.
 */
package ch.sbb.swisspass.mobile

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SecurityViewModel : ViewModel() {
    val state: MutableLiveData<CustomerData?>
    val repository: BarcodeBuilder

    init {
        state = MutableLiveData()
        repository = BarcodeBuilder()
        viewModelScope.launch { repository.barcodeFlow.collect { state.postValue(it) } }
    }

    fun refreshSecurityState(context: Context?, forceUpdate: Boolean, refreshView: Boolean) {
        if (refreshView) SwissPassMobileManager.instance.loadSecurityElement().let {
            // Builds barcode state only when no update is needed and no virtual card id is held
            // yet. The !! operators throw if context or settings is null.
            if (!UpdateNowScheduler.needsUpdate(
                    context!!, SwissPassMobileManager.settings!!, it, forceUpdate
                ) && (state.value == null || state.value!!.virtualCardId == null)
            ) {
                viewModelScope.launch { state.value = repository.buildBarcodeState(it) }
            }
        } else {
            viewModelScope.launch { state.value = CustomerData() }
        }
    }
}
