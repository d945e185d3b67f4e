/*
 * Emits a balance card as three nested layout groups on the given composer. An outer group holds
 * an inner group and then a second group. The inner group is sized by the fraction progress/total
 * and labeled with the formatted progress, and the second group is labeled with the formatted
 * limit. Each group runs the same sequence: two composer.X keys, a policy from n0_2.a,
 * composer.m(factory) or composer.m0(), setters through androidx.compose.runtime.s_2.T, an
 * optional composite-key update and ComposeNodeHelper.materialize. Each group is later closed by
 * one ComposeNodeHelper.endNodeGroups call, so the nesting depends on this call order.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import androidx.compose.foundation.layout.D_2
import androidx.compose.foundation.layout.n0_2
import androidx.compose.foundation.layout.q0_2
import androidx.compose.material3.U5_2
import androidx.compose.material3.Z5_2
import androidx.compose.material3.a6_2
import androidx.compose.material3.c1_2
import androidx.compose.material3.e1_2
import androidx.compose.runtime.R0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.r_2
import androidx.compose.ui.graphics.A_2
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.GeoUtils
import lambdas.IntentHelper
import unnamed.ComposeNodeHelper

/**
 * Balance card content: a row whose inner bar is [progress]/[total] wide and shows the spent amount,
 * followed by a row with the total amount [limit].
 */
