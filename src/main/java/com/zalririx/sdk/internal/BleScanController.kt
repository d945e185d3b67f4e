package com.zalririx.sdk.internal

import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.content.Context
import android.util.Log
import com.zalririx.sdk.api.utils.BluetoothPermissionChecker
import kotlinx.coroutines.CoroutineScope

/**
 * Holds what is needed for BLE scanning.
 *
 * @param context the context for BLE operations.
 * @param externalScope the external coroutine scope.
 * @param bluetoothPermissionChecker the checker for Bluetooth permission.
 * @param warningManager the manager for Bluetooth-related warnings.
 */
internal class BleScanController(
    val context: Context,
    val externalScope: CoroutineScope,
    val bluetoothPermissionChecker: BluetoothPermissionChecker,
    val warningManager: WarningManager
) {
    /**
     * Returns the [BluetoothLeScanner] instance from the context if it exists.
     *
     * @param context the function's [Context].
     *
     * @return the [BluetoothLeScanner] instance from the context if it exists. Otherwise null.
     */
    fun getBleScanner(context: Context): BluetoothLeScanner? {
        try {
            // The cast throws when no Bluetooth service is returned; the catch below turns that
            // into null.
            val manager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            // The adapter is null on devices without Bluetooth, and Android returns a null LE
            // scanner while Bluetooth is off.
            return manager.adapter?.bluetoothLeScanner
        } catch (e: Exception) {
            if (DebugConfig.enabled) Log.d("BleFlow", "bleScanner exception", e)
        }
        // Any failure yields null, which callers treat as having no scanner.
        return null
    }
}
