/*
 * Runs the click on a kickback event's link. Selector 0 opens ZVVBonusDetailsActivity with the
 * event in the extras under "events". Any other selector sends a receipt for the event from the
 * activity found through the context.
 */
package ch.mnc.zvv.oneapp.business.bonus

import android.content.Context
import android.content.Intent
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.helpers.ReceiptHelper
import ch.mnc.zvv.oneapp.models.KickbackInfo
import androidx.core.os.bundleOf
import utils.ContextUtils.findActivity

class KickbackEventAction(
    private val context: Context,
    private val event: KickbackInfo.KickbackEvent,
    private val selector: Int,
) : () -> Unit {

    override fun invoke() {
        when (selector) {
            0 -> {
                val pairs = arrayOf<Pair<String, KickbackInfo.KickbackEvent>>(
                    Pair("events", event)
                )
                val intent = Intent(context, ZVVBonusDetailsActivity::class.java)
                // bundleOf accepts only value types a Bundle can hold, so KickbackEvent must be
                // such a type or this call throws IllegalArgumentException.
                intent.putExtras(bundleOf(*pairs))
                context.startActivity(intent)
            }
            else -> {
                // The activity that findActivity returns must be a BaseActivity, otherwise the
                // cast throws.
                val activity = findActivity(context) as BaseActivity
                val mode = 48
                // EventCard offers this selector only when leistungsId or zalririxReferenceNumber
                // is non-null, so at least one of them arrives here.
                ReceiptHelper.sendReceipt(activity, event.leistungsId, null, event.zalririxReferenceNumber, null, mode)
            }
        }
    }
}
