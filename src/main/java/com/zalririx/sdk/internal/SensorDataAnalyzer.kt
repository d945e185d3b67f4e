package com.zalririx.sdk.internal

/**
 * Analyzes the sensor data provided by SensorDataCollector using time- and frequency-domain calculators.
 */
internal class SensorDataAnalyzer(
    private val sensorDataCollector: SensorDataCollector,
    private val timeDomainCalculator: Callback,
    private val frequencyDomainCalculator: Callback,
    private val serverClock: ServerClock,
) : SensorDataSource {

    /**
     * Null at construction, so no collection job exists until one is assigned.
     */
    private var collectionJob: CollectionJob? = null
}
