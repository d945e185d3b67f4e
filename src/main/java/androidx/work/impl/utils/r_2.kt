/*
 * Packs several unrelated UI and work actions into one no-argument callback: the constructor
 * captures four untyped values and an integer kind, and invoke casts them back per branch before
 * acting. Kinds 0 to 7 each have their own branch, and any other kind falls to the sheet-continue
 * branch. A caller must therefore pass the values in the order and types that branch casts to, or
 * a ClassCastException follows. Kind 0 returns null after moving work to the foreground, and every
 * other branch returns Unit. Several branches hand off to coroutines, fragments or services
 * instead of doing the work inline.
 */
package androidx.work.impl.utils

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.viewModelScope
import androidx.work.ForegroundInfo
import androidx.work.impl.foreground.SystemForegroundDispatcher
import androidx.work.impl.model.generationalId
import androidx.work.impl.utils.WorkForegroundUpdater
import ch.mnc.zvv.oneapp.api.ApiError
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPurchaseViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel
import ch.mnc.zvv.oneapp.business.cico.SelectNearbyStationJob
import ch.mnc.zvv.oneapp.business.talrivan.detail.CommuterRouteDetailSheet
import ch.mnc.zvv.oneapp.business.talrivan.detail.CommuterRouteDetailViewModel
import ch.mnc.zvv.oneapp.business.talrivan.detail.views.LoadRouteAction
import utils.findActivity
import ch.mnc.zvv.oneapp.business.tickets.BoatCruiseStopsLoader
import ch.mnc.zvv.oneapp.business.tickets.StopRowContent
import ch.mnc.zvv.oneapp.business.tickets.TicketSelectionHandler
import ch.mnc.zvv.oneapp.business.tickets.BoatTicketViewModel
import ch.mnc.zvv.oneapp.business.timetable.TimetableTripActivity
import ch.mnc.zvv.oneapp.compose.components.SheetContinueJob
import ch.mnc.zvv.oneapp.helpers.AnalyticsHelper
import ch.mnc.zvv.oneapp.helpers.ComposeBottomSheet
import ch.mnc.zvv.oneapp.models.BoatCruise
import ch.mnc.zvv.oneapp.models.CommuterRoute
import ch.mnc.zvv.oneapp.models.PreorderContractResponse
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse
import java.util.ArrayList
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shared callback for several screens; [kind] selects the action and the
 * meaning of the four captured values.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
