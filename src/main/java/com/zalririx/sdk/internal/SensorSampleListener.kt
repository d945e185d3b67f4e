/*
 * Turns sensor events into timestamped three-axis samples and publishes them to the owner's sink.
 * Events are ignored until the server clock is ready. Samples closer than the throttle interval to
 * the last kept sample are dropped.
 */
package com.zalririx.sdk.internal

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import com.zalririx.sdk.api.domains.Instant

internal class SensorSampleListener(
    private val owner: SensorDataCollector,
) : SensorEventListener {

    private var start: Long? = null
    private var offset: Long? = null
    private val throttle = _10MsSensorThrottle()

    override fun onSensorChanged(event: SensorEvent) {
        if (!(owner.serverClock as DefaultServerClock).isReady()) return
        // Drop samples that arrive within the throttle interval
        val eventTimestamp = event.timestamp
        // lastTimestamp moves only when a sample is kept, so each gap is measured from the last
        // kept sample.
        val sample = if (eventTimestamp - throttle.lastTimestamp >= throttle.interval) {
            throttle.lastTimestamp = eventTimestamp
            event
        } else {
            null
        }
        val e = sample?.let {
            // The first kept sample ties the sensor's nanosecond clock to server time in
            // milliseconds.
            if (start == null) {
                start = it.timestamp
                offset = (owner.serverClock as DefaultServerClock).currentTime().instant.toEpochMilli()
            }
            // For example, if the first sample was at 5,000,000,000 ns and server time 1,000 ms, a
            // sample at 5,020,000,000 ns maps to 1,000 + 20 = 1,020 ms.
            val timestamp = offset!! + (it.timestamp - start!!) / 1000000
            val values = it.values
            SensorDataEvent(
                SensorData(
                    Instant.ofEpochMilli(timestamp),
                    values[0],
                    values[1],
                    values[2],
                ),
            )
        }
        if (e != null) {
            owner.sink.publish(e)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) = Unit
}
