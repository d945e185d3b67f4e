package com.zalririx.sdk.internal.services.tracking

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.IntentCompat
import com.zalririx.sdk.internal.WakeLocks

/**
 * Foreground service that keeps the app alive while a journey is tracked. TrackersManager starts
 * it with the app's notification in the "custom_notification" extra and binds to it.
 */
class TrackingServiceImpl : Service() {

    inner class LocalBinder : Binder() {
        val service: TrackingServiceImpl
            get() = this@TrackingServiceImpl
    }

    private val binder = LocalBinder()

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notification = intent?.let {
            IntentCompat.getParcelableExtra(it, "custom_notification", Notification::class.java)
        } ?: defaultNotification()
        startForeground(NOTIFICATION_ID, notification)
        // The service is up, so the wake lock taken for its start is no longer needed.
        WakeLocks.release("zalririx::tracking")
        return START_STICKY
    }

    /** Replaces the notification shown while tracking. */
    fun updateNotification(notification: Notification) {
        getSystemService(NotificationManager::class.java)?.notify(NOTIFICATION_ID, notification)
    }

    override fun onDestroy() {
        stopForeground(STOP_FOREGROUND_REMOVE)
        WakeLocks.release("zalririx::tracking")
        super.onDestroy()
    }

    /** Used only when the app gave no notification: the app's name on a quiet channel. */
    private fun defaultNotification(): Notification {
        val label = applicationInfo.loadLabel(packageManager).toString()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, label, NotificationManager.IMPORTANCE_LOW)
            )
        }
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(applicationInfo.icon)
            .setContentTitle(label)
            .setOngoing(true)
            .build()
    }

    companion object {
        private const val NOTIFICATION_ID = 4711
        private const val CHANNEL_ID = "zalririx_tracking"
    }
}
