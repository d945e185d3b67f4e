/*
 * Wraps two deferred, no-argument actions behind one function type: the public constructor that is
 * used fixes kind, and invoke dispatches on it. One action schedules a checkout for a tracker, and
 * the other starts a login-to-shop coroutine on the hosting activity.
 */
package app.callbacks

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import androidx.activity.compose.ManagedActivityResultLauncher
import kotlinx.coroutines.launch
import utils.ContextUtils
import ch.mnc.zvv.oneapp.business.home.views.tickets.LoginToShopCoroutine

/**
 * Kind is private so that it always matches the types stored in target and callback.
 */
internal class DeferredAction private constructor(val kind: Int, val target: Any, val flag: Boolean, val callback: Any) : () -> Any? {

    constructor(target: android.content.Context, flag: Boolean, callback: ManagedActivityResultLauncher<*, *>) : this(1, target, flag, callback)

    constructor(target: com.zalririx.sdk.internal.TrackersManager, callback: com.zalririx.sdk.internal.services.tracking.domain.TrackerData, flag: Boolean) : this(0, target, flag, callback)

    override fun invoke(): Any? = when (kind) {
        // Returns whatever scheduleCheckout returns.
        0 -> {
            (target as com.zalririx.sdk.internal.TrackersManager).scheduleCheckout(callback as com.zalririx.sdk.internal.services.tracking.domain.TrackerData, flag)
        }
        else -> {
            target as android.content.Context
            // If no ComponentActivity is found behind the context, nothing is launched; otherwise
            // the coroutine runs in the activity's lifecycleScope and is cancelled with it.
            callback as ManagedActivityResultLauncher<*, *>
            (ContextUtils.findActivity(target) as? ComponentActivity)?.let { activity ->
                activity.lifecycleScope.launch(block = LoginToShopCoroutine(flag, callback, target, null))
            }
            Unit
        }
    }
}
