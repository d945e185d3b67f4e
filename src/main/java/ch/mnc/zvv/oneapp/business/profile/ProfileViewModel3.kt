/*
 * View model for a traveller list that holds list and UI-state fields and pushes pending
 * travellers to the repository. loadData reads the repository and pendingTravellers before
 * launching, so the background job in appScope uses the values from the time of the call, even if
 * the fields change afterwards.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.Traveller
import kotlinx.coroutines.launch

class ProfileViewModel3(application: Application) :
        UserViewModel(application) {

    var pendingTravellers: List<Traveller>? = null
    var cachedTravellers: List<Traveller>? = null
    @JvmField
    val items = MyObservableArrayList<TravellerItemViewModel>()
    @JvmField
    val filteredItems = MyObservableArrayList<TravellerItemViewModel>()
    @JvmField
    val isLoading = MutableLiveData(false)
    @JvmField
    val isEnabled = MutableLiveData(true)

    fun loadData() {
        val repository = travellerRepository
        val removedItems = pendingTravellers
        CoroutineHelpers.appScope.launch(CoroutineHelpers.getBackgroundContext()) {
            repository.updateTravellers(removedItems)
        }
    }
}
