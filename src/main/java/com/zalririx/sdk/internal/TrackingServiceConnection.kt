package com.zalririx.sdk.internal

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.zalririx.sdk.internal.services.tracking.TrackingServiceImpl

/**
 * The trackers manager's binding to the tracking service; once bound, the service shows the
 * manager's current custom notification.
 */
internal class TrackingServiceConnection(private val trackersManager: TrackersManager) : ServiceConnection {
    var service: TrackingServiceImpl? = null
        private set

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        service = (binder as? TrackingServiceImpl.LocalBinder)?.service
        trackersManager.customNotification?.let { service?.updateNotification(it) }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        service = null
    }
}
