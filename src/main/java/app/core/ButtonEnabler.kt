package app.core

import android.view.View

/**
 * A step posted to a view's queue; [kind] picks it: 3 enables the (tapped) view again, 26 runs the
 * end action of an animation.
 */
class ButtonEnabler(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            3 -> (target as View).isEnabled = true
            26 -> (target as () -> Unit).invoke()
            else -> throw IllegalStateException("No step for kind $kind")
        }
    }
}
