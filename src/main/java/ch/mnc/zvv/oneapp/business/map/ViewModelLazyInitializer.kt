/*
 * Function object that resolves one of two view models through Koin for a MapActivity, using the
 * activity's ViewModelStore, default creation extras and Koin scope.
 */
package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.business.timetable.TimetableViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

/**
 * The opt-in is required because resolveViewModel is marked as internal Koin API.
 */
@OptIn(KoinInternalApi::class)
class ViewModelLazyInitializer(val activity: MapActivity, val which: Int) : () -> Any {
    override fun invoke(): Any {
        // which picks the type: 0 gives MapViewModel, and any other value, such as 1 or -1, gives
        // TimetableViewModel.
        return when(which) {
            0 ->
                resolveViewModel(
                    MapViewModel::class,
                    activity.viewModelStore,
                    extras = activity.defaultViewModelCreationExtras,
                    qualifier = null,
                    scope = activity.getKoinScope(),
                    parameters = null)
            else ->
                resolveViewModel(
                    TimetableViewModel::class,
                    activity.viewModelStore,
                    extras = activity.defaultViewModelCreationExtras,
                    qualifier = null,
                    scope = activity.getKoinScope(),
                    parameters = null)
        }
    }
}
