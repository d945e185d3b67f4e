package ch.mnc.zvv.oneapp.business.profile

import androidx.room.util.performSuspending
import androidx.sqlite.execSQL

internal suspend fun ProfileViewModel2.loadProfileData() {

    // Each block runs as a write transaction on the repository's database
    performSuspending(travellerRepository.dao.db, false, true) { connection -> connection.execSQL("DELETE FROM traveller") }
    performSuspending(accountRepository.dao.db, false, true) { connection -> connection.execSQL("DELETE FROM account") }
    performSuspending(settingsRepository.dao.db, false, true) { connection -> connection.execSQL("DELETE FROM settings") }

    // Set only after all three deletes succeed; each runs in its own transaction, so a failure
    // leaves earlier deletes committed.
    loaded.value = true
}
