/*
 * Fans power events out to registered listeners and keeps the broadcast receiver registered only
 * while at least one listener exists. register adds the receiver when the first listener joins.
 * unregister removes it and forgets the last event once the list empties, and dispose does both
 * regardless of count. dispatchPowerEvent drops an event equal to the previous one, while
 * dispatchUnconditionalPowerEvent always delivers.
 */
package com.zalririx.sdk.internal

import android.content.Context
import android.os.PowerManager
import com.zalririx.sdk.internal.domains.events.PowerEvent

internal class PowerEventManager(private val context: Context, val serverClock: ServerClock) :
    PowerEventSource() {
    private val receiverRegistrar = DiscoveryRepository(context)
    private val powerEventReceiver = PowerEventReceiver(this)

    private val listeners = ArrayList<PowerEventListener>()
    private var lastPowerEvent: PowerEvent? = null

    override fun unregister(listener: PowerEventListener) {
        DebugConfig.log("Jb", "unregister() PowerEventListener=${listener.hashCode()}, containing ${listeners.size} elements")
        synchronized(listeners) {
            listeners.remove(listener)
            if (listeners.isEmpty()) {
                // Resetting lastPowerEvent makes the next listener receive the next event even if
                // it equals one seen earlier.
                lastPowerEvent = null
                try {
                    receiverRegistrar.context.unregisterReceiver(powerEventReceiver)
                } catch (e: IllegalArgumentException) {
                    DebugConfig.log("I", "Unable to unregister receiver")
                }
            }
        }
    }

    override fun register(listener: PowerEventListener) {
        DebugConfig.log("Jb", "register() PowerEventListener=${listener.hashCode()}")
        synchronized(listeners) {
            if (listener !in listeners) {
                listeners.add(listener)
                // The receiver is registered only on the change from zero to one listener, so
                // duplicate and later listeners reuse it.
                if (listeners.size == 1) {
                    receiverRegistrar.register(powerEventReceiver)
                }
            }
        }
    }

    override fun dispose() {
        synchronized(listeners) { listeners.clear() }
        lastPowerEvent = null
        try {
            receiverRegistrar.context.unregisterReceiver(powerEventReceiver)
        } catch (e: IllegalArgumentException) {
            DebugConfig.log("I", "Unable to unregister receiver")
        }
    }

    fun dispatchPowerEvent(powerEvent: PowerEvent) {
        DebugConfig.log("Jb", "PowerEvent: $powerEvent")
        if (lastPowerEvent != powerEvent) {
            lastPowerEvent = powerEvent
            // Listeners are called on a copy outside the lock, so a callback may register or
            // unregister without disturbing the iteration.
            val snapshot = synchronized(listeners) { ArrayList(listeners) }
            snapshot.forEach { it.onPowerEvent(powerEvent) }
        }
    }

    override fun isIgnoringBatteryOptimizations(): Boolean {
        val powerManager: PowerManager? =
            context.getSystemService(Context.POWER_SERVICE) as? PowerManager
        // When no PowerManager is available, this reports false.
        return powerManager?.isIgnoringBatteryOptimizations(context.packageName) ?: false
    }

    fun dispatchUnconditionalPowerEvent(powerEvent: PowerEvent) {
        DebugConfig.log("Jb", "Unconditional PowerEvent: $powerEvent")
        synchronized(listeners) { ArrayList(listeners) }.forEach { it.onPowerEvent(powerEvent) }
    }

}
