/*
 * A base view model that saves trips and ties each one to a HAFAS push subscription registered
 * under the stored Firebase push id. Saved trips come from the repository as live data. Saving
 * runs in the app-wide scope on the main context, so it continues after this view model is
 * cleared. Deleting from the UI runs in viewModelScope instead. Without a push id, no subscription
 * is requested.
 */
package ch.mnc.zvv.oneapp.business.home

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.interceptor.ApiClient
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.helpers.PreferenceDelegate
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.repository.SavedTripRepository
import di.lazyResolve
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

open class TripSubscriptionViewModel(app: Application) : UserViewModel(app) {

    val database = lazyResolve<SavedTripRepository>()

    val savedTripRepository get() = database.value

    val retryLimit = 15

    val savedTripsLiveData: LiveData<List<SavedTrip>> = database.value.savedTrips

    val pendingTripLiveData: MutableLiveData<Any?> = MutableLiveData()

    val pushid: String? by PreferenceDelegate("push id for firebase cloud messaging v3")

    /**
     * Returns null in three cases: there is no push id, neither the first non-walk leg nor the
     * trip origin has a date, or the request fails. Otherwise it returns the id of the first
     * subscription in the response.
     */
    suspend fun createHafasSubscriptionId(trip: TripResponse.Trip): String? {
        val pushId = pushid ?: return null
        val subscriptionDate = trip.firstNonWalkLeg.origin.date ?: trip.origin.date
        return if (subscriptionDate == null) {
            null
        } else {
            try {
                val response = ApiClient.api.addHafasSubscription(
                    pushId,
                    trip.ctxRecon,
                    subscriptionDate,
                )
                // An empty subscription list throws here, and the catch below turns that into null
                // as well.
                response.subscriptions[0].id
            } catch (exception: Exception) {
                Timber.w(exception, "HAFAS subscription request failed: %s", ApiClient.toApiError(exception)?.message)
                null
            }
        }
    }

    /**
     * Reads only the current live data value, matching trips by ctxRecon. If nothing observes it,
     * the value may be stale or null, and null gives false.
     */
    fun isTripSaved(trip: TripResponse.Trip): Boolean {
        if (!savedTripsLiveData.hasActiveObservers()) {
            Timber.d("savedTrips must have active observers in order this method to correctly return")
        }
        return savedTripsLiveData.value?.any { it.ctxRecon == trip.ctxRecon } ?: false
    }

    /** Saves the trip with its HAFAS subscription, unless [retryLimit] trips are stored already. */
    fun saveTrip(trip: TripResponse.Trip, viaList: String?, onSuccess: (() -> Unit)?): Job =
        launchSaveTrip(trip, viaList, onSuccess)

    /** Deletes the saved trip and then its HAFAS subscription. */
    suspend fun unsaveTrip(trip: SavedTrip) = tripSubscribeCoroutine(trip)

    fun deleteSavedTrip(trip: SavedTrip) {
        // Because this runs in viewModelScope, the deletion is cancelled if the view model is
        // cleared before it finishes.
        viewModelScope.launch { unsaveTrip(trip) }
    }

    /**
     * A null transport is passed on as an empty string.
     */
    fun launchSaveTrip(trip: TripResponse.Trip, transport: String?, successAction: (() -> Unit)?): Job =
        CoroutineHelpers.appScope.launch(CoroutineHelpers.mainContext) { SaveTripCoroutine(this@TripSubscriptionViewModel, trip, transport ?: "", successAction)() }
}
