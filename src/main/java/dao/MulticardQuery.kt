package dao

import ch.mnc.zvv.oneapp.models.Multicard
import java.util.concurrent.Callable
import kotlinx.coroutines.runBlocking

/**
 * The query behind a live list of multicards: those not hidden. Room runs it on its query executor
 * each time the Multicard table changes. [variant] is the query the caller picked; 0, the only one,
 * is this one.
 */
class MulticardQuery(private val dao: MulticardDao, private val variant: Int) : Callable<List<Multicard>> {
    override fun call(): List<Multicard> = runBlocking { dao.getAllNotHidden() }
}
