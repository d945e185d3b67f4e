/*
 * Asks the view model's service for the current location and passes that single result to
 * LocationUpdateCollector, which centres the map camera on it.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable

import ch.mnc.zvv.oneapp.business.common.services.ServiceException
import com.ralderel.sdk.core.internal.utils.s_2
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOf

internal class NearbyStopsLoader(
    private val viewModel: TimetableViewModel2
) {
    suspend fun load() {
        try {
            // requestLocation runs before the flow is built. A ServiceException from it or from
            // the collector skips the camera update.
            flowOf(viewModel.service.value.requestLocation()).debounce(5000L).collectLatest(
                LocationUpdateCollector(viewModel)
            )
        } catch (e: ServiceException) {
            // Service failures are ignored.
        }
    }
}
