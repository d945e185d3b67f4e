package app.dispatch3

import android.content.Intent
import android.content.IntentSender

import ch.mnc.zvv.oneapp.business.common.PreorderBaseActivity
import ch.mnc.zvv.oneapp.business.profile.SettingsActivity
import ch.mnc.zvv.oneapp.business.BaseActivity2

import app.offer.OfferUtils

import java.io.Serializable

/**
 * Wraps one of several deferred actions. `kind` selects the action and fixes how `target` and
 * `payload` are cast, so the three must be built to match.
 */
class DispatchTask(
    @JvmField val target: Any?,
    @JvmField val index: Int,
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : Runnable {

    /**
     * Maps errorStatus to `index`, debugMessage to `kind` and UI to `payload`. A debugMessage of 3
     * needs the activity to be a PreorderBaseActivity, and any other value outside 0..2 needs a
     * SettingsActivity.
     */
    constructor(activity: BaseActivity2, UI: CharSequence, errorStatus: Int, debugMessage: Int) :
            this(activity, index = errorStatus, kind = debugMessage, payload = UI)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // kind picks which of the bundled tasks runs
        when (kind) {
            // Needs a target whose controller is a DatePickerController, and a Serializable
            // payload.
            0 -> ((target as DatePickerDialog).controller as DatePickerController).datePickerIndentUnder(index, payload as Serializable)

            1 -> (target as androidx.activity.n_2).let { registry ->
                (payload as g.a_2<*>).b.let { result ->
                    registry.a[index]?.let { key ->
                        registry.e[key].also { entry ->
                            if (entry?.a == null) {
                                registry.g.remove(key)
                                registry.f_3[key] = result
                            } else {
                                val callback = entry.a as f.b_2<Any?>
                                // The callback fires only if the key was still in `d`, so a key
                                // delivers at most once until it is added back.
                                if (registry.d.remove(key)) {
                                    callback.a(result)
                                }
                            }
                        }
                    }
                }
            }

            // The Intent uses the androidx result-contract action and extra names, carrying the
            // send exception for request `index`.
            2 -> (target as androidx.activity.n_2).a(index, 0, Intent()
                .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", payload as IntentSender.SendIntentException))

            3 -> (target as PreorderBaseActivity).let { activity ->
                activity.loadingDialog = OfferUtils.showMessageDialog(activity,
                    androidx.compose.foundation.layout.n_2.l(StringBuilder().append(payload as CharSequence).append(" [E"), index, "]"),
                    null, null, null, null, null, null, null, null, 1022)
            }

            else -> (target as SettingsActivity).let { activity ->
                activity.loadingDialog = OfferUtils.showMessageDialog(activity,
                    androidx.compose.foundation.layout.n_2.l(StringBuilder().append(payload as CharSequence).append(" [E"), index, "]"),
                    null, null, null, null, null, null, null, null, 1022)
            }
        }
    }
}
