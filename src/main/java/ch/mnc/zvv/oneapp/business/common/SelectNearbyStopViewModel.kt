/*
 * Holds the list of stop name and distance-in-meters pairs that the chooser shows.
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import ch.mnc.zvv.oneapp.business.AbstractViewModel

class SelectNearbyStopViewModel(
    application: Application,
    val stopNamesAndDistances: List<Pair<String, Int>>
) : AbstractViewModel(application)
