/*
 * Reads one local network by id from the DAO and returns only its didoks.
 */
package ch.mnc.zvv.oneapp.repository

import dao.LokalnetzDao

class LokalnetzRepository(val lokalnetzDao: LokalnetzDao) {

    suspend fun loadDidoks(netzId: String): List<Int> =
        lokalnetzDao.getLocalNetzById(netzId).didoks
}
