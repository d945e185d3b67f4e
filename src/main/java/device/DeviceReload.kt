package device

import android.os.SystemClock
import java.util.Calendar

/** Whether the device was started (booted) since midnight today, local time. */
fun hasReloadedDeviceToday(): Boolean {
    val bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime()
    val midnight = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    return bootTime >= midnight.timeInMillis
}
