package ch.mnc.zvv.oneapp.extensions

import android.app.Activity

object ActivityExtensions {
    /** Runs [action] on the activity's UI thread: at once when called there, else posted to it. */
    fun runAction(activity: Activity, action: () -> Any?) = activity.runOnUiThread { action() }
}
