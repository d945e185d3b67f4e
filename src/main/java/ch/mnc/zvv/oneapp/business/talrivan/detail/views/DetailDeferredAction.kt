/*
 * A single function object whose untyped constructor slots change meaning with kind. Kind 0 reads
 * them as a date list, today label, formatter, selected-date State and
 * CommuterRouteDetailViewModel and shows a wheel picker. Any other kind reads them as origin and
 * destination stops, an optional timetable trip, a login launcher and a SavedTrip, and starts a
 * trip order on the host activity. The casts run only inside invoke, so a caller that fills the
 * slots with the wrong types fails with a ClassCastException at tap time rather than at
 * construction.
 */
package ch.mnc.zvv.oneapp.business.talrivan.detail.views

import androidx.fragment.app.FragmentActivity
import utils.findActivity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.State
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.common.WheelTextPickerSheetFragment
import ch.mnc.zvv.oneapp.business.talrivan.detail.CommuterRouteDetailViewModel
import ch.mnc.zvv.oneapp.extensions.startTripOrder
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Deferred click action: kind 0 opens the date picker sheet, any other kind starts a trip order.
 */
class DetailDeferredAction(
    private val host: Context,
    private val primary: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
    private val selection: Any?,
    private val viewModel: Any?,
    private val kind: Int,
) : () -> Unit {
    /**
     * The generic casts below cannot be checked at runtime, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val context = host
                val dateList = primary as List<LocalDate>
                val todayLabel = secondary as String
                val dateFormatter = tertiary as DateTimeFormatter
                val selectedDateState = selection as State<*>
                val viewModel = this.viewModel as CommuterRouteDetailViewModel
                (context.findActivity() as? FragmentActivity)?.supportFragmentManager?.let { fragmentManager ->
                    val displayValues = dateList.map { date ->
                        val isToday = date == LocalDate.now()
                        // Labels use the same full-weekday formatter and today string as the date
                        // row's spoken description.
                        if (isToday) todayLabel else dateFormatter.format(date)
                    }
                    // The picker opens on the selected date's position, or on the first entry when
                    // that date is not in the list.
                    val initialIndex = dateList.indexOfFirst { date -> selectedDateState.value == date }
                        .takeIf { it != -1 }
                        ?: 0
                    // The callback maps the picked position back into the same dateList; map keeps
                    // order, so labels and dates stay aligned. Nothing is shown when the context
                    // does not resolve to a FragmentActivity.
                    WheelTextPickerSheetFragment(
                        ArrayList(displayValues),
                        initialIndex,
                        { index: Int -> viewModel.selectDate(dateList[index]) },
                    ).show(fragmentManager, "WheelTextPickerSheetFragment")
                }
            }

            else -> {
                val originStop = primary as Stop
                val destinationStop = secondary as Stop
                // The trip slot may be null and is passed on as such.
                val timetableTrip = tertiary as TripResponse.Trip?
                val loginResult = selection as ManagedActivityResultLauncher<Intent, ActivityResult>
                val savedTrip = viewModel as SavedTrip
                // host is a non-null Context, so it must be a BaseActivity or this cast throws;
                // the order is started from the Timetable funnel with the saved trip's via list.
                val baseActivity = host as BaseActivity?
                baseActivity?.startTripOrder(
                    originStop,
                    destinationStop,
                    timetableTrip,
                    SaleFunnel.Timetable,
                    loginResult,
                    false,
                    savedTrip.viaList,
                    false,
                )
            }
        }
    }
}
