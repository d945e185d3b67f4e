/*
 * Schedules a one-shot AlarmManager broadcast positionInterval milliseconds ahead and listens for
 * it through a TimerReceiver registered in init under an action unique to this instance.
 * resetTimer2 cancels any pending alarm and arms a new one, so calling it again pushes the firing
 * time back. positionInterval must be set above zero before the first reset. stop2 cancels the
 * alarm and unregisters the receiver at most once. Receivers are registered only in init, so after
 * stop2 none is registered for this action.
 */
package com.zalririx.sdk.internal

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import java.util.Calendar
import java.util.Random
import java.util.concurrent.atomic.AtomicBoolean

class ResettableTimer (
    private val context: Context,
    val callback: ResettableTimerCallback
) {
    private val intentAction = "com.zalririx.broadcast.RESETTABLE_TIMER" + Random().nextLong()  // Random suffix makes the broadcast action unique per timer instance
    /**
     * Delay in milliseconds that resetTimer2 adds to the current time. The initial -1 makes
     * resetTimer2 throw until a positive value is assigned.
     */
    var positionInterval: Long = -1
    private var pendingIntent: PendingIntent? = null
    private var alarmManager: AlarmManager? = null

    /**
     * Set in init and cleared by compareAndSet in stop2, so repeated stop2 calls unregister the
     * receiver only once.
     */
    private val registered = AtomicBoolean(false)

    private var receiver : TimerReceiver? = null

    init {
        val timerReceiver = TimerReceiver(this)
        receiver = timerReceiver
        // The receiver is registered as not exported and filters on the random action, so only
        // broadcasts carrying this instance's action reach it.
        ContextCompat.registerReceiver(
            context,
            timerReceiver,
            IntentFilter(intentAction),
            4 // RECEIVER_NOT_EXPORTED
        )
        registered.set(true)

        DebugConfig.log("Lc", "ResettableTimer: StartHeartBeatScheduler intentAction: $intentAction")
    }

    // go with the current positionInterval
    fun resetTimer2() {
        DebugConfig.log("Lc", "ResettableTimer: StartHeartBeatScheduler intentAction: $intentAction.resetTimer()")

        // If there's an existing alarm, cancel it
        val currentIntent = pendingIntent
        if (currentIntent != null) {
            currentIntent.cancel()
            // Now also cancel the alarm
            alarmManager?.cancel(currentIntent)
            pendingIntent = null
        }

        // The old alarm is already cancelled before this check, so a reset with no interval still
        // clears a pending alarm before throwing.
        if( positionInterval <= 0L ) {
            throw IllegalStateException("A position interval must be set")
        }

        if (alarmManager == null) {
            alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        }
        val intent = Intent(intentAction)
        // Request code 0 plus the instance-specific action identify this timer's broadcast.
        // FLAG_UPDATE_CURRENT updates a matching existing PendingIntent instead of creating
        // another.
        val pendingIntentNew = PendingIntent.getBroadcast(
            context, 0, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val calendar = Calendar.getInstance()

        // This here is the actual alarm action. The TimerReceiver is just the Callback mechanism so
        // that this alarm knows where to call back to when it does go off.
        calendar.timeInMillis = calendar.timeInMillis + positionInterval
        // RTC uses wall-clock time and does not wake the device, and set may be delivered
        // inexactly. With an interval of 30000 the alarm is armed about 30 seconds after now.
        alarmManager?.set(AlarmManager.RTC, calendar.timeInMillis, pendingIntentNew)
        pendingIntent = pendingIntentNew
    }

    fun stop2() {
        DebugConfig.log("Lc", "ResettableTimer: StartHeartBeatScheduler intentAction: $intentAction.stop()")
        val currentIntent = pendingIntent
        if (currentIntent != null) {
            currentIntent.cancel()
            alarmManager?.cancel(currentIntent)
            pendingIntent = null
        }
        val currentReceiver = receiver
        if( currentReceiver != null ) {
            // Only unregister if registered.compareAndSet(true, false)
            if( registered.compareAndSet(true, false) ) {
                try {
                    context.unregisterReceiver(currentReceiver)
                } catch ( e : IllegalArgumentException) {
                    DebugConfig.log("Lc", "Already unregistered")
                }
            }
            // With the reference cleared, later stop2 calls skip the unregister block entirely.
            receiver = null
        }
    }
}
