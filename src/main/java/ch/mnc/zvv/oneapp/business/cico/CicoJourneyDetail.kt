/*
 * Exposes a journey and turns its legs into one item view model per leg for a list. Subclasses
 * reuse the leg list for detail and report screens.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.app.Application

import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.models.CicoJourney
import ch.mnc.zvv.oneapp.models.MyObservableArrayList

import java.util.ArrayList

open class CicoJourneyDetail(
    application: Application?,
    val journey: CicoJourney,
) : AbstractViewModel(application!!) {

    /**
     * Items follow the order of the legs, and isLast compares each leg with lastOrNull by
     * equality. An empty leg list gives an empty list.
     */
    val legItems: MyObservableArrayList<CicoJourneyDetailItemViewModel> =
        MyObservableArrayList<CicoJourneyDetailItemViewModel>().apply {
            replaceAll(ArrayList<CicoJourneyDetailItemViewModel>().apply {
                journey.legs.forEach { leg ->
                    val isFirst = journey.legs.first() == leg
                    add(
                        CicoJourneyDetailItemViewModel(
                            application,
                            leg,
                            leg == journey.legs.lastOrNull()
                        )
                    )
                }
            })
        }
}
