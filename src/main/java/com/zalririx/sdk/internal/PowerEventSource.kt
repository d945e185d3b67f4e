package com.zalririx.sdk.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.PowerManager
import com.zalririx.sdk.internal.domains.events.PowerEvent

/**
 * Where the SDK's parts follow the device's power state (battery level, charger, power saving).
 */
internal abstract class PowerEventSource {
    abstract fun register(listener: PowerEventListener)

    abstract fun unregister(listener: PowerEventListener)

    abstract fun dispose()

    abstract fun isIgnoringBatteryOptimizations(): Boolean
}

internal interface PowerEventListener {
    fun onPowerEvent(powerEvent: PowerEvent)
}

/**
 * Turns each power broadcast into a [PowerEvent] for the manager. The battery broadcast is sticky,
 * so the latest one gives level and plug state whatever broadcast came in.
 */
internal class PowerEventReceiver(private val manager: PowerEventManager) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val battery = if (intent.action == Intent.ACTION_BATTERY_CHANGED) intent
        else context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val level = battery?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = battery?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
        val plugged = (battery?.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) ?: 0) != 0
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
        manager.dispatchPowerEvent(
            PowerEvent(
                if (level >= 0 && scale > 0) level / scale.toFloat() else -1f,
                plugged,
                powerManager?.isPowerSaveMode ?: false,
                manager.serverClock.now()
            )
        )
    }
}
