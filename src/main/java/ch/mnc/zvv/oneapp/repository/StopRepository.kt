/*
 * Passes stop queries straight to StopDao, by number, by a list of didoks, or all.
 */
package ch.mnc.zvv.oneapp.repository

import database.StopDao

class StopRepository (
    val stopDao: StopDao
) {

    suspend fun getAllStops() = stopDao.getAllStops()

    suspend fun getStopsByNumber(number: Int) = stopDao.getStopsByNumber(number)

    suspend fun getStopsByDidoks(didoks: List<Int>) = stopDao.getStopsByDidoks(didoks)

}
