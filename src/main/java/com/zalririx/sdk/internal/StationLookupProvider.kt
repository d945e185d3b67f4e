/*
 * Assembles a StationLookupController from injected providers and resolves each dependency once
 * per get call. Nearby-station data comes from a NearbyStationMonitor. BLE-scan stations come from
 * a shared flow that feeds a StationDataSource, and the controller sits above both. After
 * construction the controller is registered as the position listener and set as the controller of
 * the data source and the monitor, so get returns a fully linked graph.
 */
package com.zalririx.sdk.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn

class StationLookupProvider(
    val module: SdkServiceFactory,
    val positionMonitorProvider: B4.b_2<PositionMonitor>,
    val stationHttpAdapterProvider: StationHttpAdapterFactory,
    val wallClockProvider: WallClockFactory,
    val lifeCycleMonitorProvider: B4.b_2<LifeCycleMonitor>,
    val bleFlowProvider: B4.b_2<BleScanController>,
    val sdkScopeProvider: B4.b_2<CoroutineScope>,
    val dispatcherProvider: DependencyProviderFactory,
    val stateChangeListenerProvider: B4.b_2<(Any?) -> Unit>,
    val stationLookupInformerProvider: B4.b_2<StationLookupInformer>
) : B4.b_2<StationLookupController> {

    override fun get(): StationLookupController {
        val positionMonitor = positionMonitorProvider.get()
        val stationHttpAdapter = stationHttpAdapterProvider.get()
        val wallClock = wallClockProvider.get()
        val lifeCycleMonitor = lifeCycleMonitorProvider.get()
        val bleScanController = bleFlowProvider.get()
        val sdkScope = sdkScopeProvider.get()
        val dispatcherProvider = this.dispatcherProvider.get()
        val stateChangeListener = stateChangeListenerProvider.get()
        val stationLookupInformer = stationLookupInformerProvider.get()

        val nearbyStationMonitor = NearbyStationMonitor(
            positionMonitor, stationHttpAdapter, lifeCycleMonitor, wallClock, sdkScope)

        val bleScanFlow = flow { collectBleScans(bleScanController) }

        // The flow is shared in the BLE controller's external scope. WhileSubscribed starts
        // scanning with the first subscriber and stops after the last one leaves, and a replay of
        // 0 gives late subscribers no earlier station.
        val bleStationFlow = StationFlowMapper(bleScanFlow).shareIn(
            bleScanController.externalScope,
            SharingStarted.WhileSubscribed(),
            0
        )

        val stationLookupDataSource = StationDataSource(
            bleStationFlow,
            stationHttpAdapter,
            lifeCycleMonitor,
            wallClock,
            sdkScope,
            dispatcherProvider
        )

        val stationLookupController = StationLookupController(
            nearbyStationMonitor,
            stationLookupDataSource,
            stationLookupInformer,
            wallClock,
            stateChangeListener
        )

        // The data source and monitor exist before the controller, so their back-references can
        // only be assigned after it is built.
        positionMonitor.addListener(stationLookupController)
        stationLookupDataSource.controller = stationLookupController
        nearbyStationMonitor.controller = stationLookupController

        return stationLookupController
    }
}
