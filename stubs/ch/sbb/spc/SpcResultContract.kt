// Stand-in for the SwissPass core SDK's (ch.sbb.spc) activity-result contract, which no registry
// serves: the mode names the launcher (5 terms, 6 custom tab, 7 default browser, 8 reauthentication);
// the caller hands in the intent to start and gets the plain ActivityResult back.
package ch.sbb.spc

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

class SpcResultContract(val mode: Int) : ActivityResultContract<Any?, ActivityResult>() {
    override fun createIntent(context: Context, input: Any?): Intent = input as Intent

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult = ActivityResult(resultCode, intent)
}
