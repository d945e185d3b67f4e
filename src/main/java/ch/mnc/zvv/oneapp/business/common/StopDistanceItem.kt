/*
 * Turns a stop name and distance pair into display strings for one selectable row. Distances below
 * 1000 are shown in meters. Larger ones are shown in kilometers with one decimal, so 2400 becomes
 * "2.4".
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.UserViewModel
import java.util.Locale

class StopDistanceItem(application: Application, @JvmField val selected: Boolean, stopNameAndDistance: Pair<String /* stop name */, Number /* distance */>, @JvmField val listener: DeferredActionRunner) : UserViewModel(application) {
    @JvmField
    val stopName: String = stopNameAndDistance.first
    @JvmField
    val distanceText: String = if (stopNameAndDistance.second.toInt() < 1000) {
        application.getString(R.string.selectStop_metersAway, stopNameAndDistance.second)
    } else {
        application.getString(R.string.selectStop_kilometersAway, String.format(Locale.ENGLISH, "%.1f", stopNameAndDistance.second.toDouble() / 1000.0))
    }
}
