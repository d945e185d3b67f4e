// Stand-in for the payment SDK (ch.datatrans.payment), which no registry serves: its activities
// finish at once with a cancelled result.
package ch.datatrans.payment

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResult

open class CancellingActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}

class ExternalProcessRelayActivity : CancellingActivity()

class VippsRelayActivity : CancellingActivity() {
    companion object {
        /** The relayed app's result: passed on to the caller, and the relay finishes. */
        @JvmStatic
        fun a(activity: VippsRelayActivity, result: ActivityResult) {
            activity.setResult(result.resultCode, result.data)
            activity.finish()
        }
    }
}
