/*
 * Emits the body of the second ticket card as a composable lambda taking a layout scope, a
 * composer and change flags. A row holds a column with the header and the optional validity text;
 * after it come a date field, a separator, the payment title, a how-it-works link, an explanation
 * and the buy button. Whether ticketModel.item.restrictionHour is set decides both the header and
 * the date text, which is built from dateState. priceState drives the date field's click handler,
 * while selectedState enables the buy button and goes, with viewModel, context and dateState, into
 * the buy callback.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.content.Context
import androidx.compose.material3.U5_2
import androidx.compose.material3.Z5_2
import androidx.compose.material3.a6_2
import app.components.ContextUtils
import app.compose.util.ComposeHelpers
import app.util.AppHelpers
import app.resources.StringResources
import app.support2.SharedUtils
import theme.LayoutDefaults
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.cico.ComposeStateSetter
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import unnamed.ComposeNodeHelper
import java.util.Calendar

/**
 * TicketsScreenContent fills these fields by position, so the names differ from the caller's:
 * viewModel gets its ticketModel, ticketModel its state, selectedState its selectedDate and
 * priceState its showSelection.
 */
class TicketCardContent(
    val context: Context,
    val viewModel: BoatTicketViewModel,
    val selectedState: androidx.compose.runtime.h0_2,
    val dateState: androidx.compose.runtime.h0_2,
    val ticketModel: BoatTicketViewModel,
    val priceState: androidx.compose.runtime.h0_2
) : Function3<androidx.compose.foundation.layout.D_2, androidx.compose.runtime.n_2, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: androidx.compose.foundation.layout.D_2,
        composer: androidx.compose.runtime.n_2,
        changed: Int
    ) {
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.r_2).D()) {
            composer.Q()
        } else {
            val alignment = androidx.compose.ui.b_2.k
            val composerImpl = composer as androidx.compose.runtime.r_2
            composerImpl.X(693286680)
            val modifier = androidx.compose.ui.p_2.a
            // The row and the column below use the same node setup. A measure policy is built from
            // an arrangement and an alignment. The constructor from l_2.b goes to m only in the O
            // branch, and m0 is called otherwise. The policy and the locals are then applied
            // through s_2.T with the l_2 setters.
            val rowPolicy = androidx.compose.foundation.layout.n0_2.a(
                androidx.compose.foundation.layout.i.a,
                alignment,
                composerImpl
            )
            composerImpl.X(-1323940314)
            val rowKeyHash = composerImpl.P
            val rowLocals = composerImpl.n()
            val constructor = androidx.compose.ui.node.l_2.b
            val rowContent = androidx.compose.ui.layout.s_2.l(modifier)
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.m0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.l_2.f
            androidx.compose.runtime.s_2.T(composerImpl, rowPolicy, setMeasurePolicy)
            val setLocals = androidx.compose.ui.node.l_2.e
            androidx.compose.runtime.s_2.T(composerImpl, rowLocals, setLocals)
            val setKeyHash = androidx.compose.ui.node.l_2.i
            // setCompositeKeyHash runs only in the O branch or when the value from L() differs
            // from rowKeyHash; otherwise the hash is left alone.
            if (composerImpl.O || composerImpl.L() != rowKeyHash) {
                ComposeNodeHelper.setCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            ComposeNodeHelper.startSkippableGroup(
                0,
                rowContent,
                androidx.compose.runtime.R0_2(composerImpl),
                composerImpl,
                2058660585
            )
            val rowScope = androidx.compose.foundation.layout.p0_2.a
            val columnArrangement = LayoutDefaults.columnSpacing
            composerImpl.X(-483455358)
            // The column uses LayoutDefaults.columnSpacing as its arrangement and b_2.m instead of
            // b_2.k; the rest repeats the row's setup.
            val columnPolicy = androidx.compose.foundation.layout.C_2.a(
                columnArrangement,
                androidx.compose.ui.b_2.m,
                composerImpl
            )
            composerImpl.X(-1323940314)
            val columnKeyHash = composerImpl.P
            val columnLocals = composerImpl.n()
            val columnContent = androidx.compose.ui.layout.s_2.l(modifier)
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.m0()
            }
            androidx.compose.runtime.s_2.T(composerImpl, columnPolicy, setMeasurePolicy)
            androidx.compose.runtime.s_2.T(composerImpl, columnLocals, setLocals)
            if (composerImpl.O || composerImpl.L() != columnKeyHash) {
                ComposeNodeHelper.setCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            ComposeNodeHelper.startSkippableGroup(
                0,
                columnContent,
                androidx.compose.runtime.R0_2(composerImpl),
                composerImpl,
                2058660585
            )
            val boatTicketViewModel = ticketModel
            // Tickets with a restriction hour get boat_ticket_header and all others get
            // boat_ticket_header_date. The same null test chooses the date text further down, so
            // the two must change together.
            val headerText = StringResources.stringResource(
                composerImpl,
                if (boatTicketViewModel.item.restrictionHour != null) R.string.boat_ticket_header else R.string.boat_ticket_header_date
            )
            val typography = a6_2.a
            U5_2.b(
                headerText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composerImpl.k(typography) as Z5_2).n,
                composerImpl, 0, 0, 65534
            )
            composerImpl.X(-848685045)
            val str = boatTicketViewModel.validityText
            // The validity line is emitted only when validityText is non-null; with null the
            // column holds just the header.
            if (str != null) {
                U5_2.b(
                    str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    (composerImpl.k(typography) as Z5_2).k,
                    composerImpl, 0, 0, 65534
                )
            }
            ComposeNodeHelper.endGroups(composerImpl, false, false, true, false)
            composerImpl.s(false)
            androidx.compose.foundation.layout.j_2.d(
                composerImpl,
                androidx.compose.foundation.layout.o0_2.a(rowScope, modifier)
            )
            composerImpl.X(-1065910598)
            // timeInMillis is read once and shared by both formatting branches below; dateState
            // must hold a Calendar or the cast throws.
            val timeInMillis = (dateState.value as Calendar).timeInMillis
            val dateText: String
            if (boatTicketViewModel.item.restrictionHour != null) {
                composerImpl.X(-538923907)
                val time = (dateState.value as Calendar).time
                // The selection is compared with a fresh calendar from
                // DateUtils2.createCalendar(), so the result depends on the current time. A date
                // on today's day shows restriction_hint_with_hour, and any other day shows
                // formatDate's output.
                val time2 = DateUtils2.createCalendar().time
                dateText = if (DateUtils2.isSameDay(time, time2)) {
                    StringResources.stringResource(composerImpl, R.string.restriction_hint_with_hour)
                } else {
                    DateUtils2.formatDate(timeInMillis)
                }
                composerImpl.s(false)
            } else {
                val selectedCalendar = dateState.value as Calendar
                val createCalendar = DateUtils2.createCalendar()
                // Same year, day of year, hour and minute as now
                if (DateUtils2.allFieldsEqual(selectedCalendar, createCalendar, 1, 6, 11, 12)) {
                    composerImpl.X(-538501563)
                    // Example: if now is 14:30 and the selection is today at 14:30, this resource
                    // is shown. A selection at 14:31, or at 14:30 on another day, falls through to
                    // formatDateTimeHm. Seconds are never compared.
                    dateText = StringResources.stringResource(composerImpl, 2131953455)
                    composerImpl.s(false)
                } else {
                    composerImpl.X(-538371580)
                    composerImpl.s(false)
                    dateText = DateUtils2.formatDateTimeHm(timeInMillis)
                }
            }
            composerImpl.s(false)
            val fillMaxWidth = androidx.compose.foundation.layout.q0_2.q()
            composerImpl.X(-1065882083)
            // A new click handler is built only when the value read back into openPicker equals
            // empty; otherwise the object already held is used as onDateClick.
            var openPicker = composerImpl.L()
            val empty = androidx.compose.runtime.m_2.a
            if (openPicker == empty) {
                // priceState here is the showSelection state of TicketsScreenContent, so this
                // setter works on the flag that decides whether the selection sheet is shown.
                openPicker = ComposeStateSetter(priceState, 8)
                composerImpl.j0(openPicker)
            }
            val onDateClick = openPicker as () -> Unit
            composerImpl.s(false)
            SharedUtils.DateSelectorField(
                dateText, onDateClick, true, 0L, 0L, null, 0.0f, 0.0f, fillMaxWidth, null, null, null,
                composerImpl, 100663728, 0, 7928
            )
            ComposeNodeHelper.endGroups(composerImpl, false, true, false, false)
            ComposeHelpers.Separator(0.0f, 0.0f, composerImpl, 0, 3)
            U5_2.b(
                StringResources.stringResource(composerImpl, R.string.ticket_payment_title),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composerImpl.k(typography) as Z5_2).n,
                composerImpl, 0, 0, 65534
            )
            val howItWorks = StringResources.stringResource(composerImpl, R.string.ticket_payment_how_it_works)
            // howItWorks goes through AppHelpers.toAnnotatedString with context before display,
            // unlike the plain strings around it.
            SharedUtils.LinkText(
                AppHelpers.toAnnotatedString(howItWorks, context, null, 6),
                false,
                androidx.compose.foundation.layout.q0_2.c(modifier, 1.0f),
                0,
                0,
                composerImpl,
                432,
                24
            )
            U5_2.b(
                StringResources.stringResource(composerImpl, R.string.ticket_payment_expl),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composerImpl.k(typography) as Z5_2).k,
                composerImpl, 0, 0, 65534
            )
            composerImpl.X(-513687043)
            // The buy callback is rebuilt only when composerImpl.h returns true for viewModel or
            // context, or when onBuy still equals empty. selectedState and dateState are not part
            // of that check, so the callback held keeps the holders it was built with.
            val inputsChanged = composerImpl.h(viewModel) or composerImpl.h(context)
            var onBuy = composerImpl.L()
            if (inputsChanged || onBuy == empty) {
                onBuy = androidx.work.impl.utils.r_2(viewModel, selectedState, context, dateState)
                composerImpl.j0(onBuy)
            }
            val onBuyClick = onBuy as () -> Unit
            composerImpl.s(false)
            // The button is enabled only while selectedState holds a non-null value; its label
            // comes from TicketsComposables.payButtonContent.
            ContextUtils.PrimaryButton(
                onBuyClick,
                null,
                selectedState.value != null,
                null,
                null,
                TicketsComposables.payButtonContent,
                composerImpl,
                196608,
                26
            )
        }
    }
}
