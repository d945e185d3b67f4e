package ch.mnc.zvv.oneapp.business.home

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.tickets.RecentTicketsViewModel
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.models.Medium
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel(app: Application) : RecentTicketsViewModel(app) {
    val loading = ObservableBoolean(false)
    val swissPassVisible = ObservableBoolean(false)
    /**
     * Starts the validity check as soon as the view model is created, so it runs only once per
     * instance.
     */
    val loadJob: Job = viewModelScope.launch { checkValidity() }

    /** Whether the drawer's tabs (its page indicator) show: only with two or more pages. */
    @JvmField
    val tabsVisible = ObservableBoolean(false)

    val pagerIndicator get() = tabsVisible

    /** The uuid of the ticket the drawer should show, null for none. */
    val selectedTicketUuid = MutableLiveData<String?>(null)

    val selectedTicketId get() = selectedTicketUuid

    /** The drawer's tickets. */
    val tickets get() = recentTickets

    val ticketsLiveData get() = recentTickets

    /** The drawer shows at full brightness while a valid e-ticket exists (known once [loadJob] ends). */
    suspend fun shouldMaximizeBrightness(): Boolean {
        loadJob.join()
        return swissPassVisible.get()
    }

    /**
     * Suspends until the check started at construction has finished, then reports the loading
     * flag.
     */
    suspend fun awaitLoading(): Boolean {
        loadJob.join()
        return loading.get()
    }

    suspend fun checkValidity() {
        val repository = preferencesRepository
        val timeInMillis = DateUtils2.createCalendar().timeInMillis
        // Read-only query, outside a transaction
        val isValid = repository.ticketDao.isAnyTicketCurrentlyValid(timeInMillis, Medium.E_TICKET)
        // The flag is bound to views, so it is set on the main dispatcher.
        withContext(Dispatchers.Main) {
            swissPassVisible.set(isValid)
        }
    }
}
