/*
 * Packs several deferred UI actions into one Runnable: kind selects the action, while target,
 * index and payload are read differently for each kind and cast at run time. Cases 1 and 2 hand a
 * result back through an ActivityResultRegistry. Case 3 and the fallback show a message dialog and
 * store it as the activity's loadingDialog.
 */
package app.dispatch3

import android.content.Intent
import android.content.IntentSender

import ch.mnc.zvv.oneapp.business.common.PreorderBaseActivity
import ch.mnc.zvv.oneapp.business.profile.SettingsActivity
import ch.mnc.zvv.oneapp.business.BaseActivity2

import app.offer.OfferUtils

import java.io.Serializable

class DispatchTask(
    @JvmField val target: Any?,
    @JvmField val index: Int,
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : Runnable {

    /**
     * Maps debugMessage to kind, so it picks the branch: 3 expects a PreorderBaseActivity, and any
     * value other than 0 to 3 expects a SettingsActivity; errorStatus becomes the code shown in
     * the message.
     */
    constructor(activity: BaseActivity2, UI: CharSequence, errorStatus: Int, debugMessage: Int) :
            this(activity, index = errorStatus, kind = debugMessage, payload = UI)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // kind picks which of the bundled tasks runs
        when (kind) {
            0 -> ((target as DatePickerDialog).controller as DatePickerController).datePickerIndentUnder(index, payload as Serializable)

            // The synchronous result is delivered as if it came back for request `index`; the
            // registry's callback fires at most once per launch.
            1 -> (target as androidx.activity.result.ActivityResultRegistry).dispatchResult(index, (payload as androidx.activity.result.contract.ActivityResultContract.SynchronousResult<*>).value)

            // Result code 0 is RESULT_CANCELED; the intent carries the SendIntentException under
            // the extra key that the intent-sender contract reads after a failed launch.
            2 -> (target as androidx.activity.result.ActivityResultRegistry).dispatchResult(index, 0, Intent()
                .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", payload as IntentSender.SendIntentException))

            // With payload "Timeout" and index 7, the dialog text is "Timeout [E7]".
            3 -> (target as PreorderBaseActivity).let { activity ->
                activity.loadingDialog = OfferUtils.showMessageDialog(activity,
                    StringBuilder().append(payload as CharSequence).append(" [E").append(index).append("]").toString(),
                    )
            }

            else -> (target as SettingsActivity).let { activity ->
                activity.loadingDialog = OfferUtils.showMessageDialog(activity,
                    StringBuilder().append(payload as CharSequence).append(" [E").append(index).append("]").toString(),
                    )
            }
        }
    }
}
