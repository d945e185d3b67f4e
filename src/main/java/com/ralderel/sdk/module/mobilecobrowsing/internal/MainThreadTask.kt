package com.ralderel.sdk.module.mobilecobrowsing.internal

import android.app.Activity
import android.os.SystemClock
import android.view.Choreographer
import android.view.Window
import android.view.WindowManager
import androidx.core.app.FrameMetricsAggregator
import app.jsbridge.BaseJsModule
import app.metrics.FrameMetricsRecorder
import app.time.TimeProvider
import com.kizitonwose.calendarview.ui.CalendarAdapter
import com.kizitonwose.calendarview.ui.CalendarLayoutManager
import com.ralderel.sdk.core.internal.utils.Logger
import com.ralderel.sdk.core.internal.utils.UiUtils
import java.io.File
import java.lang.ref.WeakReference

/**
 * A single Runnable type that switches on kind. The target must have the type that kind expects,
 * otherwise run throws ClassCastException.
 */
internal class MainThreadTask: Runnable {

    private val kind: Int
    private val target: Any?

    constructor(
        target: io.sentry.android.core.a_2,
        timeProvider: TimeProvider
    ) : super() {
        // This constructor always selects kind 5. timeProvider is not stored.
        this.kind = 5
        this.target = target
    }

    constructor(target: Any?, kind: Int) : super() {
        this.kind = kind
        this.target = target
    }

    public override fun run() {
        when (this.kind) {
            0 -> {
                val detacher = this.target as TouchDummyViewDetacher
                val dummyView = detacher.touchDummyView
                if (dummyView != null) {
                    // Only views attached through an Activity's window manager are removed.
                    // Failures are logged, not rethrown.
                    if (dummyView.getContext() is Activity) {
                        try {
                            (dummyView.getContext() as Activity).windowManager.removeView(dummyView)
                        } catch (e: IllegalStateException) {
                            Logger.e(
                                "r",
                                "Could not detach touchDummyView from activity.",
                                e
                            )
                        } catch (e: IllegalArgumentException) {
                            Logger.e(
                                "r",
                                "Could not detach touchDummyView from activity.",
                                e
                            )
                        } catch (e: WindowManager.BadTokenException) {
                            Logger.e(
                                "r",
                                "Could not detach touchDummyView from activity.",
                                e
                            )
                        }
                    }
                    // The reference is cleared even if removal failed or was skipped, so a later
                    // run does not retry.
                    detacher.touchDummyView = null
                }
                return
            }
            1 -> {
                (this.target as CalendarAdapter).notifyMonthScrollListenerIfNeeded()
                return
            }
            2 -> {
                ((this.target as CalendarLayoutManager).calView.adapter as CalendarAdapter).notifyMonthScrollListenerIfNeeded()
                return
            }
            3 -> {
                val jsModule = this.target as BaseJsModule
                // The interface is unregistered from the WebView and from the owner's map under
                // the same name, keeping both in step.
                jsModule.webView.removeJavascriptInterface(jsModule.interfaceName())
                jsModule.owner.javascriptInterfaces.remove(jsModule.interfaceName())
                return
            }
            4 -> {
                // A null array means nothing to delete. Each entry is deleted recursively.
                val files = this.target as Array<File>?
                if (files != null) {
                    for (file in files) {
                        UiUtils.deleteRecursively(file)
                    }
                }
                return
            }
            5 -> {
                val watchdog = this.target as io.sentry.android.core.a_2
                // Kind 5 stores the current uptime in milliseconds and resets the flag to false.
                watchdog.h = SystemClock.uptimeMillis()
                watchdog.i.set(false)
                return
            }
            6 -> {
                val frameMetrics =
                    ((this.target as FrameMetricsRecorder).aggregator as FrameMetricsAggregator).a
                val activities = frameMetrics.c as ArrayList<WeakReference<Activity>>
                // Iterating backwards keeps removeAt from shifting entries that have not been
                // visited yet. Entries whose activity was collected stay in the list.
                var index: Int = activities.size - 1
                while (index >= 0) {
                    val activity = activities.get(index).get()
                    if (activity != null) {
                        activity.window.removeOnFrameMetricsAvailableListener(
                            frameMetrics.d as Window.OnFrameMetricsAvailableListener
                        )
                        activities.removeAt(index)
                    }
                    --index
                }

                return
            }
            else -> {
                // Any other kind only checks the target's type and fetches the Choreographer. That
                // throws on a thread without a Looper.
                this.target as io.sentry.android.core.internal.util.j_2
                Choreographer.getInstance()
            }
        }
    }
}
