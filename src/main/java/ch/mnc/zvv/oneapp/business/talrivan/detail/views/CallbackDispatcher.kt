/*
 * Bundles many unrelated one-argument callbacks into one function object: the constructor stores a
 * receiver in id and a selector in arity, and invoke casts both id and the argument to the types
 * that the chosen branch expects. Some branches build views, some write UI state held in Compose
 * state, preferences, LiveData or observable fields, some launch coroutines on a lifecycle,
 * view-model or app scope, and some compute a value such as an accessibility label, zone
 * membership or a traveller check. No cast is checked against the selector, so whoever builds an
 * instance must pair each arity with the matching receiver and argument types, or a
 * ClassCastException is thrown. Arity 25 always throws, and any arity outside 0 to 28 falls
 * through to the passenger-price branch.
 */
package ch.mnc.zvv.oneapp.business.talrivan.detail.views

import android.content.Context
import android.text.Editable
import android.widget.TextView
import androidx.compose.runtime.MutableIntState
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.context.AppUtils
import app.databinding.KukoFormBinding
import app.notification.PushRegistrationConsumer
import app.offer.showMessageDialog
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.departureboard.TransportElementViewModel
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketButton
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketNavigator
import ch.mnc.zvv.oneapp.business.home.views.timetable.StopActionContinuation
import app.notification.BrowserOpenerHolder
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableEventsViewModel
import ch.mnc.zvv.oneapp.business.livechat.LiveChatActivity
import ch.mnc.zvv.oneapp.business.livechat.LiveChatManager
import ch.mnc.zvv.oneapp.business.map.MapOptionsBottomSheet
import ch.mnc.zvv.oneapp.business.map.MapViewModel
import ch.mnc.zvv.oneapp.business.map.models.MapZonesFilter
import ch.mnc.zvv.oneapp.business.onboarding.AddSwissPassViewModel
import ch.mnc.zvv.oneapp.business.profile.ProfileActivity
import ch.mnc.zvv.oneapp.business.profile.ProfileViewModel6 as ProfileEditViewModel
import ch.mnc.zvv.oneapp.business.profile.ProfileViewModel5 as ProfilePasswordViewModel
import ch.mnc.zvv.oneapp.business.profile.TestTasksActivity
import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionsViewModel
import ch.mnc.zvv.oneapp.business.searchhistory.locations.LocationHistoryViewModel
import ch.mnc.zvv.oneapp.business.shop.DayPassType
import ch.mnc.zvv.oneapp.business.shop.ShopDayTicketsActivity
import ch.mnc.zvv.oneapp.business.shop.TicketShopBaseViewModel
import ch.mnc.zvv.oneapp.business.tickets.PassengerEntry
import ch.mnc.zvv.oneapp.business.tickets.SelectionMode
import ch.mnc.zvv.oneapp.business.tickets.TicketFragment
import ch.mnc.zvv.oneapp.business.tickets.TicketZoneUpgradeActivity
import ch.mnc.zvv.oneapp.business.tickets.TravellerSelectionViewModel
import ch.mnc.zvv.oneapp.business.tickets.TravellerSelectionViewModel2 as TravellerSummaryViewModel
import ch.mnc.zvv.oneapp.business.timetable.HafasTripView
import ch.mnc.zvv.oneapp.business.timetable.TimetableLayoutManager
import ch.mnc.zvv.oneapp.business.timetable.TripsAdapter
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.extensions.startBonusOrder
import ch.mnc.zvv.oneapp.helpers.IntPreference
import ch.mnc.zvv.oneapp.helpers.LoginMethod
import ch.mnc.zvv.oneapp.models.Connection
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import ch.mnc.zvv.oneapp.models.ProductType
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TripResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/** Several one-argument callbacks sharing one class; [arity] selects which one runs on [id]. */
class CallbackDispatcher(val id: Any, val arity: Int) : (Any?) -> Any {
    /**
     * The when is the function's result, so each branch ends either in the value it computes or in
     * Unit to satisfy the non-null Any return type.
     */
    override fun invoke(p0: Any?): Any = when (arity) {
        0 -> {
            val adapter = id as TripsAdapter
            val context = p0 as Context

            // Builds a new RecyclerView for the given context and attaches the shared adapter, so
            // every call yields a separate view over the same trips adapter.
            RecyclerView(context, null).apply {
                layoutManager = TimetableLayoutManager(context)
                this.adapter = adapter
            }
        }
        1 -> {
            val enabled = p0 as Boolean
            val source = id as TransportElementViewModel

            // Builds an accessibility label from three parts: the prefix with the transport name,
            // then the activated or deactivated wording read from source.enabled (true picks
            // activated, false or null picks deactivated), then ", Button".
            buildString {
                append("${AppUtils.appContext().getString(R.string.transport_de_activate_a11y_prefix, source.transportElement.transportName)}, ")
                append(AppUtils.appContext().getString(if (source.enabled.value == true) R.string.transport_de_activated_a11y_prefix else R.string.transport_de_deactivated_a11y_prefix))
                append(", Button")
            }
        }
        2 -> {
            val selectedIndex = p0 as Int
            (id as MutableIntState).intValue = selectedIndex
            Unit
        }
        3 -> {
            val savedIndex = p0 as Int
            // written through the preference delegate
            var storedIndex by (id as IntPreference)
            storedIndex = savedIndex
            Unit
        }
        4 -> {
            val trip = id as TripResponse.Trip
            val context = p0 as Context

            // Creates a fresh trip view for each call and binds the trip before handing it back.
            HafasTripView(context).apply {
                bindTrip(trip)
            }
        }

        5 -> {
            val ticket = p0 as TicketButton
            val ref = id as Ref.ObjectRef<TicketNavigator?>

            // The navigator is read from the shared reference at click time, so one assigned after
            // this callback was built is still used; while it is null the click is ignored.
            val navigator = ref.element
            if (navigator != null) {
                // The click is handled on the app scope with the io context instead of on the
                // caller's thread.
                CoroutineHelpers.appScope.launch(CoroutineHelpers.ioContext) {
                    navigator.onButtonClick(ticket)
                }
            }
            Unit
        }

        6 -> {
            val stop = p0 as Stop?
            val viewModel = id as TimetableEventsViewModel

            // A null stop does nothing; only a real stop starts the work on the view model's
            // scope.
            if (stop != null) {
                viewModel.viewModelScope.launch {
                    StopActionContinuation(viewModel.commonState, stop)
                }
            }
            Unit
        }

        7 -> {
            val connection = p0 as Connection?
            val listener = id as (Any?, Any?) -> Any?

            if (connection != null) {
                // The listener receives origin first and destination second; a null connection
                // never reaches it.
                listener(connection.origin, connection.destination)
            }
            Unit
        }

        8 -> {
            val chatId = p0 as String
            val activity = id as LiveChatActivity

            // The chat is flagged active before the chat view is loaded in the activity's
            // lifecycle scope.
            activity.viewModel.value.chatActive.value = true
            activity.lifecycleScope.launch {
                activity.loadChatView(chatId)
            }
            Unit
        }

        9 -> {
            val inputValue = p0 as String?
            val optionalTarget = id as BrowserOpenerHolder

            with(optionalTarget) {
                // A null input throws through the non-null assertion; an unchanged token returns
                // without registering again.
                if (pushToken != inputValue!!) {
                    // The new token is stored first, then a registration consumer for this holder
                    // is handed to the client, which runs it only when a client is present.
                    pushToken = inputValue
                    client.ifPresent(
                        PushRegistrationConsumer(
                            this,
                            0
                        )
                    )
                }
            }
            Unit
        }

        10 -> {
            val zone = p0 as Int
            val mapZones = id as MapZonesFilter.Filtered

            // Returns whether the zone is in the filtered set; with zones {110, 120}, zone 110
            // gives true and zone 130 gives false.
            mapZones.zones.contains(zone)
        }

        11 -> {
            val confirmed = p0 as Boolean
            val sheet = id as MapOptionsBottomSheet

            with(sheet) {
                // The sheet is dismissed whether or not the user confirmed.
                dismiss()

                if (confirmed) {
                    // The sheet's preference states are private; trackButtonPress already wrote
                    // each switched value to mapOptions, so only onApply is left to run.
                    listener?.invoke()
                }
            }
            Unit
        }

        12 -> {
            val zone = p0 as Int
            val mapZones = id as MapZonesFilter.Filtered

            mapZones.zones.contains(zone)
        }

        13 -> {
            val error = p0 as Exception
            val viewModel = id as MapViewModel

            // Any failure ends the loading state of the map.
            viewModel.loading.value = false
            Unit
        }

        14 -> {
            val text = p0 as Editable
            val viewModel = id as AddSwissPassViewModel
            viewModel.apply {
                // The typed text becomes the technical id, and consent is set exactly when that
                // text is non-empty.
                technicalId = text.toString()
                isConsentGiven.set(text.isNotEmpty())
            }
            Unit
        }

        15 -> {
            val input = p0 as Editable
            val viewModel = id as ProfilePasswordViewModel
            // Sets isLoading to true only for inputs of at least four characters whose view model
            // has travels equal to summary; with equal values, "abcd" gives true and "abc" gives
            // false.
            viewModel.isLoading.set(input.length >= 4 && (viewModel.travels.get() as Any?) == viewModel.summary.get())
            Unit
        }

        16 -> {
            val isChecked = p0 as Boolean
            val holder = id as KukoFormBinding

            // Checking enables all six form fields; unchecking leaves their enabled state as it
            // was.
            if (isChecked) {
                with(holder) {
                    for (el in listOf<TextView>(
                        fourthDropdown,
                        thirdDropdown,
                        firstDropdown,
                        inputField,
                        secondDropdown,
                        submitButton
                    )) el.apply { isEnabled = true }
                }
            }
            Unit
        }

        17 -> {
            val selectedOption = p0 as LoginMethod
            val activity = id as ProfileActivity

            // Runs on the io context but within the activity's lifecycle scope, so the work is
            // cancelled once the activity is destroyed.
            activity.lifecycleScope.launch(CoroutineHelpers.ioContext) {
                activity.finishCheckLoginMethod(
                    selectedOption
                )
            }
            Unit
        }

        18 -> {
            val email = p0 as Editable
            val viewModel = id as ProfileEditViewModel

            // When the marketing flag is on and the edited email differs from the email of the
            // loaded state, the half-fare flag is cleared.
            if (viewModel.isMarketingFlag.get() && viewModel.emailField.get() != viewModel.phoneNumberState.value?.email) {
                viewModel.isHalfFareFlag.set(false)
            }
            Unit
        }

        19 -> {
            val it = p0 as Boolean
            val activity = id as TestTasksActivity

            // Tasks are reloaded whatever Boolean is passed.
            activity.lifecycleScope.launch {
                activity.reloadTasks()
            }
            Unit
        }

        20 -> {
            val selectedConnection = p0 as Connection
            val viewModel = id as ConnectionsViewModel

            viewModel.selectedConnection.value = selectedConnection
            Unit
        }

        21 -> {
            val location = p0 as Stop
            val viewModel = id as LocationHistoryViewModel

            // The selection is published at once, while storing it as the current location runs in
            // the view model's scope.
            viewModel.selectedStation.value = location
            viewModel.viewModelScope.launch {
                viewModel.setCurrentLocation(location)
            }
            Unit
        }

        22 -> {
            val dayPassType = p0 as DayPassType
            val activity = id as ShopDayTicketsActivity

            // Each day pass type maps to exactly one product; because the when is an expression
            // over the enum, adding a new type fails to compile until it is mapped here.
            when (dayPassType) {
                DayPassType.DAY_PASS -> ProductType.SAVER_DAYPASS
                DayPassType.DAY_PASS_FOR_HALFFARE -> ProductType.DAYPASS_FOR_HALFFARE
                DayPassType.DAY_PASS_CLASS_1 -> ProductType.CLASS_UPDAGRADE_DAYPASS
                DayPassType.CHILDREN_DAY_PASS -> ProductType.CHILD_DAYPASS
                DayPassType.BIKE_DAY_PASS -> ProductType.VELO_DAYPASS_REDUCED
                DayPassType.PET_DAY_PASS -> ProductType.DOG_DAYPASS
            }.let {
                // Starts the order from the shop sale funnel with only the product type set in the
                // parameters.
                activity.startBonusOrder(
                    NovaOrderParams(it),
                    SaleFunnel.Shop
                )
            }
            Unit
        }

        23 -> {
            val it = p0 as Boolean
            val viewModel = id as TicketShopBaseViewModel

            // Flips the stored Boolean; a null state value makes the cast throw.
            viewModel.state.value = !(viewModel.state.value as Boolean)
            Unit
        }

        24 -> {
            val ticket = p0 as Ticket
            val activity = (id as TicketFragment).requireActivity()

            // Shows the ticket's additional info in a dialog; a ticket without it throws at the
            // assertion.
            activity.showMessageDialog(ticket.additionalInfo!!)
            Unit
        }

        // Arity 25 (an error of the zone upgrade for a product id) needs
        // TicketZoneUpgradeActivity.handleError, which exists nowhere; no code builds this arity.
        25 -> throw UnsupportedOperationException("CallbackDispatcher arity 25 is not available")

        26 -> {
            val list = p0 as List<*>
            val viewModel = id as TravellerSummaryViewModel

            // A missing selection counts as empty, and with nothing selected the result is false
            // unless the bike or dog check passes.
            val selected = viewModel.selectedTravellersLive.value ?: emptyList()
            if (selected.isEmpty()) {
                val bikeAndDog = (viewModel.bikeCount.value ?: 0 > 0) || (viewModel.dogCount.value ?: 0 > 0)
                if (!bikeAndDog) return false
            }

            // Without a customer number requirement any selection that got this far is valid.
            if (!viewModel.selectionState.customerNumberRequired) return true

            // With the requirement, every selected traveller needs a customer number: two selected
            // travellers, one of them without a number, give false.
            if (selected.isEmpty()) true else selected.all { it.customerNumber != null }
        }

        27 -> {
            val traveller = p0 as Traveller
            val selectedTravellers = id as ArrayList<Traveller>

            // Travellers match by customer number; a traveller without one matches only an equal
            // entry.
            if (selectedTravellers.isEmpty()) false
            else selectedTravellers.any { if (traveller.customerNumber == null) it == traveller else it.customerNumber == traveller.customerNumber }
        }

        28 -> {
            val isChecked = p0 as Boolean
            val viewModel = id as TravellerSelectionViewModel

            // Single mode replaces the list with just this traveller whatever the checkbox state;
            // multi mode adds or removes it.
            val isSingle = viewModel.selectionRule.selectionMode == SelectionMode.SINGLE
            val liveData = viewModel.selectedTravellers as MutableLiveData<MutableList<Traveller?>?>
            val traveller = viewModel.traveller

            if (isSingle) liveData.value = mutableListOf(traveller)
            else liveData.value?.apply {
                if (isChecked) add(traveller) else remove(traveller)
                // The same list object is assigned back so LiveData observers are told of the
                // change; when the current value is null nothing is changed.
                liveData.value = this
            }
            Unit
        }
        else -> {
            val list = p0 as List<*>
            val passenger = id as PassengerEntry

            // The result is the passenger entry's total price; the list argument is cast but not
            // read.
            passenger.getTotalPrice()
        }
    }
}
