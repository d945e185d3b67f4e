/*
 * Runs one of several main-thread jobs against an untyped target, chosen by an integer kind set at
 * construction. run casts the target to the type that kind expects, so a mismatched target throws
 * ClassCastException.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal

import android.app.Activity
import android.os.SystemClock
import android.view.Choreographer
import android.view.Window
import android.view.WindowManager
import androidx.core.app.FrameMetricsAggregator
import com.ralderel.sdk.core.internal.utils.TimeProvider
import com.kizitonwose.calendarview.ui.CalendarAdapter
import com.kizitonwose.calendarview.ui.CalendarLayoutManager
import com.ralderel.sdk.core.internal.utils.Logger
import com.ralderel.sdk.core.internal.utils.UiUtils
import java.io.File
import java.lang.ref.WeakReference

internal class MainThreadTask: Runnable {

    private val kind: Int
    private val target: Any?

    constructor(
        target: Any?,
        timeProvider: TimeProvider
    ) : super() {
        // Fixes the kind at 5 and keeps only the target.
        this.kind = 5
        this.target = target
    }

    constructor(target: Any?, kind: Int) : super() {
        this.kind = kind
        this.target = target
    }

    public override fun run() {
        when (this.kind) {
            // Kinds 0, 3, 5 and 6 throw UnsupportedOperationException instead of doing any work.
            0 -> throw UnsupportedOperationException("the co-browsing touch recorder (TouchDummyViewDetacher) is not in this program")
            1 -> {
                (this.target as CalendarAdapter).notifyMonthScrollListenerIfNeeded()
                return
            }
            2 -> {
                ((this.target as CalendarLayoutManager).calView.adapter as CalendarAdapter).notifyMonthScrollListenerIfNeeded()
                return
            }
            3 -> throw UnsupportedOperationException("JS modules have no separate JavaScript interface name in this program")
            4 -> {
                // A null array is skipped; otherwise every file or directory in it is deleted
                // recursively.
                val files = this.target as Array<File>?
                if (files != null) {
                    for (file in files) {
                        UiUtils.deleteRecursively(file)
                    }
                }
                return
            }
            5 -> throw UnsupportedOperationException("sentry's ANRWatchDog ticker is private to sentry-android-core")
            6 -> throw UnsupportedOperationException("FrameMetricsAggregator's activity list is private to androidx.core")
            else -> {
                Choreographer.getInstance()
            }
        }
    }
}
