/*
 * Backs a list of multicard local-network options for a departure stop. Its title is built once
 * from the stop name, and the list gets one item per lokalnetze entry, in the given order.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.app.Application
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.Stop
import app.context.AppUtils

class MulticardListViewModel(application: Application, val from: Stop, lokalnetze: List<String>) :
    UserViewModel(application) {

    @JvmField
    val items = MyObservableArrayList<MulticardNetItem>()
    @JvmField
    val title = AppUtils.getAppContext().getString(R.string.multicard_orderoptionsstop_overtitle, from.name)

    init {
        items.replaceAll(lokalnetze.map { local -> MulticardNetItem(application, from, local) })
    }
}
