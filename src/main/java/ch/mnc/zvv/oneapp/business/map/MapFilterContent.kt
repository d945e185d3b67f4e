/*
 * Emits the map filter panel. An outer column contains a row with two clickable labels, then a
 * third label and two ContentCard calls. The two row labels send false or true through onSelect by
 * way of TicketSelectionHandler. The state and live-data pairs from the constructor go to the
 * cards: zones, stops, network and live map to PaymentCardContent, and bikes and mobility to
 * PaymentCardsContent, each together with isExpanded. The start and end calls are strictly nested,
 * so any new child must sit between the right pair.
 */
package ch.mnc.zvv.oneapp.business.map

import androidx.compose.material3.U5_2
import androidx.compose.material3.c1_2
import androidx.compose.material3.e1_2
import androidx.compose.runtime.R0_2
import androidx.compose.runtime.h0_2
import androidx.compose.runtime.n_2
import androidx.lifecycle.W_2
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.CommonUtils
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.PaymentCardContent
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.PaymentCardsContent
import theme.Dimensions
import theme.LayoutDefaults
import app.input.ContextDrawables
import app.offer.OfferUtils
import resources.ResourceStrings
import unnamed.ComposeNodeHelper

/**
 * Each state field is paired with the live data of the same topic. Only onSelect is used directly
 * here; everything else is passed on into the two cards.
 */
