/*
 * Gives screens access to the saved trips. Saved trips are exposed as observable data, and a trip
 * counts as saved when a stored entry has the same ctxRecon. Deleting and saving both run as
 * coroutines.
 */
package ch.mnc.zvv.oneapp.business.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.extensions.CoroutineDispatchers
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.repository.SavedTripRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import timber.log.Timber

open class SavedTripViewModel(app: Application) : AbstractViewModel(app) {
	private val repository: Lazy<SavedTripRepository> = KoinJavaComponent.inject(SavedTripRepository::class.java)
	val maxSavedTrips = 15
	val savedTrips = repository.value.getSavedTrips()
	val statusLiveData: MutableLiveData<Unit?> = MutableLiveData()

	fun isTripSaved(trip: TripResponse.Trip): Boolean {
		if(!savedTrips.hasActiveObservers()) {
			// Only logs here. The method still returns whatever value savedTrips last received.
			Timber.d("savedTrips must have active observers in order this method to correctly return")
		}
		// With no value delivered yet, for example before any observer has started the data, the
		// result is false.
		return savedTrips.value?.any { it.ctxRecon == trip.ctxRecon } ?: false
	}

	fun deleteTrip(trip: SavedTrip) {
		// Runs in viewModelScope, so a delete still in progress when the view model is cleared is
		// cancelled with it.
		viewModelScope.launch { repository.value.delete(trip) }
	}

	/**
	 * Launched on the application-wide scope with the io dispatcher rather than viewModelScope.
	 * propose runs on that same dispatcher, and only after save returns.
	 */
	fun saveTrip(trip: TripResponse.Trip, tag: String?, propose: (() -> Unit)?): Job = CoroutineDispatchers.applicationScope.launch(context = CoroutineDispatchers.io) {
		repository.value.save(trip, tag)
		propose?.invoke()
	}
}
