package com.ralderel.sdk.core.internal.notification.call

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.ralderel.sdk.core.R

/**
 * Started when the incoming-call notification is dismissed: ends the ringing call service.
 */
class CallActionService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        IncomingCallService.callSubject.onNext("dismissed")
        stopSelf(startId)
        return START_NOT_STICKY
    }

    /** The titles of the notification's actions. */
    class Strings(val answerActionTitle: String, val rejectActionTitle: String)

    companion object {
        fun getStrings(context: Context): Strings = Strings(
            context.getString(R.string.ralderel_call_answer),
            context.getString(R.string.ralderel_call_reject)
        )
    }
}
