/*
 * Adapts many unrelated callbacks to a single (Any?) -> Any? function. The constructor's kind
 * picks one branch of invoke. The two stored objects, receiver and argument, are cast to whatever
 * that branch needs, and p1 carries the runtime value. Most branches return Unit through
 * Unit.apply, while kinds 3, 18, 25 and 26 hand their result back to the caller. A receiver or
 * argument of the wrong type only fails with ClassCastException when invoke runs, and any kind
 * outside 0 to 28, including negatives, falls to the final else branch.
 */
package callbacks

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPaymentViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel
import ch.mnc.zvv.oneapp.business.cico.services.ZalririxManager
import ch.mnc.zvv.oneapp.business.cico.services.GetUserDetailsCallback
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity
import ch.mnc.zvv.oneapp.business.common.SearchStopRefinedActivity
import ch.mnc.zvv.oneapp.business.common.StopHistoryItem
import ch.mnc.zvv.oneapp.business.common.StopNavigation
import ch.mnc.zvv.oneapp.business.common.WheelDateTimePickerSheetFragment
import ch.mnc.zvv.oneapp.business.common.WheelTextPickerSheetFragment
import ch.mnc.zvv.oneapp.business.talrivan.add.AddTalriVanContract
import ch.mnc.zvv.oneapp.business.talrivan.detail.CommuterRouteDetailViewModel
import ch.mnc.zvv.oneapp.business.talrivan.detail.views.CallbackDispatcher as ItemCallbackDispatcher
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketsViewModel
import ch.mnc.zvv.oneapp.business.onboarding.AddSwissPassManuallyActivity
import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionHistoryItem
import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionsViewModel
import ch.mnc.zvv.oneapp.business.searchhistory.locations.LocationHistoryViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsActivity
import ch.mnc.zvv.oneapp.business.timetable.TimetableOptions
import ch.mnc.zvv.oneapp.extensions.backgroundDispatcher
import ch.mnc.zvv.oneapp.extensions.launchCatching
import ch.mnc.zvv.oneapp.models.Connection
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.Settings
import ch.mnc.zvv.oneapp.models.Stop
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.utils.Dispatcher
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.TrackersManager
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import app.databinding.SearchBinding
import app.databinding.ComposeButtonBaseBinding
import java.time.LocalDate
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.context.findAppCompatActivity

