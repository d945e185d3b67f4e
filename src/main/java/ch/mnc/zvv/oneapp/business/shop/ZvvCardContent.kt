/*
 * Draws card content: a column node holding one text. That text is a string resource styled with
 * the n field of the Z5_2 that k returns. If changed masked with 0x11 equals 16 and D() is true,
 * only Q runs. Otherwise the column is opened, its measure policy, local map and composite key
 * hash are set, the text is emitted, and endNodeGroups closes the node.
 */
package ch.mnc.zvv.oneapp.business.shop

import androidx.compose.foundation.layout.D_2
import androidx.compose.foundation.layout.q0_2
import androidx.compose.material3.U5_2
import androidx.compose.material3.Z5_2
import androidx.compose.material3.a6_2
import androidx.compose.runtime.R0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.r_2
import androidx.compose.runtime.s0_2
import androidx.compose.ui.layout.M_2
import lambdas.IntentHelper
import unnamed.ComposeNodeHelper

// Card content: a full-width column holding a single title text
object ZvvCardContent : Function3<D_2, n_2, Int, Unit> {

    override fun invoke(scope: D_2, composer: n_2, changed: Int) {
        // The mask keeps bits 0x01 and 0x10. With changed = 16 the test passes (16 and 0x11 = 16).
        // With changed = 17 it fails (17 and 0x11 = 17), so drawing goes ahead.
        if ((changed and 0x11) == 16 && (composer as r_2).D()) {
            (composer as r_2).Q()
        } else {
            val alignment = androidx.compose.ui.b_2.n
            // The column's modifier is q0_2.c applied to p_2.a with 1.0f, and the alignment read
            // above goes into the measure policy.
            val modifier = q0_2.c(androidx.compose.ui.p_2.a, 1.0f)
            val composerImpl = composer as r_2
            composerImpl.X(-483455358)
            val measurePolicy: M_2 = androidx.compose.foundation.layout.C_2.a(androidx.compose.foundation.layout.i.c, alignment, composerImpl)
            composerImpl.X(-1323940314)
            // The hash is captured before the node opens so that it can be compared with L()
            // before it is written.
            val compositeKeyHash = composerImpl.P
            val localMap: s0_2 = composerImpl.n()
            val factory = androidx.compose.ui.node.l_2.b
            val content = androidx.compose.ui.layout.s_2.l(modifier)
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(factory)
            } else {
                composerImpl.m0()
            }
            androidx.compose.runtime.s_2.T(composerImpl, measurePolicy, androidx.compose.ui.node.l_2.f)
            androidx.compose.runtime.s_2.T(composerImpl, localMap, androidx.compose.ui.node.l_2.e)
            val setCompositeKeyHash = androidx.compose.ui.node.l_2.i
            if (composerImpl.O || composerImpl.L() != compositeKeyHash) {
                ComposeNodeHelper.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            ComposeNodeHelper.materializeContent(0, content, R0_2(composerImpl), composerImpl, 2058660585)
            // The text is resource 2131953251, resolved through IntentHelper. Apart from the style
            // read through k(a6_2.a), every other argument is zero, null or false.
            U5_2.b(IntentHelper.stringResource(composerImpl, 2131953251), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composerImpl.k(a6_2.a) as Z5_2).n, composerImpl, 0, 0, 65534)
            // This is called after the text so that the text is emitted inside the column opened
            // above.
            ComposeNodeHelper.endNodeGroups(composerImpl, false, true, false, false)
        }
    }
}
