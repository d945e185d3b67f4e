/*
 * Opens the screen a commuter-route push points at: the home view model matches the push to a
 * saved route or a trip, and the detail or timetable-trip activity is started for it. A loading
 * indicator covers the lookup and is hidden whatever the outcome.
 */
package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.api.hafas.toSimpleStop
import ch.mnc.zvv.oneapp.business.talrivan.detail.CommuterRouteDetailActivity
import ch.mnc.zvv.oneapp.business.timetable.TimetableTripActivity
import ch.mnc.zvv.oneapp.fcm.entities.Push
import ch.mnc.zvv.oneapp.fcm.entities.RoutePushTarget
import ch.mnc.zvv.oneapp.fcm.entities.TripPushTarget

import timber.log.Timber

suspend fun commuterRoutePushHandler(activity: HomeActivity, push: Push) {
    activity.showLoading()
    try {
        // The cast throws for any other Push kind, and that lands in the catch below. A null match
        // opens nothing.
        activity.viewModel.matchCommuterRoutePush(push as Push.CommuterRoutePush)?.let {
            when (it) {
                is RoutePushTarget -> {
                    CommuterRouteDetailActivity.start(activity, it.route)
                }
                is TripPushTarget -> {
                    // The trip's own first and last stops become the start and end stops of the
                    // trip view.
                    TimetableTripActivity.start(
                        activity,
                        it.trip,
                        it.trip.origin.toSimpleStop(),
                        it.trip.destination.toSimpleStop()
                    )
                }
            }
        }
    } catch (e: Exception) {
        Timber.e("commuter route intent error : $e")
    } finally {
        // Runs on success, no match and failure alike, so the indicator never stays up.
        activity.hideLoading()
    }
}
