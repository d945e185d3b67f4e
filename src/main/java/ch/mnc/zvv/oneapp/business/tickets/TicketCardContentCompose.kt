package ch.mnc.zvv.oneapp.business.tickets

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.cico.ComposeStateSetter
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import java.util.Calendar

/**
 * Composable card body: a row holding the header texts and the date field, then the payment
 * section and the buy button. The screen passes its own `ticketModel` as `viewModel` and its
 * `state` as `ticketModel`, so the header and dates read one model and the buy action the other.
 */
class TicketCardContent(
    val context: Context,
    val viewModel: BoatTicketViewModel,
    val selectedState: MutableState<Any?>,
    val dateState: MutableState<Any?>,
    val ticketModel: BoatTicketViewModel,
    val priceState: MutableState<Any?>
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int
    ) {
        // A composable lambda is a Function2 to Kotlin's function-type casts, whatever its parameters,
        // so the scope is captured rather than passed.
        @Suppress("UNCHECKED_CAST")
        ((@Composable { scope.Content() }) as Function2<Composer, Int, Unit>)(composer, changed)
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun ColumnScope.Content() {
        // Row content is centred vertically; the column inside it is laid out with the shared
        // column spacing, at its own width, and the date field takes the rest of the row.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Tickets with a restriction hour get the header without date wording, since their
                // date is picked from a list of days.
                val boatTicketViewModel = ticketModel
                val headerText = stringResource(
                    if (boatTicketViewModel.item.restrictionHour != null) R.string.boat_ticket_header else R.string.boat_ticket_header_date
                )
                Text(headerText, style = MaterialTheme.typography.titleMedium)
                val str = boatTicketViewModel.validityText
                // The validity line is left out entirely when the model has no validity text.
                if (str != null) {
                    Text(str, style = MaterialTheme.typography.bodyMedium)
                }
            }
            // Read once before branching; both formatted outputs below use these milliseconds.
            val timeInMillis = (dateState.value as Calendar).timeInMillis
            val dateText: String
            // With a restriction hour only the day counts. A date on today shows the hint text,
            // any other day its formatted date with no time.
            if (ticketModel.item.restrictionHour != null) {
                val time = (dateState.value as Calendar).time
                val time2 = DateUtils2.createCalendar().time
                dateText = if (DateUtils2.isSameDay(time, time2)) {
                    stringResource(R.string.restriction_hint_with_hour)
                } else {
                    DateUtils2.formatDate(timeInMillis)
                }
            } else {
                // Without a restriction hour the time matters too, so a date on today at another
                // minute is shown with date and time.
                val selectedCalendar = dateState.value as Calendar
                val createCalendar = DateUtils2.createCalendar()
                // Same year, day of year, hour and minute as now
                dateText = if (DateUtils2.allFieldsEqual(selectedCalendar, createCalendar, 1, 6, 11, 12)) {
                    stringResource(2131953455)
                } else {
                    DateUtils2.formatDateTimeHm(timeInMillis)
                }
            }
            // No inputs are compared here, so the handler built on the first composition is reused
            // for as long as this slot lives.
            // `priceState` is the screen's `showSelection` state, which decides there whether
            // the selection sheet is shown.
            val onDateClick = remember { ComposeStateSetter(priceState as MutableState<Boolean>, 8) }
            OutlinedTextField(
                dateText,
                {},
                Modifier.fillMaxWidth().clickable(onClick = onDateClick),
                enabled = false,
                readOnly = true
            )
        }
        HorizontalDivider()
        Text(stringResource(R.string.ticket_payment_title), style = MaterialTheme.typography.titleMedium)
        val howItWorks = stringResource(R.string.ticket_payment_how_it_works)
        Text(
            HtmlCompat.fromHtml(howItWorks, HtmlCompat.FROM_HTML_MODE_COMPACT).toString(),
            Modifier.fillMaxWidth(1.0f),
            color = MaterialTheme.colorScheme.primary
        )
        Text(stringResource(R.string.ticket_payment_expl), style = MaterialTheme.typography.bodyMedium)
        // The handler is rebuilt only when `viewModel` or `context` changes. `selectedState`
        // and `dateState` are captured but not compared, so the ones from the build are kept.
        val onBuyClick = remember(viewModel, context) {
            androidx.work.impl.utils.r_2(viewModel, selectedState, dateState, context, 7) as () -> Unit
        }
        Spacer(Modifier.padding(4.dp))
        // Buying stays disabled until `selectedState` holds a non-null value.
        Button(onBuyClick, Modifier.fillMaxWidth(), enabled = selectedState.value != null) {
            Text(stringResource(R.string.purchase))
        }
    }
}
