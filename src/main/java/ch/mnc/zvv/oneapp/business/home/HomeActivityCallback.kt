/*
 * A single function object that does one of five things with a value, chosen by the kind fixed at
 * construction. Kind 0 opens a link, 1 selects a login method, 2 shows a message dialog, 3 shows
 * an info dialog, and any other kind shows the first message of the day. The parameter is cast
 * without a check to the type its kind expects, so a caller passing the wrong type gets a
 * ClassCastException. Kind 0 is also reused as the link handler inside the message-of-the-day
 * text.
 */
package ch.mnc.zvv.oneapp.business.home

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import callbacks.CallbackDispatcher
import app.util.AppHelpers
import lambdas2.StringUtils
import ch.mnc.zvv.oneapp.business.talrivan.add.ScreenCallbacks
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.helpers.LoginMethod
import ch.mnc.zvv.oneapp.models.Settings
import kotlinx.coroutines.launch
import timber.log.Timber

class HomeActivityCallback(
    private val activity: HomeActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        // Kinds 0 and 1 expect a non-null String and a LoginMethod, kinds 2 and 3 a String or
        // null, and every other kind a List whose first element is a MessageOfTheDay.
        when (kind) {
            0 -> {
                val href = param as String
                try {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(href)))
                } catch (e: Exception) {
                    Timber.e("Incorrect url $href")
                }
            }
            1 -> {
                val loginMethod = param as LoginMethod
                // Runs in the activity's lifecycle scope, so it is cancelled when the activity is
                // destroyed; on the main thread, as loadTraveller writes live data.
                activity.lifecycleScope.launch(CoroutineHelpers.mainContext) {
                    selectLoginMethod(activity, loginMethod)
                }
            }
            2 -> {
                val message = param as String?
                if (message != null) {
                    // blank messages fall back to a generic text
                    val text = if (message.isBlank()) activity.getString(2131952974) else message
                    AppHelpers.showMessageDialog(activity, text, null, HomeActivityAction(activity, 0))
                }
            }
            3 -> {
                val message = param as String?
                if (message != null) {
                    val title = activity.getString(2131952531)
                    activity.showInfoDialog(title, message, ScreenCallbacks(4))
                }
            }
            else -> {
                // Negative kinds and kinds above 3 also land here. An empty list shows nothing,
                // and later elements are ignored. Links in the text are routed back through a kind
                // 0 callback, and closing the dialog goes to a dispatcher that receives the shown
                // message.
                val motds = param as List<*>
                val motd = motds.firstOrNull() as Settings.MessageOfTheDay?
                if (motd != null) {
                    activity.showInfoDialog(
                        motd.title,
                        StringUtils.toLinkedText(motd.message, activity.baseContext, HomeActivityCallback(activity, 0)),
                        CallbackDispatcher(19, activity, motd),
                    )
                }
            }
        }
    }
}
