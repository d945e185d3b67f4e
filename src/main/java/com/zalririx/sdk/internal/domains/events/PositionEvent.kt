/*
 * Records one location fix as an app-sourced tracking event, serialized under the "position" tag.
 * ofGpsProvider builds the event from an Android Location and stores the coordinates in GeoJSON
 * order, longitude first. The latitude and longitude getters read them back by index. normalize
 * makes a copy that drops the provider and keeps only whether that provider was MOCK.
 */
package com.zalririx.sdk.internal.domains.events

import android.location.Location
import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.internal.EventTimestamp
import com.zalririx.sdk.internal.LocationVerifier
import com.zalririx.sdk.internal.domains.LocationProvider
import com.zalririx.sdk.internal.domains.TrackingEventSource
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("position")
@Serializable
internal class PositionEvent : TrackingEvent {
  /**
   * The serializer for this field is looked up at runtime from the contextual serializers
   * registered with the format.
   */
  @Contextual
  val position: GeoJsonPoint
  val provider: LocationProvider?
  val accuracy: Float
  val altitude: Double?
  val altitudeAccuracy: Float?
  val simulated: Boolean?
  val producedByAccessory: Boolean?

  constructor(
    position: GeoJsonPoint,
    provider: LocationProvider?,
    accuracy: Float,
    altitude: Double?,
    altitudeAccuracy: Float?,
    timestamp: EventTimestamp,
  ) : super(TrackingEventSource.APP, timestamp) {
    this.position = position
    this.provider = provider
    this.accuracy = accuracy
    this.altitude = altitude
    this.altitudeAccuracy = altitudeAccuracy
    // New events leave both flags null; only the copy constructor sets them.
    this.simulated = null
    this.producedByAccessory = null
  }

  companion object {
    @JvmStatic
    fun ofGpsProvider(
      location: Location,
      timestamp: EventTimestamp,
      locationVerifier: LocationVerifier,
    ) = with(location) {
      PositionEvent(
        GeoJsonPoint.create(this.longitude, this.latitude),
        LocationVerifier.resolveProvider(this),
        accuracy,
        altitude,
        verticalAccuracyMeters,
        timestamp,
      )
    }
  }

  val latitude: Double
    get() {
      // GeoJSON puts longitude first, so index 1 is the latitude.
      return position.coordinates()[1]
    }

  val longitude: Double
    get() {
      return position.coordinates()[0]
    }

  /**
   * Returns the distance in meters. With a one-element array, Location.distanceBetween fills only
   * the distance slot.
   */
  fun distanceBetween(endPoint: PositionEvent): Float {
    val resultArray = FloatArray(1)

    Location.distanceBetween(
      latitude,
      longitude,
      endPoint.latitude,
      endPoint.longitude,
      resultArray,
    )

    return resultArray[0]
  }

  fun isLocationMocked(): Boolean = provider == LocationProvider.MOCK

  // Copy without the provider; a mock provider survives only as the simulated flag.
  constructor(event: PositionEvent) : super(
    event.source,
    event.timestamp,
    event.clockSource,
    event.deviceTimestamp,
  ) {
    position = event.position
    accuracy = event.accuracy
    altitude = event.altitude
    altitudeAccuracy = event.altitudeAccuracy
    provider = null
    // If the original provider was MOCK, this is true; any other provider or null gives false.
    simulated = LocationProvider.MOCK == event.provider
    producedByAccessory = false
  }

  fun normalize() = PositionEvent(this)
}
