/*
 * Emits the tickets screen body: a column with two cards and, while showSelection holds true, a
 * sheet for choosing the travel date. The first card draws ZvvCardContent and the second
 * TicketCardContent; both receive selectedDate, and the second card's date field works on
 * showSelection. Items with a restriction hour get a ModalSheet listing restrictedDays, and all
 * others get a DatePickerSheet bounded by selectableDates. Each sheet's select callback receives
 * dateState and its dismiss callback wraps showSelection, so the cards and the sheet are tied
 * together through the same state holders.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.content.Context
import androidx.compose.material3.g4_2
import app.input.ContextDrawables
import app.resources.StringResources
import app.support3.AppUtilKt
import theme.LayoutDefaults
import app.util2.AppUtils
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.bonus.KickbackCallbackLambda
import ch.mnc.zvv.oneapp.business.cico.ComposeStateSetter
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import unnamed.ComposeNodeHelper
import java.util.Calendar

/**
 * state and ticketModel are separate BoatTicketViewModel fields. state feeds the first card, the
 * second card's header logic and the sheets, while ticketModel reaches only TicketCardContent's
 * viewModel.
 */
class TicketsScreenContent(
    val state: BoatTicketViewModel,
    val selectedDate: androidx.compose.runtime.h0_2,
    val activity: androidx.appcompat.app.o_2,
    val focusRequester: androidx.compose.ui.focus.g_2,
    val context: Context,
    val ticketModel: BoatTicketViewModel,
    val dateState: androidx.compose.runtime.h0_2,
    val showSelection: androidx.compose.runtime.h0_2,
    val sheetState: g4_2
) : Function2<androidx.compose.runtime.n_2, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: androidx.compose.runtime.n_2, changed: Int) {
        // The body is left out and Q() is called only when the two lowest changed bits equal 2 and
        // D() returns true; any other combination emits everything below.
        if ((changed and 3) == 2 && (composer as androidx.compose.runtime.r_2).D()) {
            composer.Q()
        } else {
            val composerImpl = composer as androidx.compose.runtime.r_2
            composerImpl.X(-483455358)
            val modifier = androidx.compose.ui.p_2.a
            val columnPolicy = androidx.compose.foundation.layout.C_2.a(
                androidx.compose.foundation.layout.i.c,
                androidx.compose.ui.b_2.m,
                composerImpl
            )
            composerImpl.X(-1323940314)
            val keyHash = composerImpl.P
            val locals = composerImpl.n()
            val constructor = androidx.compose.ui.node.l_2.b
            val content = androidx.compose.ui.layout.s_2.l(modifier)
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.m0()
            }
            androidx.compose.runtime.s_2.T(composerImpl, columnPolicy, androidx.compose.ui.node.l_2.f)
            androidx.compose.runtime.s_2.T(composerImpl, locals, androidx.compose.ui.node.l_2.e)
            val setKeyHash = androidx.compose.ui.node.l_2.i
            if (composerImpl.O || composerImpl.L() != keyHash) {
                ComposeNodeHelper.setCompositeKeyHash(
                    keyHash,
                    composerImpl,
                    keyHash,
                    setKeyHash
                )
            }
            ComposeNodeHelper.startSkippableGroup(
                0,
                content,
                androidx.compose.runtime.R0_2(composerImpl),
                composerImpl,
                2058660585
            )
            ContextDrawables.ZVVCard(
                null,
                (composerImpl.k(androidx.compose.material3.e1_2.a) as androidx.compose.material3.c1_2).a,
                null,
                0.0f,
                0.0f,
                0.0f,
                null,
                androidx.compose.runtime.internal.j_2.b(
                    composerImpl,
                    272192149,
                    ZvvCardContent(
                        selectedDate,
                        state,
                        activity,
                        focusRequester
                    )
                ),
                composerImpl,
                12582912,
                125
            )
            // The arguments follow TicketCardContent's constructor order. Swapping state and
            // ticketModel here would change which model drives the header and date text and which
            // one goes into the buy callback.
            ContextDrawables.ZVVCard(
                null,
                0L,
                LayoutDefaults.cardSpacing,
                0.0f,
                0.0f,
                0.0f,
                null,
                androidx.compose.runtime.internal.j_2.b(
                    composerImpl,
                    417655550,
                    TicketCardContent(
                        context,
                        ticketModel,
                        selectedDate,
                        dateState,
                        state,
                        showSelection
                    )
                ),
                composerImpl,
                12583296,
                123
            )
            ComposeNodeHelper.endGroups(composerImpl, false, true, false, false)
            // The cast means showSelection must hold a Boolean, or this line throws.
            if (showSelection.value as Boolean) {
                val ticketViewModel = state
                // selectedHour stays null unless the restriction-hour branch runs. That null is
                // what lets the date picker below run, so exactly one of the two sheets appears
                // per pass.
                var selectedHour: Int? = null
                // The preview footer goes to whichever sheet is shown, and only for
                // onlyWeekendOrHoliday items.
                val footer = if (ticketViewModel.item.onlyWeekendOrHoliday) {
                    TicketsComposables.previewLambda
                } else {
                    null
                }
                val restrictionHour = ticketViewModel.item.restrictionHour
                composerImpl.X(-271396002)
                val empty = androidx.compose.runtime.m_2.a
                // Tickets with a restriction hour pick from a list of days, the others from a date picker
                if (restrictionHour != null) {
                    val intValue = restrictionHour.toInt()
                    val dateFormat = ticketViewModel.dateFormat
                    // selected uses the same dateFormat as the restrictedDays entries, so the
                    // plain string comparison below can match it.
                    val selected = dateFormat.format((dateState.value as Calendar).time)
                    val todayLabel = StringResources.stringResource(composerImpl, R.string.restriction_hint_with_hour)
                    val restrictedDays = ticketViewModel.restrictedDays
                    // Today's entry is shown with its label instead of the formatted date
                    val labels = restrictedDays.value.map { day ->
                        if (day == dateFormat.format(DateUtils2.createCalendar().time)) todayLabel else day
                    }
                    // Example: if selected matches the third entry, the index is 2. If no entry
                    // matches, or the list is empty, the sheet starts at index 0.
                    val selectedIndex = restrictedDays.value.indexOfFirst { day -> day == selected }
                        .takeIf { it != -1 } ?: 0
                    composerImpl.X(-1181582178)
                    // onSelect is rebuilt when h or d reports a change for ticketViewModel or the
                    // hour, or when nothing is held yet.
                    val inputsChanged = composerImpl.h(ticketViewModel) or composerImpl.d(intValue)
                    var onSelect = composerImpl.L()
                    if (inputsChanged || onSelect == empty) {
                        onSelect = KickbackCallbackLambda(ticketViewModel, intValue, 2, dateState)
                        composerImpl.j0(onSelect)
                    }
                    val onItemSelected = onSelect as (Int) -> Unit
                    // The value returned by endGroupAndStart is used like the result of L(): a new
                    // ComposeStateSetter over showSelection is made and passed to j0 only when
                    // that value equals empty.
                    var onDismiss = ComposeNodeHelper.endGroupAndStart(composerImpl, false, -1181567168)
                    if (onDismiss == empty) {
                        onDismiss = ComposeStateSetter(showSelection, 6)
                        composerImpl.j0(onDismiss)
                    }
                    val onDismissRequest = onDismiss as () -> Unit
                    composerImpl.s(false)
                    AppUtils.ModalSheet(
                        sheetState,
                        labels,
                        selectedIndex,
                        onItemSelected,
                        onDismissRequest,
                        footer,
                        composerImpl,
                        24576
                    )
                    selectedHour = restrictionHour.toInt()
                }
                composerImpl.s(false)
                if (selectedHour == null) {
                    val selectedCalendar = dateState.value as Calendar
                    // The picker is bounded by the pair from selectableDates, with first as the
                    // minimum and second as the maximum. It starts at the Calendar held in
                    // dateState.
                    val bounds = ticketViewModel.selectableDates
                    val minDate = bounds.first
                    val maxDate = bounds.second
                    composerImpl.X(-1181554549)
                    val modelChanged = composerImpl.h(ticketViewModel)
                    var onSelect = composerImpl.L()
                    // DateSelectedCallback is rebuilt only when h reports a change for
                    // ticketViewModel or nothing is held yet; dateState is passed as a holder, not
                    // as its current value.
                    if (modelChanged || onSelect == empty) {
                        onSelect = DateSelectedCallback(
                            ticketViewModel,
                            dateState
                        )
                        composerImpl.j0(onSelect)
                    }
                    val onDateSelected = onSelect as (Calendar) -> Unit
                    var onDismiss = ComposeNodeHelper.endGroupAndStart(composerImpl, false, -1181546080)
                    if (onDismiss == empty) {
                        // Both dismiss handlers wrap showSelection, with 6 for the list sheet and
                        // 7 for the picker.
                        onDismiss = ComposeStateSetter(showSelection, 7)
                        composerImpl.j0(onDismiss)
                    }
                    val onDismissRequest = onDismiss as () -> Unit
                    composerImpl.s(false)
                    AppUtilKt.DatePickerSheet(
                        sheetState,
                        selectedCalendar,
                        minDate,
                        maxDate,
                        onDateSelected,
                        onDismissRequest,
                        footer,
                        composerImpl,
                        196608
                    )
                }
            }
        }
    }
}
