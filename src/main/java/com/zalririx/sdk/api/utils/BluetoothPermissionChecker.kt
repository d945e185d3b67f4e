package com.zalririx.sdk.api.utils

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/** Whether the app may scan for beacons, and whether Bluetooth is on. */
class BluetoothPermissionChecker(private val context: Context) {

    /** Android 12 and later need BLUETOOTH_SCAN; before that a scan needs fine location. */
    private val scanPermissions: List<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            listOf(Manifest.permission.BLUETOOTH_SCAN)
        } else {
            listOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }

    val isBluetoothEnabled: Boolean
        get() = context.getSystemService(BluetoothManager::class.java)?.adapter?.isEnabled == true

    fun missingPermissions(): Set<String> =
        scanPermissions.filter { ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED }.toSet()

    fun hasBluetoothScanPermission(): Boolean = missingPermissions().isEmpty()
}
