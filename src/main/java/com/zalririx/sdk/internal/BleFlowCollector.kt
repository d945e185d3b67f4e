/*
 * Ties a BLE scan to a channel's lifetime. collect sets the Bluetooth-disabled warning, registers
 * a Bluetooth state receiver, starts scanning and waits for the channel to close, then stops the
 * scan and unregisters the receiver. The companion's updateScan either starts a low-power scan or
 * records a missing-permissions warning and stops scanning. The same controller and callback are
 * handed to the receiver and to RestartScanCallback. One ExchangeResult serves as the scan
 * callback for both start and stop, because Android only stops a scan when given the callback it
 * was started with.
 */
package com.zalririx.sdk.internal

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.content.IntentFilter
import android.util.Log
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Runs a BLE scan whose results are delivered through a [ProducerScope] channel and keeps the
 * Bluetooth related warnings up to date.
 *
 * @param controller holds the context, permission checker and warning manager used for scanning.
 */
internal class BleFlowCollector(private val controller: BleScanController) {

    /**
     * Updates the Bluetooth warnings, registers for Bluetooth state changes, starts scanning and
     * suspends until [channel] is closed, then stops scanning and unregisters the receiver.
     *
     * @param channel the channel the scan results are sent to.
     */
    suspend fun collect(channel: ProducerScope<*>) {
        // This single callback instance is shared by startScan, stopScan and the receiver, so any
        // stop matches the scan it started.
        val callback = ExchangeResult(channel)
        val receiver = BluetoothStateReceiver(controller, callback)

        // Brings the disabled warning in line with the adapter state at start, since no
        // state-change broadcast arrives for a state that already holds.
        if (controller.bluetoothPermissionChecker.isBluetoothEnabled) {
            controller.warningManager.remove(
                setOf(JourneyTracking.Warning.BluetoothDisabled)
            )
        } else {
            controller.warningManager.add(
                setOf(JourneyTracking.Warning.BluetoothDisabled)
            )
        }
        // Registered before scanning starts and unregistered only in the awaitClose cleanup.
        controller.context.registerReceiver(
            receiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        )
        DebugConfig.log("BleFlow", "registerReceiver")

        // When permissions are missing, this adds or refreshes the warning and calls stopScan
        // instead of starting.
        updateScan(controller, callback)
        // Suspends until the channel is closed or cancelled, and the cleanup then stops the scan
        // before unregistering.
        channel.awaitClose { unregisterStateReceiver(controller, receiver, callback) }
    }

    companion object {
        /**
         * Keeps at most one missing-permissions warning, found by type, in line with the current
         * permission set, then starts or stops scanning to match.
         */
        fun updateScan(controller: BleScanController, callback: ExchangeResult) {
            // Takes the first BluetoothMissingPermissions warning present, or null when there is
            // none.
            val missingPermissionsWarning = (
                controller.warningManager.warnings.toList()
                    .filterIsInstance<JourneyTracking.Warning.BluetoothMissingPermissions>()
            ).firstOrNull()

            val missingPermissions = controller.bluetoothPermissionChecker.missingPermissions()
            // An empty set means nothing is missing, so any old warning is dropped and a scan
            // starts.
            if (missingPermissions.isEmpty()) {
                if (missingPermissionsWarning != null) {
                    controller.warningManager.remove(
                        setOf(missingPermissionsWarning)
                    )
                }
                // Low-power mode uses less battery but reports results with more latency.
                val settings = ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
                    .build()
                // Apple manufacturer id with the iBeacon type and length prefix
                val filter = ScanFilter.Builder()
                    .setManufacturerData(0x4C, byteArrayOf(0x02, 0x15))
                    .build()
                // Start scanning
                val bleScanner = controller.getBleScanner(controller.context)
                // This is a no-op when getBleScanner returns null, which happens when the adapter
                // is null or the service lookup throws.
                bleScanner?.startScan(listOf(filter), settings, callback)
            } else {
                // With no warning yet, one is added that carries the missing set and a
                // RestartScanCallback bound to this controller and callback.
                if (missingPermissionsWarning == null) {
                    controller.warningManager.add(
                        setOf(
                            JourneyTracking.Warning.BluetoothMissingPermissions(
                                missingPermissions, RestartScanCallback(controller, callback)
                            )
                        )
                    )
                } else if (missingPermissionsWarning.permissions != missingPermissions) {
                    // If the set changed, for example from two missing permissions to one, the
                    // warning is replaced. An equal set leaves the existing warning untouched.
                    controller.warningManager.remove(
                        setOf(missingPermissionsWarning)
                    )
                    controller.warningManager.add(
                        setOf(
                            JourneyTracking.Warning.BluetoothMissingPermissions(
                                missingPermissions, RestartScanCallback(controller, callback)
                            )
                        )
                    )
                }
                // Stop scanning
                stopScan(controller, callback)
            }
        }

        /**
         * Looks the scanner up again on each call instead of caching it, and a null scanner makes
         * this a no-op.
         */
        fun stopScan(controller: BleScanController, callback: ExchangeResult) {
            val bleScanner = controller.getBleScanner(controller.context)
            bleScanner?.stopScan(callback)
        }

        fun unregisterStateReceiver(
            controller: BleScanController, receiver: BluetoothStateReceiver, callback: ExchangeResult
        ) {
            stopScan(controller, callback)
            // unregisterReceiver throws when the receiver is not registered. The exception is
            // caught and is only logged when debug logging is enabled.
            try {
                controller.context.unregisterReceiver(receiver)
            } catch (e: Exception) {
                if (DebugConfig.enabled) Log.e("BleFlow", "unregister Bluetooth receiver", e)
            }
        }
    }
}
