/*
 * A Runnable with two modes. Kind 0 shows the message-of-the-day popup over the activity's content
 * view. Any other kind acts on extras of the activity's launch intent. Each extra it handles is
 * removed after use, so running the task again for the same intent does not repeat the action.
 */
package ch.mnc.zvv.oneapp.business.home

import android.view.Gravity
import app.input.ContextDrawables
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.showTicketInDrawer

class HomeActivityTask(
    private val activity: HomeActivity,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> activity.drawerMotd.showAtLocation(
                activity.findViewById<android.view.View>(android.R.id.content),
                Gravity.NO_GRAVITY,
                0,
                0
            )
            else -> {
                // A ticket uuid takes precedence, and the drawer flag is only read when no uuid
                // extra is present. A false or missing flag does nothing.
                activity.intent.extras?.getString("ticket uuid")?.also { uuid ->
                    showTicketInDrawer(6, activity, uuid, false)
                    activity.intent.removeExtra("ticket uuid")
                } ?: activity.intent.extras?.getBoolean("SHOW DRAWER")?.takeIf { it }?.also {
                    showTicketInDrawer(7, activity, null, false)
                    activity.intent.removeExtra("SHOW DRAWER")
                }
                // The contact-form message is handled whatever the drawer cases did. Its dialog
                // opens 800 ms later on the main handler, while the extra is removed at once.
                activity.intent.extras?.getString("MESSAGE")?.let { contactFormText ->
                    ContextDrawables.getMainHandler().postDelayed({
                        BaseActivity.showContactFormDialog(activity, contactFormText)
                    }, 800)
                    activity.intent.removeExtra("MESSAGE")
                }
            }
        }
    }
}
