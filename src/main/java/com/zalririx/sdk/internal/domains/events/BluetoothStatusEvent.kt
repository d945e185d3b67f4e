/*
 * Builds the "btStatus" event, whose source is always APP, to record whether Bluetooth is on, off
 * or missing scan permission. The companion's of reads the current state through
 * BluetoothPermissionChecker and passes a BluetoothStatus to the constructor. The constructor
 * derives both the enabled flag and the state string from that status.
 */
package com.zalririx.sdk.internal.domains.events

import android.content.Context
import com.zalririx.sdk.api.utils.BluetoothPermissionChecker
import com.zalririx.sdk.internal.ServerTime
import com.zalririx.sdk.internal.domains.BluetoothStatus
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("btStatus")
internal class BluetoothStatusEvent : TrackingEvent {

    @SerialName("enabled")
    val isEnabled: Boolean

    @SerialName("state")
    val state: String

    /**
     * isEnabled is true only for ON, so PERMISSION_DENIED gives false together with the state
     * "nopermission".
     */
    constructor(status: BluetoothStatus, timestamp: ServerTime) : super(TrackingEventSource.APP, timestamp) {
        isEnabled = status == BluetoothStatus.ON
        state = when (status) {
            BluetoothStatus.ON -> "on"
            BluetoothStatus.OFF -> "off"
            BluetoothStatus.PERMISSION_DENIED -> "nopermission"
        }
    }

    /**
     * Equality and the hash use only state, so two events with the same state but different
     * timestamps are equal.
     */
    override fun equals(other: Any?): Boolean {
        return (other as? BluetoothStatusEvent)?.state == state
    }

    override fun hashCode(): Int {
        return state.hashCode()
    }

    companion object {
        fun of(context: Context, timestamp: ServerTime): BluetoothStatusEvent {
            val bluetoothPermissionChecker = BluetoothPermissionChecker(context)
            // Permission is checked first, so without scan permission the result is
            // PERMISSION_DENIED even when Bluetooth is enabled.
            val bluetoothStatus: BluetoothStatus =
                if (!bluetoothPermissionChecker.hasBluetoothScanPermission()) BluetoothStatus.PERMISSION_DENIED
                else if (bluetoothPermissionChecker.isBluetoothEnabled) BluetoothStatus.ON
                else BluetoothStatus.OFF
            return BluetoothStatusEvent(bluetoothStatus, timestamp)
        }
    }

}
