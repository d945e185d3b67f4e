package ch.mnc.zvv.oneapp.business.home.views.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.repository.SavedTripRepository
import ch.mnc.zvv.oneapp.repository.TicketRepository
import java.util.Calendar
import kotlinx.coroutines.flow.map

/**
 * Builds a query for the view model. A classId of 0 gives tickets, and any other value gives saved
 * trips. Each query runs again whenever its table changes.
 */
class FlowLazyInit(private val viewModel: HomeViewModel, private val classId: Int) : () -> LiveData<*> {

    override fun invoke(): LiveData<*> {
        val ticketRepository = (viewModel.preferencesRepository as Lazy<*>).value as TicketRepository
        // Every DAO works on the same database, so its invalidation tracker sees both tables.
        val tracker = ticketRepository.ticketDao.db.invalidationTracker
        return when (classId) {
            0 -> tracker.createFlow("Ticket").map {
                // cutoff five minutes before now
                val calendar = DateUtils2.createCalendar()
                calendar.add(Calendar.MINUTE, -5)
                // For example, at 10:00:00 the cutoff is 09:55:00, taken as epoch milliseconds.
                ticketRepository.ticketDao.getTickets(calendar.timeInMillis)
            }.asLiveData()

            else -> {
                val savedTripRepository = (viewModel.ticketRepository as Lazy<*>).value as SavedTripRepository
                tracker.createFlow("SavedTrip").map { savedTripRepository.getAllTrips() }.asLiveData()
            }
        }
    }
}
