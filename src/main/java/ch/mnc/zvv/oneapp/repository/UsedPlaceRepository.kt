/*
 * Stores stops the user has used or marked as favorite and mirrors each registration into
 * HafasFavorite records. registerStopUsage writes the used place row, then saves a HafasFavorite
 * built from the same stop and calls deleteUsedPlace with its id. observeRecentUsedPlaces reads
 * the rows back as LiveData.
 */
package ch.mnc.zvv.oneapp.repository

import androidx.lifecycle.LiveData
import ch.mnc.zvv.oneapp.extensions.DateUtils
import ch.mnc.zvv.oneapp.models.HafasFavorite
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.UsedPlace
import dao.UsedPlaceDao
import app.util.AppHelpers
import java.util.Calendar

class UsedPlaceRepository(private val usedPlaceDao: UsedPlaceDao) {

    private val favoriteDaoHolder = AppHelpers.lazyResolve(HafasFavoriteRepository::class.java)

    suspend fun saveUsedPlace(stop: Stop) {
        usedPlaceDao.update(UsedPlace(stop.didok, stop, stop.favoriteAt, stop.lastUsed))
    }

    fun observeRecentUsedPlaces(): LiveData<List<UsedPlace>> {
        val calendar = DateUtils.createCalendar()
        calendar.add(Calendar.MONTH, -2)
        // The cutoff is taken once per call, so a returned LiveData keeps the same two-month bound
        // for as long as it is observed.
        val lastTwoMonths = calendar.timeInMillis

        return usedPlaceDao.observeFavoriteOrUsedPlacesSince(lastTwoMonths)
    }

    suspend fun registerStopUsage(stop: Stop, isFavorite: Boolean) {
        stop.result = null
        stop.distance = null
        if (stop.hafasId == null) {
            // Falls back to the didok number as text, so the hafasId!! below cannot fail.
            stop.hafasId = stop.didok.toString()
        }

        if (isFavorite) {
            val now = DateUtils.createCalendar().timeInMillis
            // Toggles the favorite state of the stop
            stop.favoriteAt = if (stop.favoriteAt == null) now else null
            usedPlaceDao.createOrUpdate(UsedPlace(stop.didok, stop, stop.favoriteAt , stop.lastUsed))
        }
        else {
            usedPlaceDao.createOrUpdate(UsedPlace(stop.didok, stop, stop.favoriteAt, DateUtils.createCalendar().timeInMillis))
        }

        val becameFavorite = HafasFavorite(
                stop.hafasId!!,
                stop.name,
                stop.latitude,
                stop.longitude,
                stop.didok,
                type = stop.type,
                transportMeans = stop.transportMeans)

        // This step runs for both branches, including when a favorite is removed.
        favoriteDaoHolder.value.hafasFavoriteDao.save(becameFavorite)

        favoriteDaoHolder.value.hafasFavoriteDao.deleteUsedPlace(becameFavorite.hafasId)
    }
}
