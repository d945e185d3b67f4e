package com.zalririx.sdk.internal

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel

/**
 * The scan callback of a BLE flow: every scan result goes to the flow's channel.
 */
internal class ExchangeResult(private val channel: ProducerScope<*>) : ScanCallback() {
    override fun onScanResult(callbackType: Int, result: ScanResult) {
        @Suppress("UNCHECKED_CAST")
        (channel as SendChannel<ScanResult>).trySend(result)
    }

    override fun onBatchScanResults(results: MutableList<ScanResult>) {
        results.forEach { onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, it) }
    }

    override fun onScanFailed(errorCode: Int) {
        DebugConfig.log("BleFlow", "scan failed: $errorCode")
    }
}

/**
 * Follows Bluetooth being switched on and off: keeps the BluetoothDisabled warning in step and
 * restarts or stops the scan.
 */
internal class BluetoothStateReceiver(
    private val controller: BleScanController,
    private val callback: ExchangeResult
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
            BluetoothAdapter.STATE_ON -> {
                controller.warningManager.remove(setOf(JourneyTracking.Warning.BluetoothDisabled))
                BleFlowCollector.updateScan(controller, callback)
            }
            BluetoothAdapter.STATE_OFF -> {
                controller.warningManager.add(setOf(JourneyTracking.Warning.BluetoothDisabled))
                BleFlowCollector.stopScan(controller, callback)
            }
        }
    }
}

/** The recover action of a missing-permissions warning: checks the permissions again and scans. */
internal class RestartScanCallback(
    private val controller: BleScanController,
    private val callback: ExchangeResult
) : () -> Unit {
    override fun invoke() = BleFlowCollector.updateScan(controller, callback)
}

/** The recover action of a changed missing-permissions warning: stops the scan. */
internal class StopScanCallback(
    private val controller: BleScanController,
    private val callback: ExchangeResult
) : () -> Unit {
    override fun invoke() = BleFlowCollector.stopScan(controller, callback)
}
