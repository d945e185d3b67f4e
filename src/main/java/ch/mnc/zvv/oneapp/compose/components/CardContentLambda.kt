/*
 * Builds a column node that hosts content. It makes a background and padding modifier, then a
 * measure policy from verticalArrangement with b_2.m, then emits the node and invokes content in
 * the column scope. The composer is the second argument, the change bits the third, and the first
 * argument is never read.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.foundation.layout.q0_2
import androidx.compose.runtime.R0_2
import unnamed.ComposeNodeHelper

/**
 * Card content: a full-width column with a background colour and padding
 * that hosts the given content.
 */
class CardContentLambda(
    private val backgroundColor: Long,
    private val padding: Float,
    private val verticalArrangement: androidx.compose.foundation.layout.e_2,
    private val content: androidx.compose.runtime.internal.e_2
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as androidx.compose.runtime.n_2
        val changedMask = (p3 as Number).toInt()

        // Drawing runs unless (changedMask and 0x11) equals 16 and D() returns true. A mask of 16
        // leaves the choice to D(), while 17 or 0 always draws.
        if ((changedMask and 0x11) != 16 || !(composer as androidx.compose.runtime.r_2).D()) {
            val composerImpl = composer as androidx.compose.runtime.r_2

            // Background modifier
            val mod = androidx.compose.foundation.layout.j_2.p(
                androidx.compose.foundation.r_2.e(
                    androidx.compose.ui.p_2.a,
                    backgroundColor,
                    androidx.compose.ui.graphics.A_2.a
                ),
                padding
            )

            val fillModifier = q0_2.c(mod, 1.0f)

            composerImpl.X(-483455358)
            val layoutMeasure = androidx.compose.foundation.layout.C_2.a(
                verticalArrangement,
                androidx.compose.ui.b_2.m,
                composerImpl
            )
            composerImpl.X(-1323940314)
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.n()
            val nodeFactory = androidx.compose.ui.node.l_2.b
            val modifierWithMeasurePolicy = androidx.compose.ui.layout.s_2.l(fillModifier)
            composerImpl.a0()

            // Only the true side of the O flag passes nodeFactory, through m; the false side calls
            // m0() instead.
            if (!composerImpl.O) {
                composerImpl.m0()
            } else {
                composerImpl.m(nodeFactory)
            }

            androidx.compose.runtime.s_2.T(composerImpl, layoutMeasure, androidx.compose.ui.node.l_2.f)
            androidx.compose.runtime.s_2.T(composerImpl, localMap, androidx.compose.ui.node.l_2.e)

            // compositeKeyHash was read from P before the node calls. setCompositeKeyHash runs
            // when O is true or when L() returns a different value, and is skipped otherwise.
            if (composerImpl.O || composerImpl.L() != compositeKeyHash) {
                ComposeNodeHelper.setCompositeKeyHash(
                    compositeKeyHash,
                    composerImpl,
                    compositeKeyHash,
                    androidx.compose.ui.node.l_2.i
                )
            }

            val parent = R0_2(composerImpl)
            ComposeNodeHelper.materializeContent(0, modifierWithMeasurePolicy, parent, composerImpl, 2058660585)

            val columnScopeInstance = androidx.compose.foundation.layout.E_2.a

            // content gets the E_2.a instance as its scope argument with a fixed change value of
            // 6, so the change bits this lambda received are not passed on.
            content.invoke(columnScopeInstance, composerImpl, 6)

            ComposeNodeHelper.endNodeGroups(composerImpl, false, true, false, false)
            return Unit
        }

        (composer as androidx.compose.runtime.r_2).Q()
        return Unit
    }
}
