/*
 * Draws a subscription card from an HtaPlusBalanceInfo as one composable lambda. It shows a top
 * row with the title, the remaining validity, an optional days-left line and an information icon
 * that runs onDetailsClick. Below come three label and amount rows (total amount, used credit,
 * balance), each followed by a separator, then a balance bar and, for refillable subscriptions
 * only, a text button. The class implements Function3 over a scope, a composer and a changed mask,
 * so its host calls invoke with those three values. balanceInfo feeds every amount, the validity
 * texts and the bar, while context and refillInfo are used only to build the refill action.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import android.content.Context

import androidx.compose.foundation.layout.C_2
import androidx.compose.foundation.layout.D_2
import androidx.compose.foundation.layout.n0_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.foundation.layout.p0_2
import androidx.compose.material3.U5_2
import androidx.compose.runtime.R0_2
import androidx.compose.runtime.a0_2
import androidx.compose.runtime.s0_2
import androidx.compose.ui.layout.M_2
import androidx.compose.ui.platform.d0_2
import androidx.compose.ui.text.B_2
import androidx.room.Y

import buttons.AppButtons
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.CommonUtils
import ch.mnc.zvv.oneapp.business.abos.ActionWrapper
import ch.mnc.zvv.oneapp.extensions.AmountFormatter
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import theme.LayoutDefaults
import lambdas.IntentHelper
import app.offer.OfferUtils
import progress.BalanceProgress
import separators.Separators
import unnamed.ComposeNodeHelper

/**
 * refillInfo is a second HtaPlusBalanceInfo, separate from balanceInfo: it is never rendered and
 * is only handed to RefillAction together with the context field.
 */
