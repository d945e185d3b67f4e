package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import android.content.Context

import androidx.compose.foundation.layout.D_2
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.n0_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.foundation.layout.q0_2
import androidx.compose.material3.U5_2
import androidx.compose.material3.Z5_2
import androidx.compose.material3.a6_2
import androidx.compose.runtime.R0_2
import androidx.compose.runtime.a0_2
import androidx.compose.runtime.h0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.r_2
import androidx.compose.runtime.w1_2
import androidx.compose.runtime.x1_2

import app.support3.AppUtilKt
import buttons.Buttons
import app.callbacks.MultiActionLambda
import dividers.Dividers
import app.input.ContextDrawables
import theme.Dimens
import theme.Spacings
import app.compose.util.ComposeHelpers

import ch.mnc.zvv.oneapp.business.home.views.timetable.SearchStopLauncher
import ch.mnc.zvv.oneapp.business.home.views.timetable.SearchStopLauncherAction
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableFooterLambdaHolder
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.Stop

import java.util.Calendar

/**
 * Column-scope content for the offer card: the start-date picker, a title, one divider and row per
 * offer, then the confirm button.
 */
class HalftaxOfferCardContent(
    private val mStartDate: Calendar,
    private val onDateSelect: (Calendar) -> Unit,
    private val stops: List<HtaPlusContractOffer>,
    private val currentOffer: HtaPlusContractOffer,
    private val context: Context,
    private val launcher: androidx.activity.compose.g_2,
    private val onOfferSelected: (HtaPlusContractOffer) -> Unit
) : Function3<D_2, n_2, Int, Unit> {
    override fun invoke(columnScope: D_2, composer: n_2, i: Int) {
        // The body runs unless bits 0x11 of i equal 16 and D() returns true; in that case Q() is
        // the only call.
        if ((i and 0x11) == 16 && (composer as r_2).D()) {
            (composer as r_2).Q()
        } else {
            G6.m_2.g(true, mStartDate, onDateSelect, composer, 6)
            val title = G6.m_2.U(composer, 2131952485)
            val typographyLocal: x1_2 = a6_2.a
            val composerImpl = composer as r_2
            val textStyle = (composerImpl.k(typographyLocal) as Z5_2).n
            val modifier = androidx.compose.ui.p_2.a
            U5_2.b(
                title,
                androidx.compose.foundation.layout.j_2.p(modifier, Dimens.contentPadding),
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                textStyle,
                composer,
                48,
                0,
                65532
            )
            // Each X call in this body is closed by a later s(false); moving code across them
            // changes which group it lands in.
            composerImpl.X(-808791111)
            val empty: a0_2 = androidx.compose.runtime.m_2.a
            // An empty list yields no dividers or rows, only the title and the button.
            for (offer in stops) {
                // The divider comes before each row, so the first row is also separated from the
                // title.
                Dividers.divider(0.0f, 0.0f, composerImpl, 0, 3)
                // Compared with equals, so every entry equal to currentOffer is shown as selected.
                val selected = currentOffer == offer
                composerImpl.X(1547261114)
                // The row lambda captures both the callback and this offer; it is rebuilt when
                // either reports a change, otherwise a row could report a previous offer.
                val changed = composerImpl.f(onOfferSelected) or composerImpl.f(offer)
                var onClick = composerImpl.L()
                if (changed || onClick === empty) {
                    onClick = MultiActionLambda(18, onOfferSelected, offer)
                    composerImpl.j0(onClick)
                }
                composerImpl.s(false)
                AppUtilKt.offerItem(offer, selected, null, onClick as () -> Unit, composerImpl, 0, 4)
            }
            // Closes the group opened before the loop.
            composerImpl.s(false)
            composerImpl.X(-808784093)
            // The confirm action captures currentOffer, context and launcher; rebuilding on any
            // change keeps confirm tied to the offer now selected rather than the one from the
            // first composition.
            val changed = composerImpl.f(currentOffer) or composerImpl.h(context) or composerImpl.h(launcher)
            var onConfirm = composerImpl.L()
            if (changed || onConfirm === empty) {
                onConfirm = OfferConfirmAction(currentOffer, context, launcher)
                composerImpl.j0(onConfirm)
            }
            composerImpl.s(false)
            Buttons.primaryButton(
                onConfirm as () -> Unit,
                androidx.compose.foundation.layout.j_2.p(modifier, Dimens.contentPadding),
                false,
                composerImpl,
                48,
                4
            )
        }
    }
}

