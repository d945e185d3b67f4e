/*
 * Lets the user set the options of a ticket purchase (travel class, validity period, start time,
 * travellers and promo codes) on top of PreorderBaseActivity's purchase flow. onCreate binds the
 * layout to TicketsViewModel, shows one or two period buttons, subscribes to the view model's live
 * data and applies any class or duration preselected in the order. Click handlers open dialogs,
 * pickers, the map or the traveller sheet and push each result back into the view model.
 * Start-time changes go through updateValidFrom, which reloads the offers under a loading dialog.
 * onContinue refreshes an outdated offer before paymentFlow, and after the preorder saveTickets
 * counts and stores the tickets and then navigates home.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.RadioButton
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.support2.SharedUtils.Companion.openBonusScreen
import butterknife.OnCheckedChanged
import butterknife.OnClick
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.common.PreorderBaseActivity
import ch.mnc.zvv.oneapp.business.common.WheelDateTimePickerSheetFragment
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.home.LastPurchasesActivity
import ch.mnc.zvv.oneapp.business.map.MapZonesStopsActivity
import ch.mnc.zvv.oneapp.extensions.createCalendar
import ch.mnc.zvv.oneapp.extensions.getDayOfYear
import ch.mnc.zvv.oneapp.extensions.launchCatching
import ch.mnc.zvv.oneapp.extensions.showPurchaseHint
import ch.mnc.zvv.oneapp.helpers.IntPreference
import ch.mnc.zvv.oneapp.models.DurationUnit
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.PreorderResponse
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.TicketsResponse
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import com.google.android.material.datepicker.MaterialStyledDatePickerDialog
import databinding.ActivityTicketOptionsBinding
import dialogs.showInputDialog
import dialogs.showMessageDialogWithResource
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.parameter.ParametersDefinition
import app.compose.util.setPickerDate
import ch.mnc.zvv.oneapp.models.TICKETS_COUNT_FOR_IN_APP
import timber.log.Timber
import views.setLinkText
import java.util.Calendar
import kotlin.math.max

class TicketOptionsActivity : PreorderBaseActivity() {

    /**
     * The view model is built with parameters from TicketOptionsAction. The handlers below read
     * novaOffers and the selected options from this one instance.
     */
    override val viewModel: TicketsViewModel by viewModel(parameters = TicketOptionsAction(this, 0) as ParametersDefinition)

    /**
     * Running total of bought tickets, backed by IntPreference under the key "prefs tickets count"
     * with 0 as default; showTicketsOrPurchases compares it with TICKETS_COUNT_FOR_IN_APP to
     * decide on the app review.
     */
    private var ticketsCount by IntPreference("prefs tickets count", 0)

    override fun getScreenTitle(): String =
        getString(R.string.ticket_options_title)

    /**
     * The count is raised before navigating, so the review check already includes this purchase:
     * with 2 earlier tickets and 1 new one, the check sees 3.
     */
    override suspend fun saveTickets(response: PreorderResponse, ticket: TicketsResponse) {
        ticketsCount += ticket.tickets.size
        viewModel.saveTickets(ticket, true)
        // When the options came preselected, the flag is cleared first so the purchase hint
        // appears only once, and navigation then runs in the hint's callback.
        if (viewModel.preselectionFlag) {
            viewModel.preselectionFlag = false
            showPurchaseHint { showTicketsOrPurchases(ticket.tickets) }
        } else {
            showTicketsOrPurchases(ticket.tickets)
        }
    }

    /**
     * If no ticket has an e-ticket, home opens without a ticket and the purchases list is stacked
     * on top. Otherwise home gets the uuid of the first ticket that has an e-ticket.
     */
    fun showTicketsOrPurchases(tickets: List<Ticket>) {
        val fare = tickets.filter { it.hasETicket }
        val noETicket = fare.isEmpty()
        HomeActivity.navigate(
            this,
            uuid = if (noETicket) {
                null
            } else {
                // fare is non-empty in this branch, so firstOrNull finds a ticket; only its uuid
                // may still be null.
                fare.firstOrNull()?.uuid
            },
            showAppReview = ticketsCount >= TICKETS_COUNT_FOR_IN_APP
        )
        if (noETicket) {
            val extras = bundleOf("MESSAGE" to null)
            startActivity(
                Intent(this@TicketOptionsActivity, LastPurchasesActivity::class.java).also {
                    it.putExtras(extras)
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout's vm variable gets the view model, which its bindings use.
        val binding = ActivityTicketOptionsBinding.inflate(layoutInflater).also {
            it.vm = viewModel
        }
        setContentBinding(binding)
        // Tapping the linked part of the terms text opens the ticket terms through startTermsLink.
        binding.acceptTermsTextView.setLinkText(2131099856) { startTermsLink() }

        // One period segment shows a single button, and two show a left/right pair labelled with
        // the first and last segment; onPeriodCheck relies on the same first/last order.
        if (viewModel.periodSegments.size == 1) {
            binding.periodLeftButton.isGone = true
            binding.periodRightButton.isGone = true
            binding.periodSingleButton.isVisible = true
            binding.periodSingleButton.text = viewModel.periodSegments.first().display()
        } else if (viewModel.periodSegments.size == 2) {
            binding.periodLeftButton.isVisible = true
            binding.periodRightButton.isVisible = true
            binding.periodSingleButton.isGone = true
            binding.periodLeftButton.text = viewModel.periodSegments.first().display()
            binding.periodRightButton.text = viewModel.periodSegments.last().display()
        } else {
            Timber.e("Should never happen")
        }

        binding.composeHost.setContent {
            ShopContentHost(this)
        }

        viewModel.loading.observe(this) { onLoadingChanged(it) }
        // Every option state gets the same observer, so a change to any one of them makes the view
        // model pick its offers again through onCouponsChanged.
        viewModel.optionStates.forEach { state ->
            state.observe(this) { onCouponsChanged(it) }
        }
        viewModel.offersState.observe(this) { onOffersChanged(it) }
        viewModel.TravellerCountMessageState.observe(this) { onTravellersChanged(it) }
        viewModel.priceState.observe(this) { onPriceChanged(it) }
        // The terms switch's answer is stored, as the trip's summary stores it.
        viewModel.acceptedTermsLive.observe(this) { TicketOptionsCallbacks(this, 5)(it) }
        // The answer from TicketSelectionSheet opened in onTravellerEdit comes back under this
        // key, which must match the request passed to the sheet.
        supportFragmentManager.setFragmentResultListener(
            "REQUEST_TRAVELLERS",
            this
        ) { _, result ->
            viewModel.onTravellersSelected(result)
        }

        // A preselected Surcharge sets the surcharge flag instead of the travel class, so
        // selectedClass keeps its current value; a preselected duration replaces the selected
        // period.
        with(viewModel) {
            order.preselectedClass?.let {
                if (it == ProductOptionsClass.Surcharge) {
                    surchargeSelected.value = true
                } else {
                    selectedClass.value = it
                }
            }
            order.preselectedDuration?.let {
                selectedPeriod.value = it
            }
        }
    }

    @OnClick
    fun onPromoCodeRemoved() {
        // Removing the promo code clears every coupon in the view model, not only the last one.
        viewModel.clearCoupons()
    }

    @OnClick
    fun onPromoCode() {
        showInputDialog(
            this,
            R.string.promo_dialog_title,
            getString(R.string.promo_dialog_message),
            InputType.TYPE_CLASS_TEXT
        ) {
            // The entered text goes to the view model as a new coupon.
            viewModel.onCouponAdded(it)
        }
    }

    @OnClick
    fun onOpenMap() {
        // Stops take precedence. With stops, the map opens with them, the selected stop and a
        // title (empty when none); only without stops does it fall back to the zone filter, and
        // with neither nothing opens.
        viewModel.stops.value?.let {
            startActivity(
                Intent(this, MapZonesStopsActivity::class.java).apply {
                    putExtras(
                        bundleOf(
                            "stops" to it,
                            "selected stop" to viewModel.selectedStop.value,
                            "title stops" to (viewModel.stopTitle.value ?: "")
                        )
                    )
                }
            )
        } ?: viewModel.zonesFilter.value?.let {
            startActivity(
                Intent(this, MapZonesStopsActivity::class.java).apply {
                    putExtras(bundleOf("zones display" to it))
                }
            )
        }
    }

    @OnClick
    fun onDateEdit() {
        // The picker starts at the offer's start or at now, whichever is later, so a start already
        // in the past opens at now.
        val startingTime = createCalendar()
        startingTime.timeInMillis =
            max(viewModel.validFromTime.value!!, createCalendar().timeInMillis) // Forbid past
        val minDate = createCalendar()
        // The selectable range runs from now to 59 days ahead; picking on 1 March allows dates up
        // to 29 April.
        val maxDate = createCalendar().apply { add(Calendar.DAY_OF_YEAR, 59) } // Limit max date

        // Offers counted in days only need a date, so a calendar dialog is used; other units get
        // the wheel picker, which also sets a time.
        if (viewModel.novaOffers.first().durationUnit == DurationUnit.DAY) {
            val dialog = MaterialStyledDatePickerDialog(this)
            dialog.setOnDateSetListener { _, year, month, dayOfmonth ->
                selectValidFrom(createCalendar().apply { set(year, month, dayOfmonth) }.timeInMillis)
            }
            dialog.datePicker.minDate = minDate.time.time
            dialog.datePicker.maxDate = maxDate.time.time
            dialog.show()
            dialog.datePicker.setPickerDate(startingTime.time)
        } else {

            WheelDateTimePickerSheetFragment(
                startingTime,
                minDate,
                maxDate
            ) {
                selectValidFrom(it.timeInMillis)
            }.also {
                it.show(supportFragmentManager, it.tag)
            }
        }
    }

    /**
     * Checks a picked start and applies it without resetting zones. canProceed is then set to true
     * in every branch, including after the past-date message.
     */
    fun selectValidFrom(validFrom: Long) {
        if (viewModel.novaOffers.first().durationUnit == DurationUnit.DAY) {
            // Picking today sends null (start now), except when the first offer's product number
            // is 80040, where it sends now plus one second.
            if (validFrom.getDayOfYear() == createCalendar().timeInMillis.getDayOfYear()) {
                updateValidFrom(createCalendar().timeInMillis.takeIf { viewModel.novaOffers.first().productNumber == 80040 }?.plus(1000), false)
            } else if (validFrom < createCalendar().timeInMillis) {
                showMessageDialogWithResource(this, R.string.ticket_forbid_past)
            } else {
                updateValidFrom(validFrom, false)
            }
        } else {
            // Compared to the minute
            val validFromMinutes = validFrom / 60000
            val nowMinutes = createCalendar().timeInMillis / 60000
            if (validFromMinutes < nowMinutes) {
                showMessageDialogWithResource(this, R.string.ticket_forbid_past)
            } else if (validFromMinutes == nowMinutes) {
                updateValidFrom(null, false)
            } else {
                updateValidFrom(validFrom, false)
            }
        }
        viewModel.canProceed.value = true
    }

    @OnCheckedChanged
    fun onClassCheck(radioButton: RadioButton, checked: Boolean) {
        // Only the newly checked button acts. Any button other than option_one means Class2.
        if (!checked) return
        viewModel.selectedClass.value = if (radioButton.id == R.id.option_one) {
            ProductOptionsClass.Class1
        } else {
            ProductOptionsClass.Class2
        }
    }

    @OnCheckedChanged
    fun onPeriodCheck(radioButton: RadioButton, checked: Boolean) {
        if (!checked) return
        // With a single segment the period is left unchanged. Otherwise option one is the first
        // segment and any other button the last, matching the labels set in onCreate.
        if (viewModel.periodSegments.size != 1) {
            viewModel.selectedPeriod.value = if (radioButton.id == R.id.duration_option_one) {
                viewModel.periodSegments.first()
            } else {
                viewModel.periodSegments.last()
            }
        }
    }

    @OnClick
    fun onZvvBonus() {
        openBonusScreen(this)
    }

    @OnClick
    fun onTravellerEdit() {
        // The travellers already on the offers seed the sheet, and its answer arrives through the
        // REQUEST_TRAVELLERS listener set in onCreate.
        val travellers = viewModel.novaOffers2.value.orEmpty().map {
            it.traveller
        }
        // Class and period must already be set, because both are read with !!.
        // shouldCheckMatchingPassenger also drives blockNonHumansSelection.
        val ticketShopState = TicketShopState(
            offers = viewModel.novaOffers,
            travelClass = viewModel.selectedClass.value!!,
            period = viewModel.selectedPeriod.value!!,
            shouldCheckMatchingPassenger = viewModel.shouldCheckMatchingPassenger,
            blockNonHumansSelection = viewModel.shouldCheckMatchingPassenger
        )

        TicketSelectionSheet(
            travellers = travellers,
            selectionInput = ticketShopState,
            request = "REQUEST_TRAVELLERS"
        ).also {
            it.show(supportFragmentManager, it.tag)
        }
    }

    @OnClick
    fun onContinue() {
        // The offer is outdated when it starts in the past and was created more than two minutes ago
        val isOutdated = viewModel.novaOffers.first().validFromTime!! < createCalendar().timeInMillis
            && viewModel.novaOffers.first().createdAt!! < (createCalendar().timeInMillis - 120000L)
        // An outdated offer is first moved to now. When canProceed is true, payment follows the
        // update; otherwise the update only sets canProceed. Example: an offer starting 10:00 and
        // created 9:55 is outdated at 10:03, but one created at 10:02 is not.
        if (isOutdated && viewModel.canProceed.value == true) {
            updateValidFrom(null, onUpdated = { paymentFlow() })
        } else if (isOutdated) {
            updateValidFrom(null, onUpdated = { viewModel.canProceed.value = true })
        } else {
            paymentFlow()
        }
    }

    /**
     * Asks the view model for offers with a new start, where null means now. It returns early
     * without a request when the start is unchanged, or, for null, when the current start already
     * falls in this minute; onUpdated is then not called.
     */
    fun updateValidFrom(
        validFrom: Long?,
        resetZones: Boolean = true,
        onUpdated: (() -> Unit)? = null
    ) {
        if (validFrom != null) {
            if (viewModel.novaOffers.first().validFromTime == validFrom) return // No change
        } else {
            if (viewModel.novaOffers.first().validFromTime!! / 60000 == createCalendar().timeInMillis / 60000) {
                return
            }
        }
        // The launched job is handed to showLoadingDialog, and onUpdated runs only through
        // onSuccess.
        showLoadingDialog(
            lifecycleScope.launchCatching(
                block = { viewModel.updateValidFrom(validFrom, resetZones) },
                onSuccess = { onUpdated?.invoke() }
            ),
            null
        )
    }

    fun onLoadingChanged(loading: Boolean?) {
        // Only true shows the loading state; false and null both hide it.
        if (loading == true) showLoading() else hideLoading()
    }

    /** Any option changed: the offers are chosen again. */
    fun onCouponsChanged(value: Any?) {
        viewModel.onCouponsChanged()
    }

    /** A message of the offers request; null shows nothing. */
    fun onOffersChanged(message: String?) = TicketOptionsCallbacks(this, 3)(message)

    /** Travellers and offers don't match (or the coupon is invalid); null shows nothing. */
    fun onTravellersChanged(message: String?) = TicketOptionsCallbacks(this, 3)(message)

    fun onPriceChanged(summary: String?) {
        (binding as ActivityTicketOptionsBinding?)?.summaryTextView?.text = summary
    }

    /** Starts the purchase: payment method, then the preorder. */
    fun paymentFlow() = onPurchaseClicked()

    /** Opens the ticket terms ([openTicketOptionsUrl]). */
    fun startTermsLink() {
        lifecycleScope.launch { openTicketOptionsUrl(this@TicketOptionsActivity) }
    }

    companion object {
        /**
         * The offers are wrapped in an ArrayList for the bundle. validFrom and saleFunnel may be
         * null.
         */
        fun start(
            context: Context,
            novaOffers: List<NovaOffer>,
            novaOrder: NovaOrder,
            validFrom: Long?,
            saleFunnel: SaleFunnel?
        ) {
            context.startActivity(
                Intent(context, TicketOptionsActivity::class.java).apply {
                    putExtras(
                        bundleOf(
                            "BUNDLE_NOVA_OFFERS" to ArrayList(novaOffers),
                            "BUNDLE_NOVA_ORDER" to novaOrder,
                            "valid from" to validFrom,
                            "sale funnel" to saleFunnel
                        )
                    )
                }
            )
        }
    }
}
