/*
 * Serves as an Int-taking callback that opens link according to the action fixed at construction.
 * Actions 0 and 1 open it in a browser, actions 2 and 3 start a VIEW intent for it, and any other
 * value dials it as a phone number.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos

import android.content.Context
import android.content.Intent
import android.net.Uri
import ch.mnc.zvv.oneapp.extensions.StringUtils
import utils.ContextUtils

class HalftaxPlusLinkAction(val context: Context, val link: String?, val action: Int) : (Int) -> Unit {
    /**
     * Takes link before context and forwards to the primary constructor, so both argument orders
     * build the same object.
     */
    constructor(link: String?, context: Context, action: Int) : this(context, link, action)

    override fun invoke(index: Int) {
        when (action) {
            // A null link makes actions 0 and 1 do nothing.
            0 -> if (link != null) {
                StringUtils.openBrowser(context, link)
            }
            1 -> {
                if (link != null) {
                    StringUtils.openBrowser(context, link)
                }
            }
            2 -> {
                val intent = Intent("android.intent.action.VIEW")
                // link!! throws NullPointerException when link is null, unlike actions 0 and 1,
                // and the system picks whichever app handles the parsed URI.
                intent.setData(Uri.parse(link!!))
                context.startActivity(intent)
            }
            3 -> {
                val intent = Intent("android.intent.action.VIEW")
                intent.setData(Uri.parse(link!!))
                context.startActivity(intent)
            }
            else -> {
                // For example, link "123" becomes the URI tel:123, which opens the dialer
                // prefilled rather than placing the call.
                val number = link!!
                val activity = ContextUtils.findActivity(context)
                // The dial intent is started from the activity found for context, and nothing
                // happens when none is found.
                if (activity != null) {
                    activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)))
                }
            }
        }
    }
}
