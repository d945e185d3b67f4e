/*
 * Builds a LiveData of tickets from the Room invalidation tracker, so the query reruns whenever
 * the Ticket table changes; selectedTickets is a separate mutable holder that this query does not
 * feed.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase_Impl
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.models.Ticket
import dao.TicketQueryCallable
import java.util.Calendar

open class RecentTicketsViewModel(application: Application) : UserViewModel(application) {

    val recentTickets = preferencesRepository.let { repository ->
        val calendar = DateUtils2.currentCalendar()
        // The cutoff is taken once, at construction: a view model built at 10:05 passes 10:00 to
        // every rerun of the query.
        calendar.add(Calendar.MINUTE, -5)
        val timeInMillis = calendar.timeInMillis
        val ticketDao = repository.ticketDao
        (ticketDao.db as ZVVRoomDatabase_Impl).invalidationTracker
            .createLiveData<List<Ticket>>(arrayOf("Ticket"), TicketQueryCallable(ticketDao, timeInMillis, 1))
    }

    val selectedTickets = MutableLiveData<List<Ticket>>()
}
