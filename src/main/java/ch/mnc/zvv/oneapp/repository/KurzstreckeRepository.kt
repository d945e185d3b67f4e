/*
 * Returns the destination stop codes stored for a starting stop code through the DAO, or an empty
 * list when no entry exists.
 */
package ch.mnc.zvv.oneapp.repository

import ch.mnc.zvv.oneapp.models.Kurzstrecke
import app.database.LokalnetzListDao

class KurzstreckeRepository(private val kurzstreckeDao: LokalnetzListDao)  {

    suspend fun loadDidokTos(didokFrom: Int): List<Int>
    {
        val kurzstrecke: Kurzstrecke? = kurzstreckeDao.getKurzstrecke(didokFrom)
        return kurzstrecke?.didokTos ?: listOf()
    }

}
