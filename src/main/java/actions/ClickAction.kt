package actions

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.business.abos.DrawerProduct
import ch.mnc.zvv.oneapp.business.abos.DrawerProductDetailActivity
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity
import ch.mnc.zvv.oneapp.business.common.StopRequestType
import ch.mnc.zvv.oneapp.models.Traveller

/**
 * The click callbacks of the composed lists; [kind] selects which one this instance stands for.
 * Kind 4: [first] is the Context, [second] the DrawerProduct and [third] its Traveller; opens the
 * product's detail screen. Kind 8: [first] is the hosting Activity (may be null), [third] the
 * launcher of the stop search; launches the ticket-shop origin search.
 */
class ClickAction(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            4 -> {
                val context = first as Context
                // No FLAG_ACTIVITY_NEW_TASK is added, so the context is expected to be an Activity.
                context.startActivity(
                    Intent(context, DrawerProductDetailActivity::class.java).putExtras(
                        bundleOf("BUNDLE_PRODUCT" to second as DrawerProduct, "BUNDLE_TRAVELLER" to third as Traveller?),
                    ),
                )
            }
            8 -> {
                // Without a hosting activity there is nothing to start the search from.
                val activity = first as Activity? ?: return
                @Suppress("UNCHECKED_CAST")
                (third as ActivityResultLauncher<Any?>).launch(
                    Intent(activity, SearchStopActivity::class.java).putExtras(
                        bundleOf("request" to StopRequestType.TICKETSHOP_ORIGIN_REQUEST),
                    ),
                )
            }
            else -> throw IllegalArgumentException("Unknown click action kind $kind")
        }
    }
}
