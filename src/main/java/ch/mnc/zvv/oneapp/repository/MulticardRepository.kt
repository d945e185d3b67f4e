package ch.mnc.zvv.oneapp.repository

import ch.mnc.zvv.oneapp.models.Multicard
import dao.MulticardDao

class MulticardRepository(val multicardDao: MulticardDao) {

    // Only multicards that cannot be hidden are returned
    suspend fun loadVisibleMulticards(): List<Multicard> =
        multicardDao.getAllNotHidden().filter { !it.hideable }

    /**
     * Writes the given multicard through the DAO and suspends until that call returns.
     */
    suspend fun updateMulticard(multicard: Multicard) {
        multicardDao.updateMulticard(multicard)
    }
}