internal class BalanceCardContent(private val progress: Int, private val total: Int, private val limit: Int) :
    Function3<D_2, n_2, Int, Unit> {
    override fun invoke(p1: D_2, p2: n_2, p3: Int) {
        // When p3 has bit 4 set and bit 0 clear, as with 16, and r_2.D() returns true, only p2.Q()
        // runs and no group is emitted.
        if ((p3 and 17) == 16 && (p2 as r_2).D()) {
            p2.Q()
        } else {
            val modifierCompanion = androidx.compose.ui.p_2.a
            // The 1.0f fraction goes in the same argument slot that later receives progress/total
            // for the inner group.
            val modifier = q0_2.c(modifierCompanion, 1.0f)
            val composer = p2 as r_2
            composer.X(693286680)
            val arrangement = androidx.compose.foundation.layout.i.a
            val alignment2 = n0_2.a(arrangement, androidx.compose.ui.b_2.j, composer)
            composer.X(-1323940314)
            val compositeKey = composer.P
            val layoutDirection = composer.n()
            val factory = androidx.compose.ui.node.l_2.b
            val componentFactory = androidx.compose.ui.layout.s_2.l(modifier)
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.m0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.l_2.f
            androidx.compose.runtime.s_2.T(composer, alignment2, setMeasurePolicy)
            val setLocalMap = androidx.compose.ui.node.l_2.e
            androidx.compose.runtime.s_2.T(composer, layoutDirection, setLocalMap)
            val setCompositeKey = androidx.compose.ui.node.l_2.i
            // The key is pushed again only when composer.O is true or composer.L() no longer
            // equals the value read from composer.P at the start of this group.
            if (composer.O || composer.L() != compositeKey) {
                ComposeNodeHelper.updateCompositeKeyHash(compositeKey, composer, compositeKey, setCompositeKey)
            }
            ComposeNodeHelper.materialize(0, componentFactory, R0_2(composer), composer, 2058660585)
            // This is float division. Progress 30 over total 120 gives 0.25, progress above total
            // gives more than 1, and total 0 gives Infinity, or NaN when progress is also 0,
            // without throwing.
            val progressWidth = q0_2.c(modifierCompanion, progress.toFloat() / total).g(q0_2.b)
            val spentColor = A_2.d(4290959084L)
            val shape = A_2.a
            val modifier2 = androidx.compose.foundation.r_2.e(progressWidth, spentColor, shape)
            val alignment3 = androidx.compose.ui.b_2.k
            composer.X(693286680)
            val alignment4 = n0_2.a(arrangement, alignment3, composer)
            composer.X(-1323940314)
            val compositeKey2 = composer.P
            val layoutDirection2 = composer.n()
            val componentFactory2 = androidx.compose.ui.layout.s_2.l(modifier2)
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.m0()
            }
            androidx.compose.runtime.s_2.T(composer, alignment4, setMeasurePolicy)
            androidx.compose.runtime.s_2.T(composer, layoutDirection2, setLocalMap)
            if (composer.O || composer.L() != compositeKey2) {
                ComposeNodeHelper.updateCompositeKeyHash(compositeKey2, composer, compositeKey2, setCompositeKey)
            }
            ComposeNodeHelper.materialize(0, componentFactory2, R0_2(composer), composer, 2058660585)
            // The label is two lines joined by a newline: the spent resource text, then the
            // proposition resource filled with GeoUtils.formatAmount(6, progress).
            val balanceLabel = IntentHelper.U(composer, R.string.halfTaxPlus_new_activation_refill_body_spent)
            val formatArgs = arrayOf<Any>(GeoUtils.formatAmount(6, progress))
            val labels = IntentHelper.T(R.string.halfTaxPlus_new_activation_refill_body_spent_proposition, formatArgs, composer)
            val typography = a6_2.a
            val textStyle = (composer.k(typography) as Z5_2).o
            val textColor = androidx.compose.ui.graphics.s_2.b
            val horizontalPadding = 5f
            U5_2.b(balanceLabel + "\n" + labels, androidx.compose.foundation.layout.j_2.r(modifierCompanion, horizontalPadding, 0.0f, 2), textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 432, 0, 65528)
            // Closes only the inner group; the outer group stays open, so the group built next is
            // nested inside it.
            ComposeNodeHelper.endNodeGroups(composer, false, true, false, false)
            // Starts from q0_2.c itself instead of modifierCompanion, and uses a different A_2.d
            // value while sharing the shape A_2.a.
            val modifier3 = androidx.compose.foundation.r_2.e(q0_2.c, A_2.d(4280505225L), shape)
            composer.X(693286680)
            val alignment5 = n0_2.a(arrangement, alignment3, composer)
            composer.X(-1323940314)
            val compositeKey3 = composer.P
            val layoutDirection3 = composer.n()
            val componentFactory3 = androidx.compose.ui.layout.s_2.l(modifier3)
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.m0()
            }
            androidx.compose.runtime.s_2.T(composer, alignment5, setMeasurePolicy)
            androidx.compose.runtime.s_2.T(composer, layoutDirection3, setLocalMap)
            if (composer.O || composer.L() != compositeKey3) {
                ComposeNodeHelper.updateCompositeKeyHash(compositeKey3, composer, compositeKey3, setCompositeKey)
            }
            ComposeNodeHelper.materialize(0, componentFactory3, R0_2(composer), composer, 2058660585)
            val labels3 = IntentHelper.U(composer, R.string.halfTaxPlus_new_activation_refill_body_total)
            val limitArgs = arrayOf<Any>(GeoUtils.formatAmount(6, limit))
            // The total group reuses the spent_proposition format resource, filled with limit
            // instead of progress; limit plays no part in any width.
            val labels2 = IntentHelper.T(R.string.halfTaxPlus_new_activation_refill_body_spent_proposition, limitArgs, composer)
            val textStyle2 = (composer.k(typography) as Z5_2).o
            val textColor2 = (composer.k(e1_2.a) as c1_2).b
            // Unlike the first label, the color comes from composer.k(e1_2.a), and the flag
            // argument is 48 instead of 432.
            U5_2.b(labels3 + "\n" + labels2, androidx.compose.foundation.layout.j_2.r(modifierCompanion, horizontalPadding, 0.0f, 2), textColor2, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle2, composer, 48, 0, 65528)
            // This call closes the total group and the next one closes the outer group, one call
            // for each of the three groups opened above.
            ComposeNodeHelper.endNodeGroups(composer, false, true, false, false)
            ComposeNodeHelper.endNodeGroups(composer, false, true, false, false)
        }
    }
}
