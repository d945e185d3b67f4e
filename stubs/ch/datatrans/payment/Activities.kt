// Stand-in for the payment SDK (ch.datatrans.payment), which no registry serves: its activities
// finish at once with a cancelled result.
package ch.datatrans.payment

import android.app.Activity
import android.os.Bundle

open class CancellingActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }
}

class ExternalProcessRelayActivity : CancellingActivity()

class VippsRelayActivity : CancellingActivity()
