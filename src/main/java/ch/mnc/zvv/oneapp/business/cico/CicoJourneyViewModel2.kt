/*
 * Wraps each leg of the journey in its own view model, in leg order, and marks the final leg, so
 * bound lists can style the last row differently.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.app.Application
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.models.CicoJourney
import ch.mnc.zvv.oneapp.models.MyObservableArrayList

abstract class CicoJourneyViewModel2(
    application: Application,
    val journey: CicoJourney
) : UserViewModel(application) {
    @JvmField
    val legs = MyObservableArrayList<CicoLegViewModel>().apply {
        val legViewModels = ArrayList<CicoLegViewModel>()
        // The last flag is true when a leg equals (==) the final element. An empty leg list never
        // reaches last(), so it gives an empty list.
        journey.legs.map { legViewModels.add(CicoLegViewModel(application, it, journey.legs.last() == it)) }
        replaceAll(legViewModels)
    }
}
