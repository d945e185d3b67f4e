/*
 * Captures battery level, charging state and power-saving mode as an app-sourced tracking event,
 * serialized under the "power" tag.
 */
package com.zalririx.sdk.internal.domains.events

import com.zalririx.sdk.internal.EventTimestamp
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlin.math.abs
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("power")
@Serializable
internal class PowerEvent : TrackingEvent {
  val batteryLevel: Float
  val plugged: Boolean
  val savingMode: Boolean

  constructor(
    batteryLevel: Float,
    plugged: Boolean,
    savingMode: Boolean,
    timestamp: EventTimestamp,
  ) : super(TrackingEventSource.APP, timestamp) {
    this.batteryLevel = batteryLevel
    this.plugged = plugged
    this.savingMode = savingMode
  }

  override fun toString(): String {
    return "PowerEvent{" +
      "batteryLevel=" + this.batteryLevel +
      ", plugged=" + this.plugged +
      ", savingMode=" + this.savingMode +
      '}'
  }

  // Battery levels count as equal when they differ by less than one percent.
  override fun equals(other: Any?): Boolean {
    // For example, 0.500 and 0.509 give 0.9 and compare equal, while 0.50 and 0.52 give 2.0 and do
    // not. Timestamp and source are never compared.
    return other is PowerEvent &&
      abs(this.batteryLevel - other.batteryLevel) * 100 <= 0.99 &&
      this.plugged == other.plugged &&
      this.savingMode == other.savingMode
  }
}
