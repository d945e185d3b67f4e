package com.zalririx.sdk.internal

import android.content.Context
import android.os.PowerManager

/** Partial wake locks the SDK holds while it starts work, by tag. */
internal object WakeLocks {
    val locks: MutableMap<String, PowerManager.WakeLock> = mutableMapOf()

    /** A new partial wake lock, or null when the device has no power service. */
    fun factory(tag: String, context: Context): PowerManager.WakeLock? =
        (context.getSystemService(Context.POWER_SERVICE) as PowerManager?)
            ?.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag)

    /** Releases and forgets the lock stored under [tag], if it is still held. */
    fun release(tag: String) {
        synchronized(this) {
            locks.remove(tag)?.takeIf { it.isHeld }?.release()
        }
    }
}
