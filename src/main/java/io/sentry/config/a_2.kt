package io.sentry.config

import android.content.Context
import android.view.View
import app.payment3.PaymentState
import kotlin.math.roundToInt

/**
 * The payment flow's shared holder: [b] is the payment state of the screen whose view model was
 * created last and [a_3] that screen's kind (1 bridge, 2 card payment, 3 PayPal, 4 Klarna,
 * 5 Melrivel, 7 MobilePay), 0 while none was. A screen's view model factory reuses [b] only when
 * [a_3] is its own kind, and takes a fresh state from the transaction registry otherwise.
 */
object a_2 {
    @JvmField
    var b: PaymentState? = null

    @JvmField
    var a_3: Int = 0

    /** [dp] in pixels on [context]'s display (the chat overlay's sizes are given in dp). */
    @JvmStatic
    fun M(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    /** [dp] in pixels on [context]'s display, unrounded (the chat sheet's offset). */
    @JvmStatic
    fun M(dp: Float, context: Context): Float = dp * context.resources.displayMetrics.density

    /** Fades [view] out over 300 ms, then runs [endAction] (the chat overlay takes its indicator down so). */
    @JvmStatic
    fun u(endAction: () -> Unit, view: View) {
        view.animate().alpha(0f).setDuration(300).withEndAction { endAction() }.start()
    }
}
