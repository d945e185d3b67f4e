/*
 * Creates a view model for a TimetableActivity and picks its class by viewModelKind: 0 gives
 * TimetableViewModel, 1 gives TripSubscriptionViewModel, and any other value gives
 * RecentTicketsViewModel. Each branch resolves through Koin against the activity's ViewModelStore
 * and Koin scope, using the activity's default creation extras and no qualifier, key or
 * parameters. Repeated calls for one kind therefore return the instance already held in that
 * store. The file-level opt-in allows the Koin calls that are marked as internal API.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package ch.mnc.zvv.oneapp.business.timetable

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import ch.mnc.zvv.oneapp.business.home.TripSubscriptionViewModel
import ch.mnc.zvv.oneapp.business.tickets.RecentTicketsViewModel

class TimetableViewModelFactory(
    private val activity: TimetableActivity,
    private val viewModelKind: Int
) :
    () -> Any {
    /**
     * The result is typed Any, so callers must cast it to the class they expect.
     */
    override fun invoke(): Any {
        return if (viewModelKind == 0) {
            val type = TimetableViewModel::class
            val owner = activity
            val viewModelStore = owner.viewModelStore
            val defaultExtras = owner.defaultViewModelCreationExtras
            val scope = activity.getKoinScope()
            val key = null
            val parameters = null
            resolveViewModel(type, viewModelStore, null, defaultExtras, key, scope, parameters)
        } else if (viewModelKind == 1) {
            val type = TripSubscriptionViewModel::class
            val owner = activity
            val viewModelStore = owner.viewModelStore
            val defaultExtras = owner.defaultViewModelCreationExtras
            val scope = activity.getKoinScope()
            val key = null
            val parameters = null
            resolveViewModel(type, viewModelStore, null, defaultExtras, key, scope, parameters)
        } else {
            val type = RecentTicketsViewModel::class
            val owner = activity
            val viewModelStore = owner.viewModelStore
            val defaultExtras = owner.defaultViewModelCreationExtras
            val scope = activity.getKoinScope()
            val key = null
            val parameters = null
            resolveViewModel(type, viewModelStore, null, defaultExtras, key, scope, parameters)
        }
    }
}
