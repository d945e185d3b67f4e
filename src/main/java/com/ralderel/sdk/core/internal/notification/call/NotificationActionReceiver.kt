/*
 * Forwards an incoming-call notification broadcast to IncomingCallService.callSubject, using the
 * action string and the JSON IncomingCallData from the intent extras.
 */
package com.ralderel.sdk.core.internal.notification.call

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import incomingcall.IncomingCallData

class NotificationActionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        val extras = intent.extras
        // An intent without extras emits nothing.
        extras?.let {
            val action = intent.getStringExtra("action")
            val callDataString = intent.getStringExtra("incomingCallData")
            val gson = Gson()
            val incomingCallData: IncomingCallData = gson.fromJson(
                callDataString,
                IncomingCallData::class.java
            )
            // Subscribers get the action String when it is present, otherwise the parsed
            // IncomingCallData.
            IncomingCallService.callSubject.onNext(action ?: incomingCallData)
        }
    }
}
