package com.zalririx.sdk.internal

import android.os.SystemClock

/**
 * The elapsed realtime when the SDK's process loaded this class; process times count from it.
 */
internal object ElapsedTimeBase {
    val startTime: Long = SystemClock.elapsedRealtime()
}
