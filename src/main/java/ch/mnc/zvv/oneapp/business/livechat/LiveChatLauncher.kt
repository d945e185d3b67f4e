/*
 * Opens the live chat screen unless it is already flagged as in the foreground, and also serves as
 * an RxJava consumer of errors.
 */
package ch.mnc.zvv.oneapp.business.livechat

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf

object LiveChatLauncher : io.reactivex.rxjava3.functions.Consumer<Throwable> {
	fun start(context: Context, askForPin: Boolean = false) {
		if (!LiveChatActivity.isInForeground) {
			// The flag is set before startActivity, so a second call arriving before the activity
			// shows is ignored.
			LiveChatActivity.isInForeground = true
			val intent = Intent(context, LiveChatActivity::class.java)
			val extras = bundleOf("BUNDLE_PIN" to null, "BUNDLE_ASK_FOR_PIN" to askForPin)
			intent.putExtras(extras)
			context.startActivity(intent)
		}
	}

	override fun accept(throwable: Throwable) {
		// Fails on errors without a message
		throwable.message!!
	}
}
