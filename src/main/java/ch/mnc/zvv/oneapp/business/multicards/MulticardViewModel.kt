/*
 * A view model that holds one Multicard and loads the stored phone number from TravellerRepository
 * in a coroutine when it is created. The result goes into phoneNumberFlow, and isRegistered then
 * flips from false to true. The preference-backed phoneNumber property is separate and is not
 * written here.
 */
package ch.mnc.zvv.oneapp.business.multicards

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.helpers.PreferenceDelegate
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import app.util.AppHelpers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MulticardViewModel(val multicard: Multicard) : ViewModel() {
    val repository: Lazy<TravellerRepository> = AppHelpers.lazyResolve(TravellerRepository::class.java)
    val phoneNumberFlow = MutableStateFlow<String?>(null)
    val isRegistered = MutableLiveData(false)
    var phoneNumber: String? by PreferenceDelegate<String?>("registered phone number", null)

    init {
        // isRegistered becomes true after the load even when it returns null; if loadPhoneNumber
        // throws, the flag stays false.
        viewModelScope.launch {
            phoneNumberFlow.value = repository.value.loadPhoneNumber()
            isRegistered.value = true
        }
    }
}
