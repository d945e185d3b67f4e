/*
 * Three Bluetooth states, keeping a denied permission apart from Bluetooth being off.
 */
package com.zalririx.sdk.internal.domains

internal enum class BluetoothStatus {
    ON, OFF, PERMISSION_DENIED
}
