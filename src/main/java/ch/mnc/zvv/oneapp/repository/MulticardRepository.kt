package ch.mnc.zvv.oneapp.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import ch.mnc.zvv.oneapp.models.Multicard
import dao.MulticardDao

class MulticardRepository(val multicardDao: MulticardDao) {

    // Every multicard stored on the device, hidden ones included; loaded when first observed.
    val localMulticardsLiveData: LiveData<List<Multicard>> = liveData { emit(multicardDao.getAllSince(0L)) }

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
