package app.callbacks

import androidx.lifecycle.lifecycleScope
import androidx.activity.compose.g_2
import utils.ContextUtils
import ch.mnc.zvv.oneapp.business.home.views.tickets.LoginToShopCoroutine

/**
 * The private constructor means kind comes only from the secondary constructors: 0 for a jh
 * target, 1 for a Context.
 */
internal class DeferredAction private constructor(val kind: Int, val target: Any, val flag: Boolean, val callback: Any) : () -> Any? {

    constructor(target: android.content.Context, flag: Boolean, callback: g_2) : this(1, target, flag, callback)

    constructor(target: com.zalririx.sdk.internal.jh, callback: com.zalririx.sdk.internal.services.tracking.domain.TrackerData, flag: Boolean) : this(0, target, flag, callback)

    override fun invoke(): Any? = when (kind) {
        0 -> {
            com.zalririx.sdk.internal.jh.a(target as com.zalririx.sdk.internal.jh, callback as com.zalririx.sdk.internal.services.tracking.domain.TrackerData, flag)
        }
        else -> {
            // When no activity can be found from the context, nothing is launched, but Unit is
            // still returned.
            target as android.content.Context
            callback as g_2
            (ContextUtils.findActivity(target))?.let { activity ->
                kotlinx.coroutines.A_2.w(activity.lifecycleScope, null, null, LoginToShopCoroutine(flag, callback, target, null), 3)
            }
            Unit
        }
    }
}
