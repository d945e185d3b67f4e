/*
 * Bundles several unrelated one-argument callbacks in one class: kind picks the branch of invoke,
 * and payload and flag carry the values that branch captured. Each branch casts its argument and
 * payload to the types it expects, so a mismatch throws ClassCastException only when the callback
 * runs.
 */
package app.callbacks

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import ch.mnc.zvv.oneapp.business.shop.ShopActivity
import ch.mnc.zvv.oneapp.business.BaseActivity

/**
 * One-argument callback; [kind] selects the action that runs.
 */
internal class ActionLambda(val payload: Any?, val flag: Boolean, val kind: Int) : (Any?) -> Any? {

    /**
     * Builds the same callback with flag first, simply reordering the arguments for the primary
     * constructor.
     */
    constructor(flag: Boolean, payload: Any?, kind: Int) : this(payload, flag, kind)

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            // The check-in SDK's tracker-processor lambda (Yf), whose body is not in the app; no code builds it.
            throw UnsupportedOperationException("check-in SDK lambda Yf.a is not available")
        }
        1 -> {
            val result = p1 as androidx.activity.result.ActivityResult
            val context = payload as android.content.Context
            // The shop opens only when flag is false.
            if (!flag) {
                ShopActivity.show(context)
            }
            Unit
        }
        2 -> {
            val icon = (p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver)
            val label = payload as String
            // For example, flag true marks the element On and false marks it Off.
            val state = if (flag) ToggleableState.On else ToggleableState.Off
            icon.toggleableState = state
            icon.contentDescription = label
            Unit
        }
        3 -> {
            p1 as Boolean
            val onCheckedChange = payload as (Boolean) -> Unit
            // Passes the inverse of flag, so flag true sends false; the Boolean argument only has
            // to pass the cast.
            onCheckedChange.invoke(!flag)
            Unit
        }
        4 -> {
            p1 as Unit
            val dialog = payload as androidx.appcompat.app.AppCompatActivity
            // Any other activity type is left alone.
            if (flag && dialog is BaseActivity) {
                dialog.dismissLoadingDialog()
            }
            Unit
        }
        else -> {
            // Every kind other than 0 to 4 lands here; this branch logs the inverse of flag and,
            // unlike the others, returns null.
            val state = p1 as String
            val controller = payload as com.ralderel.sdk.core.internal.webview.WebViewController
            val logTag = com.ralderel.sdk.core.internal.webview.LogTags.defaultTag
            val sdk = controller
            sdk.p.logEvent("RalderelUiModule", "visibilityChanged", flag.not())
            null
        }
    }
}
