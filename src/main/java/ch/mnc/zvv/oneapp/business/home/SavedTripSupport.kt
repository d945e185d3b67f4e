package ch.mnc.zvv.oneapp.business.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.repository.SavedTripRepository
import di.lazyResolve
import kotlinx.coroutines.flow.map

/** The saved trips, read again whenever the SavedTrip table changes. */
val SavedTripRepository.savedTrips: LiveData<List<SavedTrip>>
    get() = lazyResolve<ZVVRoomDatabase>().value.invalidationTracker
        .createFlow("SavedTrip").map { getAllTrips() }.asLiveData()

@JvmName("savedTripsOf")
fun SavedTripRepository.getSavedTrips() = savedTrips

suspend fun SavedTripRepository.delete(trip: SavedTrip) = deleteTrip(trip)

/** Saves the trip, without its current position, with [viaList] and no HAFAS subscription. */
suspend fun SavedTripRepository.save(trip: TripResponse.Trip, viaList: String?) =
    saveTrip(SavedTrip(trip.removeCurrentPositionInformation(), viaList, null))
