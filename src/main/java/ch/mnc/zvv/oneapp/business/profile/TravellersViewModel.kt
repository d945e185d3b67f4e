/*
 * Keeps the traveller list and callback for a travellers screen, and on reload pushes the current
 * list to the traveller repository.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import callback.TravellerCallback
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.extensions.CoroutineDispatchers
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.Traveller
import kotlinx.coroutines.launch

class TravellersViewModel(application: Application) : AbstractViewModel(application) {

    var travellers: List<Traveller>? = null
    var callback: TravellerCallback? = null
    val loadedTravellers = MyObservableArrayList<Any>()

    fun reload() {
        val repository = travellerRepository
        // Copied before launching so the coroutine uses the list present at call time, even if it
        // is null. The coroutine runs in appScope rather than viewModelScope.
        val travellers = this.travellers
        CoroutineDispatchers.appScope.launch(CoroutineDispatchers.dispatcher) { repository.updateTravellers(travellers) }
    }

}
