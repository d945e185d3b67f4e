/*
 * Renders the ticket screen's body as a callable composable: a column of two cards and, while
 * showSelection holds true, a modal bottom sheet for choosing the travel date. The owner builds a
 * TicketsScreenContent from the view model and shared MutableStates, then calls it with the
 * current composer, and invoke forwards to Content. When the view model's item has a restriction
 * hour, the sheet lists restricted days; otherwise it shows a Material3 DatePicker bounded by
 * dateRange and isDateValid. Both sheets read and write dateState, which must hold a Calendar, and
 * both take a ComposeStateSetter over showSelection as their dismiss callback.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.bonus.KickbackCallbackLambda
import ch.mnc.zvv.oneapp.business.cico.ComposeStateSetter
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import java.util.Calendar

/**
 * Implements Function2<Composer, Int, Unit>, so a caller invokes an instance with a composer and
 * change flags, as it would a composable lambda. TicketsScreen passes the same view model as both
 * state and ticketModel.
 */
@OptIn(ExperimentalMaterial3Api::class)
class TicketsScreenContent(
    val state: BoatTicketViewModel,
    val selectedDate: MutableState<Any?>,
    val activity: androidx.appcompat.app.AppCompatActivity,
    val focusRequester: FocusManager,
    val context: Context,
    val ticketModel: BoatTicketViewModel,
    val dateState: MutableState<Any?>,
    val showSelection: MutableState<Any?>,
    val sheetState: SheetState
) : Function2<Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    private val content = @Composable { Content() } as (Composer, Int) -> Unit

    override fun invoke(composer: Composer, changed: Int) {
        content(composer, changed)
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content() {
        Column {
            Card(colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)) {
                ZvvCardContent(selectedDate, state, activity, focusRequester)(this)
            }
            Card(Modifier.padding(top = 16.dp)) {
                TicketCardContent(
                    context,
                    ticketModel,
                    selectedDate,
                    dateState,
                    state,
                    showSelection
                )(this, currentComposer, 0)
            }
        }
        // showSelection must hold a Boolean. TicketsScreen starts it as false, and a sheet exists
        // in the composition only while it is true.
        if (showSelection.value as Boolean) {
            val ticketViewModel = state
            var selectedHour: Int? = null
            val showing = showSelection as MutableState<Boolean>
            val footer = ticketViewModel.item.onlyWeekendOrHoliday
            val restrictionHour = ticketViewModel.item.restrictionHour
            // Tickets with a restriction hour pick from a list of days, the others from a date picker
            if (restrictionHour != null) {
                val intValue = restrictionHour.toInt()
                val dateFormat = ticketViewModel.dateFormat
                val selected = dateFormat.format((dateState.value as Calendar).time)
                val todayLabel = stringResource(R.string.restriction_hint_with_hour)
                val restrictedDays = ticketViewModel.restrictedDays.value.map { dateFormat.format(it.time) }
                // Today's entry is shown with its label instead of the formatted date
                val labels = restrictedDays.map { day ->
                    if (day == dateFormat.format(DateUtils2.createCalendar().time)) todayLabel else day
                }
                // When the selected date is not among the restricted days, -1 becomes 0 and the
                // first entry is shown bold. For days A, B, C and a selection that formats as B,
                // the index is 1.
                val selectedIndex = restrictedDays.indexOfFirst { day -> day == selected }
                    .takeIf { it != -1 } ?: 0
                // Keyed on the view model and the hour, so one callback instance survives
                // recomposition and a new one is built only when a key changes. Each row passes
                // its own index to it.
                val onItemSelected = remember(ticketViewModel, intValue) {
                    KickbackCallbackLambda(ticketViewModel, intValue, 2, dateState)
                }
                val onDismissRequest = remember { ComposeStateSetter(showing, 6) }
                ModalBottomSheet(onDismissRequest, sheetState = sheetState) {
                    labels.forEachIndexed { index, label ->
                        Text(
                            label,
                            Modifier.fillMaxWidth().clickable { onItemSelected(index) }.padding(16.dp),
                            fontWeight = if (index == selectedIndex) FontWeight.Bold else FontWeight.Normal
                        )
                    }
                    if (footer) TicketsFooter()
                }
                // selectedHour is set only in this branch, which keeps the date-picker branch
                // below from running as well, so only one sheet is composed.
                selectedHour = restrictionHour.toInt()
            }
            if (selectedHour == null) {
                val selectedCalendar = dateState.value as Calendar
                val bounds = ticketViewModel.dateRange
                val minDate = bounds.start.timeInMillis
                val maxDate = bounds.endInclusive.timeInMillis
                val onDismissRequest = remember { ComposeStateSetter(showing, 7) }
                val pickerState = rememberDatePickerState(
                    initialSelectedDateMillis = selectedCalendar.timeInMillis,
                    selectableDates = remember(ticketViewModel) {
                        // Keyed on the view model only, so the minDate and maxDate read in the
                        // composition that first creates this object stay in use for as long as
                        // the view model is the same.
                        object : SelectableDates {
                            /**
                             * The picker checks the UTC midnight of each day, so the lower bound
                             * is pulled back one day. If minDate falls at 14:00 on some day, that
                             * day's midnight lies before minDate but still inside the widened
                             * range.
                             */
                            override fun isSelectableDate(utcTimeMillis: Long): Boolean =
                                utcTimeMillis in (minDate - DAY_MILLIS)..maxDate &&
                                    ticketViewModel.isDateValid(java.util.Date(utcTimeMillis))
                        }
                    }
                )
                ModalBottomSheet(onDismissRequest, sheetState = sheetState) {
                    DatePicker(pickerState)
                    if (footer) TicketsFooter()
                    TextButton(
                        {
                            // The picked day keeps the time of day of the current selection.
                            pickerState.selectedDateMillis?.let { millis ->
                                val picked = DateUtils2.createCalendar()
                                picked.timeInMillis = millis
                                // Cloning hands dateState a new Calendar and leaves the held one
                                // untouched. Setting fields on the held Calendar in place would
                                // not count as a write to the MutableState.
                                val calendar = (dateState.value as Calendar).clone() as Calendar
                                // Only year, month and day come from the picked millis, so the
                                // hour and minute of the earlier selection survive. When no day is
                                // picked, the button only dismisses the sheet.
                                calendar.set(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH))
                                dateState.value = calendar
                            }
                            onDismissRequest()
                        },
                        Modifier.fillMaxWidth()
                    ) {
                        Text(stringResource(android.R.string.ok))
                    }
                }
            }
        }
    }

    /** The note shown under both sheets for weekend-or-holiday tickets. */
    @Composable
    private fun TicketsFooter() {
        Text(
            stringResource(R.string.boat_ticket_weekend_or_holiday),
            Modifier.padding(16.dp),
            style = MaterialTheme.typography.bodySmall
        )
    }

    private companion object {
        /**
         * One day is 24 × 60 × 60 × 1000 = 86,400,000 ms.
         */
        const val DAY_MILLIS = 24L * 60 * 60 * 1000
    }
}