class MapFilterContent(
    val onSelect: (Any?) -> Unit,
    val zonesState: h0_2<Boolean>,
    val isExpanded: Boolean,
    val zonesLiveData: W_2<Boolean>,
    val stopsState: h0_2<Boolean>,
    val stopsLiveData: W_2<Boolean>,
    val networkState: h0_2<Boolean>,
    val networkLiveData: W_2<Boolean>,
    val liveMapState: h0_2<Boolean>,
    val liveMapLiveData: W_2<Boolean>,
    val bikesState: h0_2<Boolean>,
    val bikesLiveData: W_2<Boolean>,
    val mobilityState: h0_2<Boolean>,
    val mobilityLiveData: W_2<Boolean>,
) : (n_2, Int) -> Unit {

    override fun invoke(composer: n_2, changed: Int) {
        // The body is skipped, and only Q() runs, when the low two bits of changed equal 2 and D()
        // is true. For example, changed = 6 gives 6 and 3 = 2, so it can skip, while changed = 3
        // gives 3 and always builds.
        if (changed and 0x3 == 2 && (composer as androidx.compose.runtime.r_2).D()) {
            (composer as androidx.compose.runtime.r_2).Q()
        } else {
            val arrangement = LayoutDefaults.arrangement
            val modifier = androidx.compose.ui.p_2.a
            val fullWidth = androidx.compose.foundation.layout.q0_2.o(
                androidx.compose.foundation.layout.q0_2.c(modifier, 1.0f)
            )
            val colorSchemeLocal = e1_2.a
            val composerImpl = composer as androidx.compose.runtime.r_2
            // columnModifier wraps fullWidth together with the n field of the value read for
            // colorSchemeLocal. rowWidth below starts again from modifier, so this color reaches
            // the column only.
            val columnModifier = androidx.compose.foundation.r_2.e(
                fullWidth,
                (composerImpl.k(colorSchemeLocal) as c1_2).n,
                androidx.compose.ui.graphics.A_2.a
            )

            // Column layout node holding the whole filter content
            composerImpl.X(-483455358)
            val columnMeasurePolicy = androidx.compose.foundation.layout.C_2.a(
                arrangement,
                androidx.compose.ui.b_2.m,
                composerImpl
            )
            composerImpl.X(-1323940314)
            val columnKeyHash = composerImpl.P
            val columnLocals = composerImpl.n()
            val nodeFactory = androidx.compose.ui.node.l_2.b
            val columnContent = androidx.compose.ui.layout.s_2.l(columnModifier)
            composerImpl.a0()
            // O decides whether nodeFactory goes to m or m0() runs instead. The row repeats the
            // same test, so both places must keep this order of calls.
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.m0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.l_2.f
            androidx.compose.runtime.s_2.T(composerImpl, columnMeasurePolicy, setMeasurePolicy)
            val setLocals = androidx.compose.ui.node.l_2.e
            androidx.compose.runtime.s_2.T(composerImpl, columnLocals, setLocals)
            val setKeyHash = androidx.compose.ui.node.l_2.i
            // The key hash captured before the node starts is written again only when O is true or
            // L() returns a different value.
            if (composerImpl.O || composerImpl.L() != columnKeyHash) {
                ComposeNodeHelper.updateCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
            }
            // Everything emitted between this call and the final endNodeGroups belongs to the
            // column. That is why the row, the third label and both cards all sit in between.
            ComposeNodeHelper.materializeContent(0, columnContent, R0_2(composerImpl), composerImpl, 2058660585)

            // Row layout node with the two clickable labels
            val rowWidth = androidx.compose.foundation.layout.q0_2.o(
                androidx.compose.foundation.layout.q0_2.c(modifier, 1.0f)
            )
            val padding = Dimensions.padding
            // Dimensions.padding is applied to the row here, and the third label reuses the same
            // value.
            val rowModifier = androidx.compose.foundation.layout.j_2.p(rowWidth, padding)
            composerImpl.X(693286680)
            val rowMeasurePolicy = androidx.compose.foundation.layout.n0_2.a(
                arrangement,
                androidx.compose.ui.b_2.j,
                composerImpl
            )
            composerImpl.X(-1323940314)
            val rowKeyHash = composerImpl.P
            val rowLocals = composerImpl.n()
            val rowContent = androidx.compose.ui.layout.s_2.l(rowModifier)
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.m0()
            }
            androidx.compose.runtime.s_2.T(composerImpl, rowMeasurePolicy, setMeasurePolicy)
            androidx.compose.runtime.s_2.T(composerImpl, rowLocals, setLocals)
            if (composerImpl.O || composerImpl.L() != rowKeyHash) {
                ComposeNodeHelper.updateCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            ComposeNodeHelper.materializeContent(0, rowContent, R0_2(composerImpl), composerImpl, 2058660585)
            // rowScope is used only by the o0_2.a call that builds the modifier between the two
            // labels.
            val rowScope = androidx.compose.foundation.layout.p0_2.a

            // The role for the first label comes from CommonUtils.createSemanticsModifier with its
            // own group key. The second label builds its role directly and calls X itself. Both
            // paths end with s(false) once the action has been chosen.
            val ticketCheckerRole = CommonUtils.createSemanticsModifier(0, 1150237307, composerImpl)
            val onSelect = this.onSelect
            val ticketCheckerChanged = composerImpl.f(onSelect)
            var ticketCheckerAction = composerImpl.L()
            val empty = androidx.compose.runtime.m_2.a
            // A new handler is built only when f(onSelect) is true or L() returned the same object
            // as m_2.a. Otherwise the object read from L() is reused as the click action.
            if (ticketCheckerChanged || ticketCheckerAction === empty) {
                // Kind 0 makes a click call onSelect(false).
                ticketCheckerAction = TicketSelectionHandler(onSelect, 0)
                composerImpl.j0(ticketCheckerAction)
            }
            @Suppress("UNCHECKED_CAST")
            val ticketCheckerClick = ticketCheckerAction as () -> Unit
            composerImpl.s(false)
            val ticketCheckerModifier = androidx.compose.foundation.r_2.k(
                modifier,
                false,
                ticketCheckerRole,
                ticketCheckerClick,
                3
            )
            val ticketCheckerLabel = ResourceStrings.stringResource(composerImpl, R.string.filter_ticket_checker)
            val labelColor = OfferUtils.colorResource(composerImpl, R.color.zvv_blue)
            val fontWeight = androidx.compose.ui.text.font.v.h
            // Both row labels share the same color resource and fontWeight. Only the text and the
            // click modifier differ between them.
            U5_2.b(
                ticketCheckerLabel,
                ticketCheckerModifier,
                labelColor,
                0L,
                null,
                fontWeight,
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
                null,
                composerImpl,
                196608,
                0,
                131032
            )
            androidx.compose.foundation.layout.j_2.d(
                composerImpl,
                androidx.compose.foundation.layout.o0_2.a(rowScope, modifier)
            )

            val votoRole = androidx.compose.ui.semantics.g_2(0)
            composerImpl.X(1150249210)
            val votoChanged = composerImpl.f(onSelect)
            var votoAction = composerImpl.L()
            if (votoChanged || votoAction === empty) {
                // Kind 1 makes a click call onSelect(true), the opposite of the first label.
                votoAction = TicketSelectionHandler(onSelect, 1)
                composerImpl.j0(votoAction)
            }
            @Suppress("UNCHECKED_CAST")
            val votoClick = votoAction as () -> Unit
            composerImpl.s(false)
            val votoModifier = androidx.compose.foundation.r_2.k(modifier, false, votoRole, votoClick, 3)
            U5_2.b(
                ResourceStrings.stringResource(composerImpl, R.string.filter_voto),
                votoModifier,
                OfferUtils.colorResource(composerImpl, R.color.zvv_blue),
                0L,
                null,
                fontWeight,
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
                null,
                composerImpl,
                196608,
                0,
                131032
            )
            // This closes the row. It has to come before the third label so that the label and the
            // cards land in the column, not in the row.
            ComposeNodeHelper.endNodeGroups(composerImpl, false, true, false, false)

            // Unlike the row labels, this label has no click action and passes 0L for the color.
            U5_2.b(
                ResourceStrings.stringResource(composerImpl, R.string.filter_digital_tickets),
                androidx.compose.foundation.layout.j_2.r(modifier, padding, 0.0f, 2),
                0L,
                0L,
                null,
                fontWeight,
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
                null,
                composerImpl,
                196656,
                0,
                131036
            )
            // The first card gets the zones, stops, network and live-map pairs plus isExpanded, in
            // the order that PaymentCardContent's constructor expects.
            ContextDrawables.ContentCard(
                null,
                0L,
                null,
                0.0f,
                0.0f,
                0.0f,
                null,
                androidx.compose.runtime.internal.j_2.b(
                    composerImpl,
                    -2023221248,
                    PaymentCardContent(
                        zonesState,
                        isExpanded,
                        zonesLiveData,
                        stopsState,
                        stopsLiveData,
                        networkState,
                        networkLiveData,
                        liveMapState,
                        liveMapLiveData,
                    )
                ),
                composerImpl, 12582912, 127
            )
            // The second card gets only the bikes and mobility pairs. isExpanded is the same value
            // given to the first card.
            ContextDrawables.ContentCard(
                null,
                0L,
                null,
                0.0f,
                0.0f,
                0.0f,
                null,
                androidx.compose.runtime.internal.j_2.b(
                    composerImpl,
                    1686474537,
                    PaymentCardsContent(
                        bikesState,
                        isExpanded,
                        bikesLiveData,
                        mobilityState,
                        mobilityLiveData,
                    )
                ),
                composerImpl, 12582912, 127
            )
            // This closes the column. Together with the earlier call, each materializeContent is
            // matched by one endNodeGroups in reverse order.
            ComposeNodeHelper.endNodeGroups(composerImpl, false, true, false, false)
        }
    }
}
