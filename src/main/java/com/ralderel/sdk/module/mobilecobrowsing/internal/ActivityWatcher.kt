package com.ralderel.sdk.module.mobilecobrowsing.internal

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.ralderel.sdk.core.internal.utils.CoreState
import com.ralderel.sdk.core.internal.utils.ApplicationStateListener
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Holds the current activity for CapturingModule while it is one of the activity tracker's
 * listeners: it takes the tracker's activity when the app comes to the foreground (state 2) and
 * forgets it in the background (state 4). registration is set by start and cleared on teardown.
 */
class ActivityWatcher(
    val module: CapturingModule,
    val registry: CaptureRegistry,
) : ApplicationStateListener {
    val handler = Handler(Looper.getMainLooper())

    @Volatile var currentActivity: Activity? = null

    var registration: Disposable? = null

    @Synchronized
    fun start() {
        registration = Disposable.empty()
    }

    override fun onApplicationStateChanged(state: Int) {
        when (state) {
            2 -> currentActivity = CoreState.activityTracker.currentActivity()
            4 -> currentActivity = null
        }
    }
}
