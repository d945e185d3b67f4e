package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.extensions.DateUtils2

suspend fun ProfileViewModel2.purgeExpiredEntries() {
    val settingsRepository = tokenRepository
    // The current time in epoch millis is the purge cutoff.
    val timeInMillis = DateUtils2.createCalendar().timeInMillis
    settingsRepository.dao.purgeExpiredEntries(timeInMillis)
}
