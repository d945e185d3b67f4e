/*
 * Suspending loader for the live chat screen. It reuses or creates the chat session and attaches
 * the view that the session yields. It ends only when message collection ends or an Error is
 * caught.
 */
package ch.mnc.zvv.oneapp.business.livechat

import android.view.View
import android.view.ViewGroup
import ch.mnc.zvv.oneapp.R
import dialogs.OfferUtils2
import kotlin.coroutines.suspendCoroutine

// Connects to the live chat, shows its view and then keeps collecting the incoming messages.
suspend fun LoadChatViewContinuation(activity: LiveChatActivity, pin: String?) {
    try {
        val manager = activity.liveChatManager
        // An existing session is reused; otherwise the coroutine waits for the connector to call
        // back.
        val loader = manager.session ?: suspendCoroutine { continuation ->
            o4.ChatConnector.l(
                manager.application,
                activity,
                manager.configuration,
                manager.notifications,
                io.sentry.J0_2(9, manager, continuation),
                ChatErrorCallback(continuation)
            )
        }
        val view: View = loader.loadView(pin)
        // An Android View can have only one parent, so a view already attached elsewhere is left
        // where it is.
        if (view.parent == null) {
            activity.binding?.coordinatorLayout?.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            activity.binding?.progressBar?.visibility = View.GONE
        }
        activity.liveChatManager.incomingMessages.collect(androidx.compose.ui.platform.t1_2(activity, 14))
    } catch (e: Error) {
        // A missing message shows as empty text; the dialog's action calls finish() through kind
        // 1.
        val message = e.message ?: ""
        val title = activity.getString(R.string.failed_connect_live_chat)
        activity.loadingDialog = OfferUtils2.showMessageDialog(activity, message, title, FinishActivityAction(activity, 1))
    }
}
