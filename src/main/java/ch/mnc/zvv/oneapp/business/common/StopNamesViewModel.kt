package ch.mnc.zvv.oneapp.business.common

import android.app.Application
import ch.mnc.zvv.oneapp.business.UserViewModel

/**
 * The stop names view model.
 *
 * @param application The application.
 * @param stopNamesAndDistances The stop names and distances.
 */
class StopNamesViewModel(
    application: Application,
    stopNamesAndDistances: List<Any>
) :
    UserViewModel(application) {

    /**
     * This is the constructor list itself; its elements are typed Any, so readers must cast them.
     */
    @JvmField
    val stopNamesAndDistances = stopNamesAndDistances
}
