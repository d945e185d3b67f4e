/*
 * Backs the tickets card. Its shared flows replay their latest value to late collectors, and two
 * flows come straight from NearbyStopsController. On creation it starts the traveller and
 * anonymous-mode collectors and registers a refresh listener in CommonState keyed by the class
 * name; refreshing reruns those collectors. For a selected stop, emitTicketOptions compares it
 * with CommonState.productsList and emits the button list, the title and a done flag.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.context.AppUtils
import app.util.AppHelpers
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.bonus.BonusViewModel2
import ch.mnc.zvv.oneapp.business.common.CommonState
import ch.mnc.zvv.oneapp.business.home.views.common.NearbyStopsController
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketButton.*
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.repository.MulticardRepository
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class TicketsViewModel : ViewModel() {
    /**
     * Supplies the selected-stop and loading flows exposed below.
     */
    val sharedTicketState = NearbyStopsController()

    // dependencies
    val authRepo: Lazy<TravellerRepository> = AppHelpers.lazyResolve(TravellerRepository::class.java)
    val repository: Lazy<MulticardRepository> = AppHelpers.lazyResolve(MulticardRepository::class.java)
    private val bonusStateHolder: Lazy<BonusViewModel2> = AppHelpers.lazyResolve(BonusViewModel2::class.java)
    /**
     * Reading value here resolves BonusViewModel2 as soon as this view model is built.
     */
    val bonusFlow = bonusStateHolder.value.kickbackEvents

    // output flows
    val ticketOptionsFlow = MutableSharedFlow<List<TicketButton>>(replay = 1)
    val detailsFlow = MutableSharedFlow<String?>(replay = 1)
    val titleFlow = MutableSharedFlow<String>(replay = 1)
    val doneFlow = MutableSharedFlow<Boolean>(replay = 1)

    val stateFlow = sharedTicketState.selectedStopFlow
    val eventFlow = sharedTicketState.loadingFlow

    val requestFlow = MutableSharedFlow<Boolean?>(replay = 1)

    /**
     * The tickets card's display switches (selection expanded, its expand toggle shown, the extra
     * link entry shown); all off until set.
     */
    val expanded = MutableStateFlow(false)
    val showToggle = MutableStateFlow(false)
    val showLinkEntry = MutableStateFlow(false)

    private var job: Job? = null

    /** The job of [refreshWhileResumed], cancelled when the screen pauses or stops. */
    var resumeJob: Job? = null

    /** Emits the ticket options for the first stop selected after resuming. */
    fun onResumed() {
        // Each call launches another coroutine in viewModelScope, which lives until the view model
        // is cleared.
        viewModelScope.launch { stopFlow(this@TicketsViewModel) }
    }

    /**
     * Kept as one instance so onCleared can compare it by identity.
     */
    private val refreshListener = {
        startCollectors()
    }

    init {
        startCollectors()
        // A newer instance overwrites this entry under the same key.
        CommonState.refreshListeners[TicketsViewModel::class.java.toString()] = refreshListener
        viewModelScope.launch { collectInitialState(this@TicketsViewModel) }
        viewModelScope.launch { collectTitleState(this@TicketsViewModel) }
    }

    private fun startCollectors() {
        viewModelScope.launch { collectTravellerName(this@TicketsViewModel) }

        viewModelScope.launch { collectAnonymousMode(this@TicketsViewModel) }
    }

    override fun onCleared() {
        val key = TicketsViewModel::class.java.toString()
        // The identity check keeps a cleared older instance from removing a newer instance's
        // listener.
        if (CommonState.refreshListeners[key] === refreshListener) {
            CommonState.refreshListeners.remove(key)
        }
        super.onCleared()
    }

    suspend fun emitTicketOptions(stop: Stop) {
        // A null hafasId compares as 0.
        val didokId = stop.hafasId?.toInt() ?: 0
        val isShortDistance = (CommonState.productsList as List<Stop>).any {
            it.isSameStop(stop, didokId)
        }
        // Both zone flags need the same match as isShortDistance, so either flag being set means
        // isShortDistance is true as well.
        val zone110Active = (CommonState.productsList as List<Stop>).any {
            it.isSameStop(stop, didokId) && it.isZone110
        }
        val zone120Active = (CommonState.productsList as List<Stop>).any {
            it.isSameStop(stop, didokId) && it.isZone120
        }
        // if there aren't any zones selected, we show static items
        val enabledOptions: List<TicketButton> = if (
            !isShortDistance && !zone110Active && !zone120Active
        ) {
            listOf(DAYTICKETHALFFARE, TICKETSHOP)
        }
        // there are zones selected, so show dynamic items
        else {
            // Order is zones first, then SHORTDISTANCE and TICKET; for example, a stop whose entry
            // has isZone110 gives ZONE110, SHORTDISTANCE, TICKET, then LOCATION. The zone flags
            // imply isShortDistance, so this branch always adds those two.
            val options = mutableListOf<TicketButton>()
            if (zone110Active) options.add(ZONE110)
            if (zone120Active) options.add(ZONE120)
            if (isShortDistance) {
                options.add(SHORTDISTANCE)
                options.add(TICKET)
            }

            options
        }

        // emit the new list of options
        // Select destination orders a ticket from this stop, so it comes with the stop's options.
        ticketOptionsFlow.emit(enabledOptions + LOCATION)
        val stopName = stop.name
        // The stop name fills the title string's placeholder.
        val title = AppUtils.getAppContext()
            .getString(R.string.my_trips_ticket_purchase_title, stopName)
        titleFlow.emit(title)
        // Emitted after the options and title, so done arrives last.
        doneFlow.emit(true)
    }

    private fun Stop.isSameStop(stop: Stop, didokId: Int): Boolean {
        // The stops match if any one of three checks holds: same didok, didok equal to the parsed
        // hafasId, or same name.
        return this.didok == stop.didok || this.didok == didokId || this.name == stop.name
    }

    /**
     * Acts on the viewModel argument, not this; a null stop emits TicketButton.defaultOptions and
     * leaves the title and done flows unchanged.
     */
    suspend fun onStopSelected(viewModel: TicketsViewModel, stop: Stop?) {
        if (stop != null) {
            viewModel.emitTicketOptions(stop)
        } else viewModel.ticketOptionsFlow.emit(TicketButton.defaultOptions)
    }

}