/**
 * Column-scope content with two stop fields stacked in a column and an action button in a row,
 * both inside one box.
 */
class StopSelectionCardContent(
    private val firstStopName: String,
    private val showDetails: h0_2,
    private val selectionState: h0_2,
    private val firstLauncher: androidx.activity.compose.g_2,
    private val secondStop: h0_2,
    private val secondLauncher: androidx.activity.compose.g_2,
    private val actionLauncher: androidx.activity.compose.g_2
) : Function3<D_2, n_2, Int, Unit> {
    override fun invoke(columnScope: D_2, composer: n_2, i: Int) {
        if ((i and 0x11) == 16 && (composer as r_2).D()) {
            (composer as r_2).Q()
        } else {
            val composerImpl = composer as r_2
            // Outer box
            composerImpl.X(733328855)
            val modifier = androidx.compose.ui.p_2.a
            // Box layout: measure policy, node, locals and hash, then its content group; the
            // column and the row below are emitted inside it.
            val boxMeasurePolicy = androidx.compose.foundation.layout.s_2.c(
                androidx.compose.ui.b_2.a,
                false,
                composerImpl
            )
            composerImpl.X(-1323940314)
            val boxHash = composerImpl.P
            val boxLocals = composerImpl.n()
            val nodeConstructor = androidx.compose.ui.node.l_2.b
            val boxContent = androidx.compose.ui.layout.s_2.l(modifier)
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(nodeConstructor)
            } else {
                composerImpl.m0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.l_2.f
            androidx.compose.runtime.s_2.T(composerImpl, boxMeasurePolicy, setMeasurePolicy)
            val setLocals = androidx.compose.ui.node.l_2.e
            androidx.compose.runtime.s_2.T(composerImpl, boxLocals, setLocals)
            val setHash = androidx.compose.ui.node.l_2.i
            // The hash is written for a new node or when the stored value differs from boxHash.
            if (composerImpl.O || composerImpl.L() != boxHash) {
                ComposeHelpers.updateCompositeKeyHash(boxHash, composerImpl, boxHash, setHash)
            }
            ComposeHelpers.startContent(0, boxContent, R0_2(composerImpl), composerImpl, 2058660585)

            // Column with the two selection fields
            val columnArrangement = Spacings.columnArrangement
            composerImpl.X(-483455358)
            val columnMeasurePolicy = androidx.compose.foundation.layout.C_2.a(
                columnArrangement,
                androidx.compose.ui.b_2.m,
                composerImpl
            )
            // Same node setup as the box, with the column measure policy and the same setters.
            composerImpl.X(-1323940314)
            val columnHash = composerImpl.P
            val columnLocals = composerImpl.n()
            val columnContent = androidx.compose.ui.layout.s_2.l(modifier)
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(nodeConstructor)
            } else {
                composerImpl.m0()
            }
            androidx.compose.runtime.s_2.T(composerImpl, columnMeasurePolicy, setMeasurePolicy)
            androidx.compose.runtime.s_2.T(composerImpl, columnLocals, setLocals)
            if (composerImpl.O || composerImpl.L() != columnHash) {
                ComposeHelpers.updateCompositeKeyHash(columnHash, composerImpl, columnHash, setHash)
            }
            ComposeHelpers.startContent(0, columnContent, R0_2(composerImpl), composerImpl, 2058660585)
            // An empty first stop name passes a null label.
            val hasFirstStop = firstStopName.length > 0
            val labelId = 2131952432
            var firstLabel: String? = G6.m_2.U(composerImpl, 2131952432)
            if (!hasFirstStop) {
                firstLabel = null
            }
            // With showDetails false, the description uses the same text as the label.
            val firstDescription = G6.m_2.U(
                composerImpl,
                if (showDetails.value as Boolean) 2131953151 else labelId
            )
            composerImpl.X(-1016219848)
            // The last SearchStopLauncher argument tells the fields apart, 0 for the first and 1
            // for the second; both share selectionState.
            val firstChanged = composerImpl.f(selectionState) or composerImpl.h(firstLauncher)
            var onFirstClick = composerImpl.L()
            val empty: a0_2 = androidx.compose.runtime.m_2.a
            if (firstChanged || onFirstClick === empty) {
                onFirstClick = SearchStopLauncher(selectionState, firstLauncher, 0)
                composerImpl.j0(onFirstClick)
            }
            composerImpl.s(false)
            ContextDrawables.selectionField(
                firstStopName,
                firstLabel,
                firstDescription,
                onFirstClick as () -> Unit,
                false,
                composerImpl,
                0,
                16
            )
            // A null second stop gives an empty name and a null label, matching the
            // empty-first-stop case.
            val stopState: w1_2 = secondStop
            val stop = stopState.value as Stop?
            val secondStopName = stop?.name ?: ""
            val hasSecondStop = stopState.value != null
            val secondLabelText = G6.m_2.U(composerImpl, 2131953653)
            val secondLabel: String? = if (hasSecondStop) secondLabelText else null
            // Description and label read the same string; only the label is dropped when no second
            // stop is set.
            val secondDescription = G6.m_2.U(composerImpl, 2131953653)
            composerImpl.X(-1016199998)
            val secondChanged = composerImpl.f(selectionState) or composerImpl.h(secondLauncher)
            var onSecondClick = composerImpl.L()
            if (secondChanged || onSecondClick === empty) {
                onSecondClick = SearchStopLauncher(selectionState, secondLauncher, 1)
                composerImpl.j0(onSecondClick)
            }
            composerImpl.s(false)
            ContextDrawables.selectionField(
                secondStopName,
                secondLabel,
                secondDescription,
                onSecondClick as () -> Unit,
                false,
                composerImpl,
                0,
                16
            )
            // Closes the column; the row below is a sibling of the column inside the box.
            ComposeHelpers.endContentGroups(composerImpl, false, true, false, false)

            // Row holding the trailing action button
            val verticalAlignment = androidx.compose.ui.b_2.k
            val fillModifier: FillElement = q0_2.b
            composerImpl.X(693286680)
            val rowMeasurePolicy = n0_2.a(
                androidx.compose.foundation.layout.i.a,
                verticalAlignment,
                composerImpl
            )
            composerImpl.X(-1323940314)
            val rowHash = composerImpl.P
            val rowLocals = composerImpl.n()
            val rowContent = androidx.compose.ui.layout.s_2.l(fillModifier)
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(nodeConstructor)
            } else {
                composerImpl.m0()
            }
            androidx.compose.runtime.s_2.T(composerImpl, rowMeasurePolicy, setMeasurePolicy)
            androidx.compose.runtime.s_2.T(composerImpl, rowLocals, setLocals)
            if (composerImpl.O || composerImpl.L() != rowHash) {
                ComposeHelpers.updateCompositeKeyHash(rowHash, composerImpl, rowHash, setHash)
            }
            ComposeHelpers.startContent(0, rowContent, R0_2(composerImpl), composerImpl, 2058660585)
            androidx.compose.foundation.layout.j_2.d(composerImpl, o0_2.a(p0_2.a, modifier))
            composerImpl.X(-1016180608)
            val actionChanged = composerImpl.h(actionLauncher)
            var onAction = composerImpl.L()
            if (actionChanged || onAction === empty) {
                // Only actionLauncher is captured, so this lambda is rebuilt only when the
                // launcher changes.
                onAction = SearchStopLauncherAction(actionLauncher, 1)
                composerImpl.j0(onAction)
            }
            composerImpl.s(false)
            androidx.compose.material3.y_2.j(
                onAction as () -> Unit,
                androidx.compose.foundation.layout.j_2.t(modifier, 0.0f, 0.0f, 10f, 0.0f, 11),
                false,
                null,
                null,
                TimetableFooterLambdaHolder.footerLambda,
                composerImpl,
                196656,
                28
            )
            // These two calls close the row and then the box; together with the one after the
            // column they match the three layouts opened.
            ComposeHelpers.endContentGroups(composerImpl, false, true, false, false)
            ComposeHelpers.endContentGroups(composerImpl, false, true, false, false)
        }
    }
}