/** Several callbacks merged into one class; [kind] selects which one runs. */
class CallbackDispatcher(val kind: Int, val receiver: Any?, val argument: Any?) : (Any?) -> Any? {
    /**
     * Casts to generic types such as MutableState<String> or (String) -> Unit cannot check their
     * type arguments at runtime, so a mismatched element type surfaces later, where the value is
     * used, rather than at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // Kinds 0-2, 4 and 5 are the check-in SDK's own lambdas (E2, L2, Yf = its tracker
            // processor, K6, O6), whose bodies are not in the app; no code builds them.
            0, 1, 2, 4, 5 -> throw UnsupportedOperationException("check-in SDK lambda kind $kind is not available")
            // Here receiver holds the check-in parameters and argument the manager, and the
            // created tracker is returned to the caller instead of Unit.
            3 -> (argument as TrackersManager).createTracker(receiver as CheckInParamsWithPositions)
            // The state is written before the listener runs, so a listener that reads the same
            // state already sees the new text.
            6 ->
                Unit.apply {
                    (receiver as MutableState<String>).value = (p1 as String)
                    (argument as (String) -> Unit).invoke(p1)
                }
            // A null message falls back to the labelOops string, and the loading flag is cleared
            // after the dialog is requested, whether or not a message came in.
            7 ->
                Unit.apply {
                    (receiver as BaseActivity).showErrorDialog((p1 as String?) ?: receiver.getString(R.string.labelOops))
                    (argument as HalftaxPlusPaymentViewModel).isLoading.value = false
                }
            8 ->
                Unit.apply {
                    // receiver runs only on RESULT_OK, but argument runs afterwards for every
                    // result, including a cancelled one.
                    if ((p1 as ActivityResult).resultCode == Activity.RESULT_OK) (receiver as () -> Unit)()
                    (argument as () -> Unit)()
                }
            // p1 is ignored; the offer was bound when this dispatcher was built.
            9 -> Unit.apply { (receiver as (HtaPlusContractOffer) -> Unit).invoke(argument as HtaPlusContractOffer) }
            10 ->
                Unit.apply {
                    // p1 is a character offset into the annotated text, typically the position of
                    // a tap.
                    val index = p1 as Int
                    // Querying the one-character range finds MORE_INFO annotations at that offset;
                    // with such a span over offsets 10 to 19, an offset of 12 runs argument and an
                    // offset of 3 does nothing.
                    if ((receiver as androidx.compose.ui.text.AnnotatedString).getStringAnnotations("MORE_INFO", index, index).firstOrNull() != null)
                        (argument as () -> Unit)()
                }
            11 ->
                Unit.apply {
                    // The activity comes from p1, so each call can use the activity current at
                    // that moment.
                    val activity = p1 as Activity
                    // The launcher sits in a Ref.ObjectRef so it can be assigned after this
                    // dispatcher exists; while element is still null, no check-in starts.
                    val viewModel = argument as CicoViewModel
                    (receiver as Ref.ObjectRef<ManagedActivityResultLauncher<*, *>?>).element?.let { launcher ->
                        viewModel.viewModelScope.launch { viewModel.startCheckIn(activity, launcher) }
                    }
                }
            12 ->
                Unit.apply {
                    // receiver, the session and argument are handed to the details callback, which
                    // runs once the user details request answers.
                    val session = p1 as Session
                    session.user.getUserDetails(
                        GetUserDetailsCallback(receiver as ZalririxManager, session, argument as Runnable)
                    )
                }
            // Kind 13 (the kickback check of a nova offers list) needs NovaOffersViewModel, which exists
            // nowhere; no code builds this kind.
            13 -> throw UnsupportedOperationException("CallbackDispatcher kind 13 is not available")
            14 ->
                Unit.apply {
                    val stop = p1 as Stop
                    val activity = receiver as SearchStopActivity
                    val binding = argument as SearchBinding
                    // Refinable stops are not selected here; the refine screen's result comes back
                    // through the activity's refineLauncher.
                    if (stop.isRefinable) {
                        val request = activity.request
                        val launcher = activity.refineLauncher
                        val intent = Intent(activity, SearchStopRefinedActivity::class.java)
                        // The extra keys "request" and "refinable id" must match what the refine
                        // screen reads.
                        intent.putExtra("request", request)
                        intent.putExtra("refinable id", stop)
                        launcher.launch(intent)
                    } else {
                        val viewModel = activity.viewModel
                        // One TriCallbackDispatcher is shared by both branches below, so a direct
                        // pick and a background refinement finish through the same code.
                        val onStopSelected = TriCallbackDispatcher(binding, activity, stop, 3)
                        if (stop.optionalType == null) {
                            // Without an optional type the selection is synchronous, and the
                            // follow-up is invoked right after with true.
                            viewModel.selectStop(stop, false)
                            onStopSelected.invoke(true)
                        } else {
                            // Loading is switched on before the background launch, so the UI shows
                            // it for the whole time refineStop runs; refineStop receives
                            // onStopSelected to call when it is done.
                            viewModel.isLoading.value = true
                            viewModel.viewModelScope.launch(backgroundDispatcher()) {
                                viewModel.refineStop(activity, stop, onStopSelected)
                            }
                        }
                    }
                }
            15 ->
                Unit.apply {
                    (receiver as WheelDateTimePickerSheetFragment).apply {
                        // Stores the picked calendar and, in the next line, enables the bound
                        // button once any value arrives.
                        selectedCalendar = p1 as Calendar
                        (argument as ComposeButtonBaseBinding).button.isEnabled = true
                    }
                }
            16 ->
                Unit.apply {
                    (receiver as WheelTextPickerSheetFragment).apply {
                        // Same as kind 15, but the value is a position in the text wheel.
                        selectedIndex = p1 as Int
                        (argument as ComposeButtonBaseBinding).button.isEnabled = true
                    }
                }
            // p1 indexes the date list; with seven dates, p1 = 2 selects the third, and an index
            // outside the list throws IndexOutOfBoundsException.
            17 ->
                Unit.apply {
                    (receiver as CommuterRouteDetailViewModel).selectDate((argument as List<LocalDate>)[p1 as Int])
                }
            // Kind 18: the reply of the commuter route's edit screen, which the detail's view model handles.
            18 -> (receiver as CommuterRouteDetailViewModel).handleCommuterRouteResult(p1 as AddTalriVanContract.Result, argument as Context)
            19 ->
                Unit.apply {
                    val activity = receiver as HomeActivity
                    val day = argument as Settings.MessageOfTheDay
                    // The drawer is dismissed before the state changes, which removes the message
                    // from the view model.
                    activity.drawerMotd.dismiss()
                    val viewModel = activity.viewModel
                    // Adding the uid builds a new collection and assigns it, so the property's
                    // setter runs instead of an in-place change.
                    viewModel.dismissedMotdUids = viewModel.dismissedMotdUids + day.uid
                    // The list is copied before remove, so observers get a new value; remove drops
                    // only the first equal message, and a null list stays null.
                    viewModel.messagesOfTheDay.value =
                        viewModel.messagesOfTheDay.value?.toMutableList()?.apply { remove(day) }
                }
            // Kind 20 (a lazy list of nova offers, or a placeholder card without any) needs
            // NovaOfferGridElement and HomePlaceholderCard, which exist nowhere; its only builder is
            // AbosCardContent's lazy-list kind 6, which no code builds.
            20 -> throw UnsupportedOperationException("CallbackDispatcher kind 20 is not available")
            21 ->
                Unit.apply {
                    val result = p1 as ActivityResult
                    val viewModel = argument as TicketsViewModel
                    // Only a RESULT_OK result with data selects a stop; a cancel or missing data
                    // leaves the ticket state untouched.
                    if (result.resultCode == Activity.RESULT_OK) {
                        val data = result.data
                        if (data != null) {
                            // A missing extra yields -1, which is passed on to selectStopAt
                            // unchanged.
                            val stopIndex = data.getIntExtra("stop index", -1)
                            (receiver as AppCompatActivity?)?.lifecycleScope?.launch {
                                // The coroutine runs in the activity's lifecycleScope, and a null
                                // receiver means nothing is launched.
                                viewModel.sharedTicketState.selectStopAt(stopIndex)
                            }
                        }
                    }
                }
            // Kind 22 (the home timetable card's fetch) needs TimetableCardViewModel, which exists
            // nowhere; no code builds this kind.
            22 -> throw UnsupportedOperationException("CallbackDispatcher kind 22 is not available")
            23 -> throw UnsupportedOperationException("CallbackDispatcher kind 23 is not available")
            // The checkbox's Compose state and the view model's isChecked flag are both updated
            // from the same p1.
            24 ->
                Unit.apply {
                    (receiver as MutableState<Boolean>).value = (p1 as Boolean)
                    (argument as AddSwissPassManuallyActivity).viewModel.isChecked = p1
                }
            // Returns the built list; an empty connection list yields an empty list.
            25 -> {
                val application = receiver as Application
                val viewModel = argument as ConnectionsViewModel
                (p1 as List<Connection>).mapIndexed { index, connection ->
                    ConnectionHistoryItem(application, connection, index == 0, { ItemCallbackDispatcher(viewModel, 20)(it) })
                }
            }
            // Like kind 25, but over a Set, so each index is a position in the set's iteration
            // order.
            26 -> {
                val application = receiver as Application
                val viewModel = argument as LocationHistoryViewModel
                (p1 as Set<Stop>).mapIndexed { index, stop ->
                    StopHistoryItem(application, index, stop, { ItemCallbackDispatcher(viewModel, 21)(it) })
                }
            }
            // Kind 27 (the shop's origin stop, then the destination search) needs ShopViewModel's
            // originStop, createSearchRequest and StopField, which exist nowhere; no code builds it.
            27 -> throw UnsupportedOperationException("CallbackDispatcher kind 27 is not available")
            28 -> Unit.apply {
                // The Triple's three slots are each cast to a nullable Stop, so any of them may be
                // absent.
                val stops = p1 as Triple<*, *, *>
                // The departure time is read from the calendar state when the callback runs, not
                // when it was built, and boats are switched on in the options.
                StopNavigation.openTimetable(
                    receiver as Context,
                    stops.first as Stop?,
                    stops.second as Stop?,
                    stops.third as Stop?,
                    (argument as State<Calendar>).value.timeInMillis,
                    TimetableOptions(optionsTransportMeansBoat = true),
                    16
                )
            }
        else ->
            Unit.apply {
                // This is reached for every kind not matched above, and expects a Boolean success
                // flag.
                val success = p1 as Boolean
                (receiver as TicketOptionsActivity).hideLoading()
                // Loading is hidden first on every result; argument may be null, in which case
                // even a success runs nothing further.
                if (success) (argument as (() -> Unit)?)?.invoke()
            }
        }
}
