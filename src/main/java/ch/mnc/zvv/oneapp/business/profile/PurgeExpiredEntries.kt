package ch.mnc.zvv.oneapp.business.profile

import androidx.room.util.performSuspending
import app.database.execute
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import database.TicketDao

suspend fun ProfileViewModel2.expireAllValidTickets() {
    val settingsRepository = preferencesRepository.ticketDao
    // The current time in epoch millis is the purge cutoff.
    val timeInMillis = DateUtils2.createCalendar().timeInMillis
    settingsRepository.purgeExpiredEntries(timeInMillis)
}

/** Ends every ticket still valid after [now] at [now], so all of them count as expired from then on. */
private suspend fun TicketDao.purgeExpiredEntries(now: Long) = performSuspending(db, false, true) { connection ->
    connection.execute("UPDATE Ticket SET validUntil = ? WHERE validUntil > ?") { it.bindLong(1, now); it.bindLong(2, now) }
}
