package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.services.tracking.domain.TrackerData

/** Records a heartbeat into the active tracker's sink while it runs. */
internal interface HeartbeatMonitor {
    fun start(sink: DataEventSink)

    fun stop()
}

/** Warns the traveller of a checkout that seems forgotten while the tracker runs. */
internal interface CheckoutWarningMonitor {
    fun start(trackerData: TrackerData)

    fun stop()
}

/**
 * The SDK parts the trackers manager hands to the processor and that neither calls yet; the SDK's
 * factory supplies them.
 */
internal interface SensorDataFeatureProcessor

internal interface TrackingParametersAdapter

internal interface MotionDataVersionRepository

internal interface BackgroundRestrictionMonitor

internal interface DeviceInfo
