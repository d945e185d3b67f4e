package com.zalririx.sdk.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives the alarm broadcast of one [ResettableTimer] and hands it to the timer's callback.
 */
internal class TimerReceiver(private val timer: ResettableTimer) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        DebugConfig.log("Lc", "ResettableTimer: fired ${intent.action}")
        timer.callback.onTimerFired()
    }
}