class HalfTaxPlusCardContent(
    val balanceInfo: HtaPlusBalanceInfo,
    val context: Context,
    val refillInfo: HtaPlusBalanceInfo,
    val onDetailsClick: () -> Unit,
) : Function3<D_2, androidx.compose.runtime.n_2, Int, Unit> {

    override fun invoke(scope: D_2, composer: androidx.compose.runtime.n_2, changed: Int) {
        // When the 0x11 bits of changed equal exactly 16 (0x10 set, 0x01 clear) and D() returns
        // true, only Q() is called and no row, text or button below is emitted for this call.
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.r_2).D()) {
            (composer as androidx.compose.runtime.r_2).Q()
        } else {
            // The composer is cast once here, and every later call goes through this reference; a
            // composer of any other type makes this cast throw ClassCastException.
            val composerImpl = composer as androidx.compose.runtime.r_2

            // Top row: title, validity texts and the details icon
            composerImpl.X(693286680)
            // This one modifier value is reused for every row, column, text and icon in the card,
            // so a change here affects all of them at once.
            val modifier = androidx.compose.ui.p_2.a
            val rowArrangement: androidx.compose.foundation.layout.c_2 = androidx.compose.foundation.layout.i.a
            val rowAlignment: androidx.compose.ui.h_2 = androidx.compose.ui.b_2.j
            val topRowPolicy: M_2 = n0_2.a(rowArrangement, rowAlignment, composerImpl)
            composerImpl.X(-1323940314)
            // The hash is read before the node is set up and compared with L() below; the update
            // runs when O is true or the two differ.
            val topRowHash = composerImpl.P
            val topRowLocals: s0_2 = composerImpl.n()
            val nodeConstructor: androidx.compose.ui.node.q_2 = androidx.compose.ui.node.l_2.b
            val topRowContent: androidx.compose.runtime.internal.e_2 = androidx.compose.ui.layout.s_2.l(modifier)
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(nodeConstructor)
            } else {
                composerImpl.m0()
            }
            // These three setters are fetched once and passed again for every later row and
            // column, so each node block repeats the same sequence: measure policy, locals, then
            // the hash check, and finally invokeContent.
            val setMeasurePolicy: androidx.compose.ui.node.k_2 = androidx.compose.ui.node.l_2.f
            androidx.compose.runtime.s_2.T(composerImpl, topRowPolicy, setMeasurePolicy)
            val setLocals: androidx.compose.ui.node.k_2 = androidx.compose.ui.node.l_2.e
            androidx.compose.runtime.s_2.T(composerImpl, topRowLocals, setLocals)
            val setCompositeKeyHash: androidx.compose.ui.node.k_2 = androidx.compose.ui.node.l_2.i
            if (composerImpl.O || composerImpl.L() != topRowHash) {
                ComposeNodeHelper.updateNode(topRowHash, composerImpl, topRowHash, setCompositeKeyHash)
            }
            ComposeNodeHelper.invokeContent(0, topRowContent, R0_2(composerImpl), composerImpl, 2058660585)
            val rowScope = p0_2.a
            // This arrangement applies only to the title column; the validity column below is
            // built with i.c instead.
            val columnArrangement: androidx.compose.foundation.layout.f_2 = LayoutDefaults.spacedArrangement

            // Column with the title and the validity texts
            composerImpl.X(-483455358)
            val columnAlignment: androidx.compose.ui.g_2 = androidx.compose.ui.b_2.m
            val titleColumnPolicy: M_2 = C_2.a(columnArrangement, columnAlignment, composerImpl)
            composerImpl.X(-1323940314)
            val titleColumnHash = composerImpl.P
            val titleColumnLocals: s0_2 = composerImpl.n()
            val titleColumnContent: androidx.compose.runtime.internal.e_2 = androidx.compose.ui.layout.s_2.l(modifier)
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(nodeConstructor)
            } else {
                composerImpl.m0()
            }
            androidx.compose.runtime.s_2.T(composerImpl, titleColumnPolicy, setMeasurePolicy)
            androidx.compose.runtime.s_2.T(composerImpl, titleColumnLocals, setLocals)
            if (composerImpl.O || composerImpl.L() != titleColumnHash) {
                ComposeNodeHelper.updateNode(titleColumnHash, composerImpl, titleColumnHash, setCompositeKeyHash)
            }
            ComposeNodeHelper.invokeContent(0, titleColumnContent, R0_2(composerImpl), composerImpl, 2058660585)
            val title = IntentHelper.stringResource(composerImpl, R.string.halftax_plus_activation_title)
            val titleStyle: B_2 = androidx.compose.material3.y_2.E(composerImpl).n
            // The title gets the shared modifier wrapped by l_2.a, while every other text passes
            // null for its modifier.
            U5_2.b(title, androidx.compose.ui.semantics.l_2.a(modifier, false, Y(16)), 0L, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, titleStyle, composerImpl, 0, 0, 65532)

            // Column with the validity texts
            composerImpl.X(-483455358)
            // The validity column shares the alignment of the title column but not its
            // arrangement.
            val validityColumnPolicy: M_2 = C_2.a(androidx.compose.foundation.layout.i.c, columnAlignment, composerImpl)
            composerImpl.X(-1323940314)
            val validityColumnHash = composerImpl.P
            val validityColumnLocals: s0_2 = composerImpl.n()
            val validityColumnContent: androidx.compose.runtime.internal.e_2 = androidx.compose.ui.layout.s_2.l(modifier)
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(nodeConstructor)
            } else {
                composerImpl.m0()
            }
            androidx.compose.runtime.s_2.T(composerImpl, validityColumnPolicy, setMeasurePolicy)
            androidx.compose.runtime.s_2.T(composerImpl, validityColumnLocals, setLocals)
            if (composerImpl.O || composerImpl.L() != validityColumnHash) {
                ComposeNodeHelper.updateNode(validityColumnHash, composerImpl, validityColumnHash, setCompositeKeyHash)
            }
            ComposeNodeHelper.invokeContent(0, validityColumnContent, R0_2(composerImpl), composerImpl, 2058660585)
            // The validity text is built with the Context read from the composer at d0_2.b, not
            // with the constructor's context field, which is kept for the refill action.
            val localContext = composerImpl.k(d0_2.b) as Context
            val selection = HtaPlusBalanceInfo.ValiditySelection.REMAINING
            // This local shadows the property, so every read of balanceInfo below, including the
            // amounts and the bar, uses this one value.
            val balanceInfo = this.balanceInfo
            // The REMAINING selection is passed to validityText, so the first line under the title
            // is the remaining-validity text.
            val validityText = balanceInfo.validityText(localContext, selection)
            val validityStyle: B_2 = androidx.compose.material3.y_2.E(composerImpl).k
            U5_2.b(validityText, null, OfferUtils.colorResource(composerImpl, 2131099729), 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, validityStyle, composerImpl, 0, 0, 65530)
            composerImpl.X(464912970)
            // The days-left line appears only when isLargeScreen is false and daysLeft is
            // positive: with daysLeft 5 on a small screen it is shown, while with daysLeft 0 or on
            // a large screen only the validity text remains.
            if (!OfferUtils.isLargeScreen(composerImpl) && balanceInfo.daysLeft > 0) {
                // daysLeft is the single format argument of the halftax_plus_days_validity string.
                val daysLeftText = IntentHelper.formatStringResource(
                    R.string.halftax_plus_days_validity,
                    arrayOf<Any>(balanceInfo.daysLeft),
                    composerImpl,
                )
                val daysLeftStyle: B_2 = androidx.compose.material3.y_2.E(composerImpl).k
                U5_2.b(daysLeftText, null, OfferUtils.colorResource(composerImpl, 2131099729), 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, daysLeftStyle, composerImpl, 0, 0, 65530)
            }
            ComposeNodeHelper.endGroups(composerImpl, false, false, true, false)
            ComposeNodeHelper.endGroups(composerImpl, false, false, true, false)
            composerImpl.s(false)
            // The same call with the row scope and shared modifier sits between the left-hand
            // content and the right-hand item in every row of this card.
            androidx.compose.foundation.layout.j_2.d(composerImpl, o0_2.a(rowScope, modifier))

            // Details icon, clickable when a details action is given
            val infoIcon: androidx.compose.ui.graphics.painter.d_2 =
                androidx.work.impl.s_2.G(composerImpl, R.drawable.ic_information)
            val infoDescription = IntentHelper.stringResource(composerImpl, R.string.halftax_plus_understand_abo)
            val role: androidx.compose.ui.semantics.g_2 = CommonUtils.buttonRole(0, 120220357, composerImpl)
            val detailsAction = this.onDetailsClick
            // The remembered click handler is rebuilt only when f reports that onDetailsClick
            // changed or the slot still holds the empty marker; otherwise the stored ActionWrapper
            // is reused across calls.
            val detailsChanged = composerImpl.f(detailsAction)
            var detailsRemembered = composerImpl.L()
            val emptySlot: a0_2 = androidx.compose.runtime.m_2.a
            if (detailsChanged || detailsRemembered === emptySlot) {
                // The new wrapper is written back with j0 so the next call finds it in the same
                // slot instead of the empty marker.
                detailsRemembered = ActionWrapper(1, detailsAction)
                composerImpl.j0(detailsRemembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onDetails = detailsRemembered as () -> Unit
            composerImpl.s(false)
            // The information icon receives the remembered onDetails and the button role through
            // the clickable modifier, with the understand_abo string passed next to the painter.
            androidx.compose.foundation.r_2.c(infoIcon, infoDescription,
                androidx.compose.foundation.r_2.k(modifier, false, role, onDetails, 3), null,
                null, 0.0f, null, composerImpl, 0, 120)
            ComposeNodeHelper.endGroups(composerImpl, false, true, false, false)
            // A separator follows the top row, and one follows each of the amount rows as well.
            Separators.separator(0.0f, 0.0f, composerImpl, 0, 3)

            // Total amount row
            composerImpl.X(693286680)
            // The total amount row reuses the arrangement, alignment, node constructor and setters
            // captured for the top row.
            val totalRowPolicy: M_2 = n0_2.a(rowArrangement, rowAlignment, composerImpl)
            composerImpl.X(-1323940314)
            val totalRowHash = composerImpl.P
            val totalRowLocals: s0_2 = composerImpl.n()
            val totalRowContent: androidx.compose.runtime.internal.e_2 = androidx.compose.ui.layout.s_2.l(modifier)
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(nodeConstructor)
            } else {
                composerImpl.m0()
            }
            androidx.compose.runtime.s_2.T(composerImpl, totalRowPolicy, setMeasurePolicy)
            androidx.compose.runtime.s_2.T(composerImpl, totalRowLocals, setLocals)
            if (composerImpl.O || composerImpl.L() != totalRowHash) {
                ComposeNodeHelper.updateNode(totalRowHash, composerImpl, totalRowHash, setCompositeKeyHash)
            }
            ComposeNodeHelper.invokeContent(0, totalRowContent, R0_2(composerImpl), composerImpl, 2058660585)
            U5_2.b(IntentHelper.stringResource(composerImpl, 2131952500), null, 0L, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, androidx.compose.material3.y_2.E(composerImpl).k, composerImpl, 0, 0, 65534)
            androidx.compose.foundation.layout.j_2.d(composerImpl, o0_2.a(rowScope, modifier))
            // The total is run through formatAmount with 30 and inserted into format resource
            // 2131953048; the credit and balance rows use the same format resource, so all three
            // amounts come out alike.
            U5_2.b(IntentHelper.formatStringResource(2131953048,
                arrayOf<Any>(AmountFormatter.formatAmount(30, balanceInfo.totalAmount)), composerImpl),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                androidx.compose.material3.y_2.E(composerImpl).k, composerImpl, 0, 0, 65534)
            ComposeNodeHelper.endGroups(composerImpl, false, true, false, false)
            Separators.separator(0.0f, 0.0f, composerImpl, 0, 3)

            // Used credit row
            composerImpl.X(693286680)
            // The used credit row repeats the total row's structure with a different label and
            // amount.
            val creditRowPolicy: M_2 = n0_2.a(rowArrangement, rowAlignment, composerImpl)
            composerImpl.X(-1323940314)
            val creditRowHash = composerImpl.P
            val creditRowLocals: s0_2 = composerImpl.n()
            val creditRowContent: androidx.compose.runtime.internal.e_2 = androidx.compose.ui.layout.s_2.l(modifier)
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(nodeConstructor)
            } else {
                composerImpl.m0()
            }
            androidx.compose.runtime.s_2.T(composerImpl, creditRowPolicy, setMeasurePolicy)
            androidx.compose.runtime.s_2.T(composerImpl, creditRowLocals, setLocals)
            if (composerImpl.O || composerImpl.L() != creditRowHash) {
                ComposeNodeHelper.updateNode(creditRowHash, composerImpl, creditRowHash, setCompositeKeyHash)
            }
            ComposeNodeHelper.invokeContent(0, creditRowContent, R0_2(composerImpl), composerImpl, 2058660585)
            U5_2.b(IntentHelper.stringResource(composerImpl, 2131952490), null, 0L, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, androidx.compose.material3.y_2.E(composerImpl).k, composerImpl, 0, 0, 65534)
            androidx.compose.foundation.layout.j_2.d(composerImpl, o0_2.a(rowScope, modifier))
            // creditUsed is formatted exactly like the total, for example a creditUsed of 40
            // becomes formatAmount(30, 40) inside the same format string.
            U5_2.b(IntentHelper.formatStringResource(2131953048,
                arrayOf<Any>(AmountFormatter.formatAmount(30, balanceInfo.creditUsed)), composerImpl),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                androidx.compose.material3.y_2.E(composerImpl).k, composerImpl, 0, 0, 65534)
            ComposeNodeHelper.endGroups(composerImpl, false, true, false, false)
            Separators.separator(0.0f, 0.0f, composerImpl, 0, 3)

            // Balance row; falls back to the total amount when no balance is known
            composerImpl.X(693286680)
            // The balance row repeats the same node sequence as the two rows above it.
            val balanceRowPolicy: M_2 = n0_2.a(rowArrangement, rowAlignment, composerImpl)
            composerImpl.X(-1323940314)
            val balanceRowHash = composerImpl.P
            val balanceRowLocals: s0_2 = composerImpl.n()
            val balanceRowContent: androidx.compose.runtime.internal.e_2 = androidx.compose.ui.layout.s_2.l(modifier)
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(nodeConstructor)
            } else {
                composerImpl.m0()
            }
            androidx.compose.runtime.s_2.T(composerImpl, balanceRowPolicy, setMeasurePolicy)
            androidx.compose.runtime.s_2.T(composerImpl, balanceRowLocals, setLocals)
            if (composerImpl.O || composerImpl.L() != balanceRowHash) {
                ComposeNodeHelper.updateNode(balanceRowHash, composerImpl, balanceRowHash, setCompositeKeyHash)
            }
            ComposeNodeHelper.invokeContent(0, balanceRowContent, R0_2(composerImpl), composerImpl, 2058660585)
            // The balance label and amount use style n, like the title, while the total and credit
            // rows use style k.
            U5_2.b(IntentHelper.stringResource(composerImpl, 2131952492), null, 0L, 0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null, androidx.compose.material3.y_2.E(composerImpl).n, composerImpl, 0, 0, 65534)
            androidx.compose.foundation.layout.j_2.d(composerImpl, o0_2.a(rowScope, modifier))
            // When balance is null the total amount is shown instead: with balance null and
            // totalAmount 200 the text is built from formatAmount(30, 200); with balance 120 it
            // uses 120.
            val balance: Int? = balanceInfo.balance
            U5_2.b(IntentHelper.formatStringResource(2131953048,
                arrayOf<Any>(AmountFormatter.formatAmount(30, balance ?: balanceInfo.totalAmount)), composerImpl),
                null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                androidx.compose.material3.y_2.E(composerImpl).n, composerImpl, 0, 0, 65534)
            ComposeNodeHelper.endGroups(composerImpl, false, true, false, false)
            Separators.separator(0.0f, 0.0f, composerImpl, 0, 3)
            // The bar takes bonusStartsAt, totalAmount and creditUsed directly and never receives
            // balance, so it does not follow the null fallback used in the row above.
            BalanceProgress.balanceBar(balanceInfo.bonusStartsAt, balanceInfo.totalAmount, balanceInfo.creditUsed,
                null, composerImpl, 0)

            // Refill button, only for refillable subscriptions
            if (balanceInfo.isRefillable) {
                composerImpl.X(926038822)
                val refillContext = this.context
                // The context is compared with h and refillInfo with f; a change in either one, or
                // an empty slot, rebuilds the action.
                val contextChanged = composerImpl.h(refillContext)
                val refillBalance = refillInfo
                val refillChanged = contextChanged or composerImpl.f(refillBalance)
                var refillRemembered = composerImpl.L()
                if (refillChanged || refillRemembered === emptySlot) {
                    // RefillAction gets the constructor context and refillInfo, not the
                    // composer-local context or balanceInfo used for display.
                    refillRemembered = RefillAction(refillContext, refillBalance, 0)
                    composerImpl.j0(refillRemembered)
                }
                @Suppress("UNCHECKED_CAST")
                val onRefill = refillRemembered as () -> Unit
                composerImpl.s(false)
                // The button label comes from HalfTaxPlusCardLambdas.refillButtonContent, and the
                // remembered onRefill is its click action.
                AppButtons.textButton(onRefill, null, false, null, null,
                    HalfTaxPlusCardLambdas.refillButtonContent, composerImpl, 196608, 30)
            }
        }
    }
}
