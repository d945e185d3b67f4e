/*
 * Keeps saved trips in the local DAO and refreshes them by calling getRecon with each trip's
 * ctxRecon and via list, on the context from getMainContext(). A refreshed trip keeps its
 * ctxRecon, via list and subscription id. It takes the first returned trip, with its current
 * position information removed. An "SVC_NO_RESULT" error deletes the saved trip, while any other
 * error leaves it as it was.
 */
package ch.mnc.zvv.oneapp.repository

import ch.mnc.zvv.oneapp.api.hafas.Service
import ch.mnc.zvv.oneapp.extensions.getMainContext
import ch.mnc.zvv.oneapp.models.SavedTrip
import database.SavedTripDao
import kotlinx.coroutines.withContext
import app.api.interceptor.ApiClient

class SavedTripRepository(private val savedTripDao: SavedTripDao) {

    suspend fun saveTrip(trip: SavedTrip) = savedTripDao.insert(trip)

    suspend fun deleteTrip(trip: SavedTrip) = savedTripDao.delete(trip)

    suspend fun getAllTrips(): List<SavedTrip> = savedTripDao.getAll()

    /**
     * Returns the refreshed trip after it has been saved, or null when the call, the first()
     * lookup or the save throws.
     */
    suspend fun refreshTrip(trip: SavedTrip): SavedTrip? {
        var freshSavedTrip: SavedTrip? = null
        withContext(getMainContext()) {
            try {
                val freshTrip = ApiClient.api.getRecon(null, null, trip.ctxRecon, trip.viaList)
                val freshSavedTripInner = SavedTrip(trip.ctxRecon, freshTrip.trips.first().removeCurrentPositionInformation(), trip.viaList, trip.hafasSubscriptionId)
                saveTrip(freshSavedTripInner)
                freshSavedTrip = freshSavedTripInner
                freshTrip
            } catch (e: Exception) {
                if (Service.getError(e).errorCode == "SVC_NO_RESULT") {
                    deleteTrip(trip)
                }
                null
            }
        }
        return freshSavedTrip
    }

    /**
     * Trips that are over are dropped without a network call, and the rest are refreshed one after
     * another. Deletions and inserts are then written in one batch each at the end, and each batch
     * is skipped when empty.
     */
    suspend fun refreshAllTrips() {
        val tripsToDelete = ArrayList<SavedTrip>()
        val newTrips = ArrayList<SavedTrip>()
        getAllTrips().forEach { saveTrip ->
            if (saveTrip.isOver()) {
                tripsToDelete.add(saveTrip)
            } else {
                withContext(getMainContext()) {
                    try {
                        val fairTrip = ApiClient.api.getRecon(null, null, saveTrip.ctxRecon, saveTrip.viaList)
                        newTrips.add(SavedTrip(saveTrip.ctxRecon, fairTrip.trips.first().removeCurrentPositionInformation(), saveTrip.viaList, saveTrip.hafasSubscriptionId))
                    } catch (e: Exception) {
                        if (Service.getError(e).errorCode == "SVC_NO_RESULT") {
                            tripsToDelete.add(saveTrip)
                        }
                    }
                }
            }
        }
        if (tripsToDelete.isNotEmpty()) {
            savedTripDao.deleteAll(tripsToDelete)
        }
        if (newTrips.isNotEmpty()) {
            savedTripDao.insertAll(newTrips)
        }
    }
}
