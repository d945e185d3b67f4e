/*
 * Lets the user pick the period, class and travellers for a pending timetable purchase, then go on
 * to the summary. onCreate leaves at once when there is no pending order. Otherwise it binds the
 * lazily built view model and routes its LiveData, the traveller card callback, a fragment result
 * and a lifecycle coroutine to action objects. Handlers write the choices into the view model's
 * LiveData, and onContinue checks them before navigating.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.os.Bundle
import android.widget.ImageView
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ui.bridge.CallbackDispatcher
import butterknife.OnCheckedChanged
import butterknife.OnClick
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.abos.ObserverWrapper
import ch.mnc.zvv.oneapp.business.home.views.main.SwitchedAction
import ch.mnc.zvv.oneapp.business.timetable.services.CurrentPurchase
import ch.mnc.zvv.oneapp.business.timetable.services.TicketPurchaser
import app.databinding.TicketOptionsBinding2 as TicketOptionsBinding
import dialogs.showMessageDialog
import dialogs.showMessageDialogWithResource
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

class TimetableTicketOptionsActivity : BaseActivity2() {
    /**
     * Resolved from Koin on first access, which is the guard in onCreate.
     */
    val services: CurrentPurchase? by lazy { get<TicketPurchaser>().pendingPurchase }

    override fun getScreenTitle(): String {
        return getString(R.string.offer_selection)
    }

    val viewModel: TicketOptionsViewModel by lazy(TicketOptionsViewModelProvider(this, 1) as () -> TicketOptionsViewModel)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Finishing before inflation means the lazy viewModel is never created for a screen
        // without an order. Android then skips onResume, which would read it.
        if (services == null || services!!.novaOrder == null) {
            finish()
            return
        }

        val binding = DataBindingUtil.inflate<TicketOptionsBinding>(layoutInflater, R.layout.ticket_options, null, false)
        binding.viewModel = viewModel
        setContentBinding(binding)

        val observer = SwitchedAction(12, binding, this)

        // Runs once now, before it is installed as the travellerCards callback, so its work does
        // not wait for the first change.
        observer.invoke()

        viewModel.travellerCards.observationCallback = observer

        for (ld in viewModel.selectionStates) {
            ld.observe(this, ObserverWrapper(TicketOptionsActions(this, 1), 21))
        }
        viewModel.loadingState.observe(
            this,
            ObserverWrapper(
                TicketOptionsActions(this, 2), 21
            )
        )

        viewModel.errorMessage.observe(this, ObserverWrapper(TicketOptionsActions(this, 3), 21))

        viewModel.firstClassSelected.observe(
            this,
            ObserverWrapper(TicketOptionsActions(this, 4), 21)
        )

        // Uses the same key that onTravellerEdit passes to TicketSelectionSheet, so the sheet's
        // result is delivered here while this activity is at least started.
        supportFragmentManager.setFragmentResultListener("REQUEST_TRAVELLERS", this, CallbackDispatcher(this, 27))

        // The coroutine runs in lifecycleScope and is cancelled when the activity is destroyed.
        lifecycleScope.launch(block = TicketOptionsCollector(this))
    }

    override fun onResume() {
        super.onResume()

        // Filtering is skipped while no travellers are loaded.
        if (viewModel.travellers3.isNotEmpty()) {
            viewModel.filterTravellers()
        }
    }

    @OnCheckedChanged(R.id.ticket_period_now, R.id.ticket_period_future)
    fun onPeriodCheck(radioButton: RadioButton, checked: Boolean) {
        // Switching radio buttons also fires for the button being unchecked. Ignoring that event
        // keeps it from overwriting the new value.
        if (!checked) return
        viewModel.outwardSelected.value = radioButton.id == R.id.ticket_period_now
    }

    @OnClick(R.id.ticket_period_now_image, R.id.ticket_period_future_image)
    fun onPeriodClicked(view: ImageView) {
        // The images set the same value as their radio buttons and have no checked state to
        // filter.
        viewModel.outwardSelected.value = view.id == R.id.ticket_period_now_image
    }

    @OnCheckedChanged(R.id.ticket_class_second, R.id.ticket_class_first)
    fun onClassCheck(radioButton: RadioButton, checked: Boolean) {
        if (!checked) return
        viewModel.firstClassSelected.value = radioButton.id == R.id.ticket_class_second // true: 2nd class, as the view model filters the offers
    }

    @OnClick(R.id.ticket_options_edit_travellers)
    fun onTravellerEdit() {
        val date1 = TicketSelectionSheet(viewModel.travellers3, UnlimitedLimits, "REQUEST_TRAVELLERS")

        date1.show(this.supportFragmentManager, date1.tag)
    }

    @OnClick(R.id.continue_button)
    fun onContinue() {
        // a traveller with a selected city offer but neither start nor end city chosen blocks continuing
        val travelerWithNoTravelReason = viewModel.travellerCards.find { passengerEntry ->
            val status = passengerEntry.cityItem?.isSelected?.takeIf { it.get() == true }
            // Non-null only when the city item is selected and no start city is chosen. A null
            // anywhere in the chain, or an unselected item, stops the check for this traveller.
            val selectionReasonStart =
                status?.let { passengerEntry.cityItem?.summary?.offerSelection?.takeIf { offerSelection ->
                    !offerSelection.get().selectedCityStart
                } }
            val selectionReasonEnd =
                selectionReasonStart?.let { passengerEntry.cityItem?.summary?.offerSelection?.takeIf { offerSelection ->
                    !offerSelection.get().selectedCityEnd
                } }
            // Example: a selected item with start false and end false blocks this traveller. A
            // selected item with start true passes, and so does an unselected item.
            selectionReasonEnd != null
        }?.traveller

        if (travelerWithNoTravelReason != null) {
            showMessageDialog(getString(R.string.special_flow_travel_purpose, travelerWithNoTravelReason.fullname))
            return
        }

        // An IllegalArgumentException from buildTravellerOffers is shown as the empty quantity
        // message and stops the flow here.
        val travellerOffers = try {
            viewModel.buildTravellerOffers()
        } catch (e: IllegalArgumentException) {
            showMessageDialog(getString(R.string.quantity_empty))
            return
        }
        // If any offer is a class upgrade, the whole offer list goes to the confirmation action
        // instead. The summary opens directly only when no offer is an upgrade.
        val offerToUpgrade = travellerOffers.find { it.offer.isTimetableClassUpgrade() }
        if (offerToUpgrade != null) {

            showMessageDialogWithResource(R.string.confirm_class_change_to_7, action = SwitchedAction(
                13, this, travellerOffers))

            return
        }

        TicketNavigator.startTicketSummary(this, travellerOffers, viewModel.novaOrder)
    }

    fun closeScreen() {
        finish()
    }

    companion object {
        const val DEFAULT_PERIOD = 0
    }
}
