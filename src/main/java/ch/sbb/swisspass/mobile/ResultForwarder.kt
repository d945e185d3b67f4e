/*
 * Completes one of the observer's pending jobs with an activity result, and type picks the job. 0
 * completes agbJob with a Boolean, 1 customTabJob, 2 reauthJob, and any other value
 * defaultBrowserJob with an ErrorResult.
 */
package ch.sbb.swisspass.mobile

import androidx.activity.result.ActivityResultCallback

/**
 * Result forwarder for all kinds of responses from an Activity back to the
 * [ActivityLauncherObserver]
 */
class ResultForwarder(val target: ActivityLauncherObserver, val type: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(o: Any?) {
        when (type) {
            0 -> {
                target.agbJob?.complete(o as Boolean)
            }

            1 -> {
                target.customTabJob?.complete(o as ActivityResultObserver.CustomTabResult)
            }

            2 -> {
                target.reauthJob?.complete(o as ReauthResponse)
            }

            else -> {
                target.defaultBrowserJob?.complete(o as ErrorResult)
            }
        }
    }
}
