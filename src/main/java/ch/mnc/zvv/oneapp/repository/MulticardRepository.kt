package ch.mnc.zvv.oneapp.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import ch.mnc.zvv.oneapp.models.Multicard
import dao.MulticardDao
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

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
        multicardFlows[multicard.transactionAccessToken]?.value = multicard
    }

    suspend fun save(multicard: Multicard) {
        multicardDao.insertMulticard(multicard)
        multicardFlows[multicard.transactionAccessToken]?.value = multicard
    }

    private val multicardFlows = ConcurrentHashMap<String, MutableStateFlow<Multicard?>>()

    /**
     * The stored multicard with this token: null until it is read from the database, then
     * replaced on every update made through this repository.
     */
    fun getMulticardFlow(transactionAccessToken: String): StateFlow<Multicard?> =
        multicardFlows.getOrPut(transactionAccessToken) {
            MutableStateFlow<Multicard?>(null).also { flow ->
                CoroutineScope(Dispatchers.IO).launch {
                    val stored = multicardDao.getAllSince(0L).firstOrNull { it.transactionAccessToken == transactionAccessToken }
                    flow.compareAndSet(null, stored)
                }
            }
        }
}
