/*
 * Shows the summary of a timetable ticket order and handles its purchase. onCreate binds
 * TicketOrderViewModel, makes the summary text's links clickable and routes its LiveData, plus the
 * trip view model's pending trip, to callback objects. onContinue blocks trips that departed more
 * than three minutes ago before calling onPurchaseClicked. The saveTickets override counts and
 * stores the tickets, then either shows a dialog on the first purchase or calls finishPurchase,
 * which saves the trip and navigates home.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import butterknife.OnClick
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.abos.ObserverWrapper
import ch.mnc.zvv.oneapp.business.bonus.BonusViewModel2
import ch.mnc.zvv.oneapp.business.common.PreorderBaseActivity
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.home.LastPurchasesActivity
import ch.mnc.zvv.oneapp.business.home.TripSubscriptionViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.SwitchedAction
import ch.mnc.zvv.oneapp.business.profile.TestTasksActivity
import ch.mnc.zvv.oneapp.business.timetable.services.CurrentPurchase
import ch.mnc.zvv.oneapp.business.timetable.services.TicketPurchaser
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.extensions.showErrorDialog
import ch.mnc.zvv.oneapp.helpers.IntPreference
import ch.mnc.zvv.oneapp.models.PreorderResponse
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.TicketsResponse
import app.databinding.TicketDetailBinding4 as TicketDetailBinding
import di.Injection
import dialogs.showInputDialog
import dialogs.showMessageDialogWithResource
import app.support2.SharedUtils
import ch.mnc.zvv.oneapp.models.TICKETS_COUNT_FOR_IN_APP
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.parameter.ParametersDefinition
import ui.makeLinksClickable

class TimetableTicketSummaryActivity : PreorderBaseActivity() {

    /**
     * Persisted running total of purchased tickets. saveTickets raises it, and finishPurchase
     * compares it with TICKETS_COUNT_FOR_IN_APP to set showAppReview.
     */
    private var ticketsCount: Int by IntPreference("prefs tickets count", 0)
    /**
     * Evaluated when the activity object is constructed, before onCreate runs.
     */
    val timetableService: CurrentPurchase? =
        get<TicketPurchaser>().takePendingPurchase()
    override val viewModel: TicketOrderViewModel by viewModel(parameters = TimetableTicketSummaryProvider(this, 1) as ParametersDefinition)
    val tripViewModel: TripSubscriptionViewModel by viewModel()

    init {
        Injection.inject(BonusViewModel2::class.java)
    }

    override fun getScreenTitle(): String {
        return getString(R.string.ticket_summary)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.inflate<TicketDetailBinding>(layoutInflater, R.layout.ticket_detail, null, false)
        binding.ticket = viewModel
        setContentBinding(binding)

        binding?.let {
            it.summary?.let { text ->
                text.makeLinksClickable(R.color.link, TimetableTicketSummaryCallbacks(this, 4))
            }
        }

        viewModel.totalPriceLive.observe(this, ObserverWrapper(TimetableTicketSummaryCallbacks(this, 5), 22))
        viewModel.remainingPriceLive.observe(this, ObserverWrapper(TimetableTicketSummaryCallbacks(this, 6), 22))
        viewModel.errorMessage3.observe(this, ObserverWrapper(TimetableTicketSummaryCallbacks(this, 7), 22))

        viewModel.acceptedTermsLiveData.observe(this, ObserverWrapper(TimetableTicketSummaryCallbacks(this, 8), 22))

        viewModel.promoVisibleLive.observe(this, ObserverWrapper(TimetableTicketSummaryCallbacks(this, 9), 22))

        tripViewModel.pendingTripLiveData.observe(this, ObserverWrapper(TimetableTicketSummaryCallbacks(this, 0), 22))
        viewModel.canPurchase.observe(this, ObserverWrapper(TimetableTicketSummaryCallbacks(this, 1), 22))
    }

    /**
     * Before user can purchase ticket we should check whether it is in past
     */
    @OnClick(R.id.continue_button)
    fun onContinue() {
        // Example: at 12:00 the cut-off is 11:57, so a first non-walk leg departing at 11:56 shows
        // the trip-in-past dialog, while one at 11:58 proceeds. Walking legs are skipped, so a
        // walk before the first vehicle does not count.
        val firstLeg: Long = viewModel.trip.value!!.firstNonWalkLeg.origin.rtOrDateTime!!
        val threeMinutesAgo = DateUtils2.createCalendar().timeInMillis - 3 * 60 * 1000L
        if (firstLeg < threeMinutesAgo) {
            showMessageDialogWithResource(R.string.trip_in_past, action = TimetableTicketSummaryProvider(this, 0))
            return
        }
        onPurchaseClicked()
    }

    /**
     * Opens the home screen and, if none of the tickets is an e-ticket, the last purchases screen with a message.
     */
    fun finishPurchase(tickets: List<Ticket>) {
        // Only tickets with an e-ticket are collected. The trip is saved, and a ticket uuid is
        // passed home, only when at least one such ticket exists.
        val eTickets = java.util.ArrayList<Ticket>()
        for (ticket in tickets) {
            if (ticket.hasETicket) eTickets.add(ticket)
        }
        val emptyTicket = eTickets.isEmpty()

        if (!emptyTicket) {
            val trip = viewModel.order.trip
            if (trip != null) {
                tripViewModel.saveTrip(trip, viewModel.order.via, null)
            }
        }

        val first = if (emptyTicket) null else eTickets.firstOrNull()
        HomeActivity.Companion.navigate(
            this,
            uuid = first?.uuid,
            showAppReview = ticketsCount >= TICKETS_COUNT_FOR_IN_APP
        )

        if (emptyTicket) {
            val person = tickets.firstOrNull()?.person
            // The registered message names the person only when there is exactly one ticket and it
            // has a person. Several tickets, or a first ticket without a person, get the generic
            // message instead.
            val message = if (person != null && tickets.size == 1) {
                val fullname = "${person.firstName} ${person.lastName}"
                getString(R.string.register_registered, fullname)
            } else {
                getString(R.string.register_successful)
            }
            startActivity(
                Intent(this, LastPurchasesActivity::class.java)
                    .putExtras(bundleOf("MESSAGE" to message))
            )
        }
    }

    override suspend fun saveTickets(preorderResponse: PreorderResponse, ticketsResponse: TicketsResponse) {
        // Raised before finishPurchase runs, so its review check already counts this purchase.
        // Example: a stored count of 3 plus two new tickets gives 5.
        ticketsCount += ticketsResponse.tickets.size
        // Tickets without an e-ticket become SwissPass services, so the cached services are dropped.
        // An empty list passes all, so nothing is dropped.
        if (!ticketsResponse.tickets.all { it.hasETicket }) {
            viewModel.notificationRepository.clearCache()
        }

        // With this test switch on, each ticket's validUntil becomes validFrom plus 30000 ms,
        // which is 30 seconds, before the tickets are stored.
        if (TestTasksActivity.switchOn2) {
            for (ticket in ticketsResponse.tickets) {
                ticket.validUntil = ticket.validFrom!! + 30000L
            }
        }
        viewModel.preferencesRepository.addTickets(ticketsResponse.tickets)

        // The flag is cleared before the dialog, so a later call takes the else branch. The dialog
        // action receives the whole tickets response.
        if (viewModel.isFirstPurchase) {
            viewModel.isFirstPurchase = false
            showErrorDialog(SwitchedAction(16, this, ticketsResponse))
        } else {

            finishPurchase(ticketsResponse.tickets)

        }
    }

    companion object

    @OnClick(R.id.promo_code_edit)
    fun onPromoCode() {
        // Opens a plain text input dialog whose entry is handed to the callback action.
        showInputDialog(
            this,
            R.string.zvv_bonus_promo_code,
            getString(R.string.zvv_bonus_promo_code_description),
            InputType.TYPE_CLASS_TEXT,
            action = TimetableTicketSummaryCallbacks(this, 3)
        )
    }

    @OnClick(R.id.promo_code_remove)
    fun onPromoCodeRemoved() {
        viewModel.clearCoupons()
    }

    @OnClick(R.id.nested_redemoption)
    fun onZvvBonus() {
        SharedUtils.openBonusScreen(this)
    }
}
