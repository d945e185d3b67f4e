/*
 * Resets the debug time offset to null on every broadcast this receiver gets, whatever the intent.
 */
package ch.mnc.zvv.oneapp.helpers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import ch.mnc.zvv.oneapp.extensions.DateUtils2

class TimeChangedReceiver : BroadcastReceiver() {
	override fun onReceive(context: Context?, intent: Intent?) {
		// Time changed, renew offset
		DateUtils2.debugTimeOffsetMillis = null
	}
}
