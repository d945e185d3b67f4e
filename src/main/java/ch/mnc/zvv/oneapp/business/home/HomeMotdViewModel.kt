/*
 * A view model for the home screen's messages of the day and commuter pushes. It keeps the ids of
 * messages already shown and the last SwissPass update time in preferences. It exposes the message
 * list, an alert text and a message text as live data for the activity to observe. On creation it
 * starts separate coroutines in viewModelScope for flow collection, Firebase user creation and
 * ticket sync. These run concurrently and are cancelled when the view model is cleared.
 * matchCommuterRoutePush maps a commuter-route push to a stored route and then looks for the exact
 * trip.
 */
package ch.mnc.zvv.oneapp.business.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.interceptor.ApiClient
import app.concurrency.IntListPreference
import preferences.LongPreference
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.business.profile.ProfileViewModel
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.fcm.entities.Push
import ch.mnc.zvv.oneapp.fcm.entities.RouteMatch
import ch.mnc.zvv.oneapp.fcm.entities.TripMatch
import ch.mnc.zvv.oneapp.models.Settings
import ch.mnc.zvv.oneapp.models.TripResponse
import kotlinx.coroutines.launch

class HomeMotdViewModel(application: Application) : UserViewModel(application) {

    val profileRepository2: ProfileViewModel = ProfileViewModel(application)

    var displayedMotds: List<Int> by IntListPreference("displayed motds", 1)

    var lastSwisspassUpdate: Long by LongPreference("last swisspass customer infos update", 0)

    val motdsLiveData: MutableLiveData<List<Settings.MessageOfTheDay>> = MutableLiveData(emptyList())

    val alertLiveData: MutableLiveData<String?> = MutableLiveData(null)

    val messageLiveData: MutableLiveData<String?> = MutableLiveData(null)

    /**
     * Uses only the horizontal density. A screen of 420 dpi counts as high density, while one of
     * exactly 400 does not.
     */
    @JvmField
    val isHighDensityScreen =
        application.resources.displayMetrics.xdpi > 400

    /** The uids of the messages already shown, under the name the close callback uses. */
    var dismissedMotdUids: List<Int>
        get() = displayedMotds
        set(value) {
            // Writes straight through to the preference-backed list, so the value survives
            // restarts.
            displayedMotds = value
        }

    val messagesOfTheDay get() = motdsLiveData

    init {
        viewModelScope.launch {
            FlowCollectingCoroutine(this@HomeMotdViewModel)()
        }
        viewModelScope.launch {
        }
        viewModelScope.launch {
            ensureFirebaseUserCreated(application.applicationContext)
        }
        viewModelScope.launch {
            syncTickets()
        }
    }

    /**
     * Returns null when no stored route links the push's two stops. Otherwise it returns a
     * TripMatch for an exactly matching trip or, failing that, a RouteMatch for the route.
     */
    suspend fun matchCommuterRoutePush(push: Push.CommuterRoutePush): Any? {
        val routes = bookingRepository.getRoutes(false)
        val route = routes.firstOrNull { route ->
            val originId = route.origin.hafasId?.toIntOrNull()
            val destinationId = route.destination.hafasId?.toIntOrNull()
            ((originId == push.originId) && (destinationId == push.destinationId))
                    || ((originId == push.destinationId) && (destinationId == push.originId))
        } ?: return null

        val departureDateTime = push.originDateTime
        // a push whose origin is the route's destination means the route is travelled in reverse
        val arrivalStopId = (if (push.originId == route.destination.hafasId?.toIntOrNull()) {
            route.origin
        } else {
            route.destination
        }).hafasId.toString()
        // The departure stop is the opposite end from the arrival stop. For a route from 100 to
        // 200 and a push starting at 200, the search departs from 200 and arrives at 100.
        val departureStopId = (if (push.originId == route.destination.hafasId?.toIntOrNull()) {
            route.destination
        } else {
            route.origin
        }).hafasId.toString()
        val viaStopId = route.via?.hafasId
        ticketRepository
        // A push without a departure time searches from the current time.
        val timestampMillis = departureDateTime ?: DateUtils2.createCalendar().timeInMillis
        val searchResult: TripResponse = ApiClient.api.getTrips(
            null, null, departureStopId, arrivalStopId, viaStopId, timestampMillis, false, false, null, null,
            false, null, null, null, null, null, null, 3, null, null, true,
        )
        val tripsList = searchResult.trips
        // A trip only matches when both stop ids and both the departure and arrival times equal
        // the push's values. Otherwise the route alone is returned.
        val tripMatch = tripsList.firstOrNull { trip ->
            trip.origin.extId?.toIntOrNull() == push.originId
                    && trip.destination.extId?.toIntOrNull() == push.destinationId
                    && trip.origin.dateTime == push.originDateTime
                    && trip.destination.dateTime == push.destinationDateTime
        }
        return tripMatch?.let { TripMatch(it) } ?: RouteMatch(route)
    }
}
