/*
 * Empties the traveller, account and settings tables, each on its own repository's database. The
 * view model is marked as loaded afterwards.
 */
package ch.mnc.zvv.oneapp.business.profile

import androidx.room.util.performSuspending
import androidx.sqlite.execSQL
import dao.MulticardDao_Impl

internal suspend fun ProfileViewModel2.removeAllTravellers() {

    // Each block runs as a write transaction on the repository's database
    performSuspending(travellerRepository.travellerDao.db, false, true) { connection -> connection.execSQL("DELETE FROM traveller") }
    // The cast exposes db on the Room-generated implementation and throws ClassCastException for
    // any other dao type.
    performSuspending((accountRepository.multicardDao as MulticardDao_Impl).db, false, true) { connection -> connection.execSQL("DELETE FROM account") }
    performSuspending(tokenRepository.dao.db, false, true) { connection -> connection.execSQL("DELETE FROM settings") }

    // This is reached only after all three deletes return, because a failing delete throws first.
    loaded.value = true
}