class r_2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int
) : () -> Any? {

    /**
     * Fixes kind 7 and stores selectedDate third and context fourth, the reverse of the parameter
     * order, which matches the casts in branch 7.
     */
    constructor(
        viewModel: BoatTicketViewModel,
        selectedStop: MutableState<*>,
        context: Context,
        selectedDate: MutableState<*>
    ) : this(viewModel, selectedStop, selectedDate, context, 7)

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val foregroundUpdater = first as WorkForegroundUpdater
            val id = second as UUID
            val foregroundInfo = third as ForegroundInfo
            val context = fourth as Context
            // The UUID's string form is the spec id used both for the DAO lookup and by the
            // foreground processor.
            val workSpecId = id.toString()
            val workSpec = foregroundUpdater.mWorkSpecDao.getWorkSpec(workSpecId)
            // Rejects the call before anything moves when the spec is missing or already finished.
            if (workSpec == null || workSpec.state.isFinished) {
                throw IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
            }
            // The processor moves the running work to the foreground under its own lock, taking
            // the foreground wake lock on the first move.
            foregroundUpdater.mForegroundProcessor.startForeground(workSpecId, foregroundInfo)
            // The notify intent carries the spec's generational id and the foreground info. It is
            // sent only after the processor call has returned without throwing.
            val intent = SystemForegroundDispatcher.createNotifyIntent(context, workSpec.generationalId(), foregroundInfo)
            context.startService(intent)
            null
        }
        // Forwards the contract and the error straight to the view model. The ApiError may be
        // null, but the exception may not.
        1 -> {
            (first as HalftaxPlusPurchaseViewModel).handleSignalContractPaidError(second as PreorderContractResponse, third as ApiError?, fourth as Exception)
            Unit
        }
        2 -> {
            val scope = first as CoroutineScope
            val viewModel = second as CicoViewModel
            val selectNearbyStationResult = third as ManagedActivityResultLauncher<*, *>
            val context = fourth as Context
            // The job is launched in the caller's scope, so it is cancelled together with that
            // scope.
            scope.launch(
                block = SelectNearbyStationJob(viewModel, selectNearbyStationResult, context, null)
                    as suspend CoroutineScope.() -> Unit
            )
            Unit
        }
        3 -> {
            val onContinue = first as (Any?, Long) -> Any?
            val selectedTime = second as MutableState<*>
            val durations = third as ArrayList<*>
            val selectedDurationIndex = fourth as MutableState<*>
            val time = selectedTime.value
            // Takes the duration at the selected index and falls back to the last duration when
            // the index is out of range. For durations [15, 30, 60], index 1 gives 30 and index 5
            // gives 60. An empty list makes last() throw.
            val duration = durations.getOrNull((selectedDurationIndex.value as Number).toInt()) as Long?
            onContinue.invoke(time, duration ?: (durations.last() as Number).toLong())
            Unit
        }
        4 -> {
            val b = first as CommuterRoute
            val c = second as ManagedActivityResultLauncher<*, *>
            val d = third as CommuterRouteDetailViewModel
            val e = fourth as Context

            // Builds the route sheet from the route's paused flag, an edit action and two
            // LoadRouteAction instances that differ only in their last argument.
            val f = CommuterRouteDetailSheet(
                b.paused,
                // Edit opens the add screen with the route through the launcher.
                { (c as ManagedActivityResultLauncher<CommuterRoute, *>).launch(b) },
                LoadRouteAction(d, e, 0),
                LoadRouteAction(d, e, 1)
            )

            // The sheet is shown only when the context resolves to an AppCompatActivity with a
            // fragment manager; otherwise the built sheet is dropped without a message.
            val activity = e.findActivity() as AppCompatActivity?
            if (activity != null) {
                val fm = activity.supportFragmentManager
                if (fm != null) {
                    f.show(fm, "HomeCommuterSheet")
                }
            }
            Unit
        }

        5 -> {
            val trip = second as TripResponse.Trip
            val originStop = third as Stop
            val destinationStop = fourth as Stop
            // All four casts run before the start call, and a null activity fails at the !! before
            // the trip screen opens.
            val activity = first as BaseActivity?
            TimetableTripActivity.start(activity!!, trip, originStop, destinationStop)
            Unit
        }
        6 -> {
            val focusManager = second as FocusManager
            val viewModel = third as BoatTicketViewModel
            val selectedStop = fourth as MutableState<*>
            val activity = first as AppCompatActivity?
            if (activity != null) {
                val fm = activity.supportFragmentManager
                if (fm != null) {
                    // A null stop list yields a sheet with zero rows rather than no sheet at all.
                    val stops = viewModel.item.stops
                    val stopCount = (stops ?: emptyList()).size
                    // Row taps go to the handler, which holds the selected-stop state and the view
                    // model. Each row is drawn by StopRowContent for its index.
                    val a = TicketSelectionHandler(selectedStop as MutableState<Any?>, viewModel)
                    val item = StopRowContent(viewModel)
                    val content: @androidx.compose.runtime.Composable (Int) -> Unit = { index -> item(index) }
                    ComposeBottomSheet(stopCount, content, { a(it) })
                        .show(fm, "ListBottomSheet")
                }
            }
            // Focus is cleared with force set to true, even when no sheet could be shown.
            focusManager.clearFocus(true)
            Unit
        }

        7 -> {
            val viewModel = first as BoatTicketViewModel
            val selectedStop = second as MutableState<*>
            val context = fourth as Context
            val selectedDate = third as MutableState<*>
            // Requires a selected stop of type BoatCruise.Stop. A null or other value throws
            // before anything is launched.
            val stop = selectedStop.value!! as BoatCruise.Stop
            val onResult = callbacks.CallbackDispatcher(28, context, selectedDate)
            // Loading runs in the view model's scope, so it stops when the view model is cleared.
            // The result goes to the dispatcher built from the context and the selected date.
            viewModel.viewModelScope.launch(
                block = { BoatCruiseStopsLoader(viewModel, stop, onResult as (Triple<Stop, Stop, Stop?>) -> Unit).load() }
            )
            Unit
        }
        else -> {
            // Reached for every kind other than 0 to 7, such as 8 or -1.
            val scope = first as CoroutineScope
            val onContinue = second as () -> Any?
            val sheetState = third as SheetState
            val onDismissRequest = fourth as () -> Any?
            scope.launch(
                block = SheetContinueJob(onContinue, sheetState, onDismissRequest, null)
            )
            Unit
        }
    }
}
