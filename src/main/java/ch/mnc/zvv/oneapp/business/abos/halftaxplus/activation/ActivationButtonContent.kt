/*
 * Supplies button label content as a three-argument function, with one shared instance per label
 * kind kept in the companion object. On each call, invoke branches on the kind fixed at
 * construction. It then either calls r_2.Q() or passes that kind's string resource through
 * IntentHelper.U to U5_2.b, together with the b value of the c1_2 returned by ctx.k(e1_2.a). The
 * first parameter is never read.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import androidx.compose.foundation.layout.D_2
import androidx.compose.material3.U5_2
import androidx.compose.material3.c1_2
import androidx.compose.material3.e1_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.r_2
import ch.mnc.zvv.oneapp.R
import lambdas.IntentHelper

/**
 * Label content of the filled buttons on the HTA Plus screens.
 */
internal class ActivationButtonContent(private val kind: Int) : Function3<D_2, n_2, Int, Unit> {
    /**
     * The three instances are created once and shared, mapping kinds 0, 1 and 2 to the activate,
     * refill and details string resources.
     */
    companion object {
        /** "Activate" button label, centered. */
        @JvmField internal val activateButton = ActivationButtonContent(0)
        /** "Refill" button label. */
        @JvmField internal val refillButton = ActivationButtonContent(1)
        /** "Details" button label. */
        @JvmField internal val detailsButton = ActivationButtonContent(2)
    }

    override fun invoke(p1: D_2, p2: n_2, p3: Int) {
        when (kind) {
            0 -> {
                val ctx = p2
                val mask = p3
                // The mask test keeps only bits 0 and 4: mask 16 passes, while 17 and 0 fail.
                // r_2.D() runs only after a pass, and the cast inside the condition lets ctx.Q()
                // compile without a second cast.
                if ((mask and 17) == 16 && (ctx as r_2).D()) {
                    ctx.Q()
                } else {
                    // Unlike the other branches, this passes androidx.compose.ui.text.style.i(3)
                    // where they pass null, and 130554 instead of 131066 as the last argument.
                    U5_2.b(IntentHelper.U(ctx, R.string.halfTaxPlus_new_activation_button_activate), null, ((ctx as r_2).k(e1_2.a) as c1_2).b, 0L, null, null, null, 0L, null, androidx.compose.ui.text.style.i(3), 0L, 0, false, 0, 0, null, null, ctx, 0, 0, 130554)
                }
            }
            1 -> {
                val ctx = p2
                val mask = p3
                if ((mask and 17) == 16 && (ctx as r_2).D()) {
                    ctx.Q()
                } else {
                    U5_2.b(IntentHelper.U(ctx, R.string.halfTaxPlus_new_activation_button_refill), null, ((ctx as r_2).k(e1_2.a) as c1_2).b, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, ctx, 0, 0, 131066)
                }
            }
            else -> {
                // Any kind other than 0 or 1 lands here, so a value such as 5 also shows the
                // details label.
                val ctx = p2
                val mask = p3
                if ((mask and 17) == 16 && (ctx as r_2).D()) {
                    ctx.Q()
                } else {
                    U5_2.b(IntentHelper.U(ctx, R.string.halfTaxPlus_new_activation_button_details), null, ((ctx as r_2).k(e1_2.a) as c1_2).b, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, ctx, 0, 0, 131066)
                }
            }
        }
    }
}
