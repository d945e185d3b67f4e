package ch.mnc.zvv.oneapp.repository

import ch.mnc.zvv.oneapp.models.Traveller
import database.TravellerDao

/** Reads the main traveller for TravellerRepository: an empty list while none is stored. */
object MainTravellerTransaction {
    suspend fun runInTransaction(travellerDao: TravellerDao): List<Traveller> =
        listOfNotNull(travellerDao.findMainTraveller())
}
