/*
 * Draws label through U5_2.b, using modifier wrapped by l_2.a around a TicketsComposeLambda(26).
 * That lambda is reused from L() unless a new one is needed. The composer is the second argument
 * and the change bits the third.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.material3.U5_2
import ch.mnc.zvv.oneapp.business.tickets.TicketsComposeLambda

class OutlinedButtonContentLambda(
    private val modifier: androidx.compose.ui.s_2,
    private val label: String,
    private val color: Long,
    private val space4: androidx.compose.ui.text.font.v,
    private val containerColor: androidx.compose.ui.text.B_2
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as androidx.compose.runtime.n_2
        val intFlag = (p3 as Number).toInt()

        // Drawing runs unless (intFlag and 0x11) equals 16 and D() returns true. For example,
        // intFlag 17 always draws.
        if ((intFlag and 0x11) != 16 || !(composer as androidx.compose.runtime.r_2).D()) {
            val composerInternal = composer as androidx.compose.runtime.r_2
            composerInternal.X(821163828)
            val needsUpdate = composerInternal.f(null)
            var semanticsModifier = composerInternal.L()

            // A new TicketsComposeLambda(26) is made and handed to j0 only when f(null) is true or
            // L() equals m_2.a. Otherwise the object returned by L() is kept.
            if (needsUpdate || semanticsModifier == androidx.compose.runtime.m_2.a) {
                semanticsModifier = TicketsComposeLambda(26)
                composerInternal.j0(semanticsModifier)
            }

            composerInternal.s(false)

            // The cast to (Any?) -> Unit throws ClassCastException if the object kept from L() is
            // not a one-argument function.
            val finalModifier = androidx.compose.ui.semantics.l_2.a(
                this.modifier,
                false,
                semanticsModifier as (Any?) -> Unit
            )

            // Only label, the wrapped modifier, color, space4 and containerColor carry values
            // here; every other slot gets 0, 0L, null or false.
            U5_2.b(
                this.label,
                finalModifier,
                this.color,
                0L,
                null,
                this.space4,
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
                this.containerColor,
                composerInternal,
                0,
                0,
                65496
            )
        } else {
            (composer as androidx.compose.runtime.r_2).Q()
        }

        return Unit
    }
}
