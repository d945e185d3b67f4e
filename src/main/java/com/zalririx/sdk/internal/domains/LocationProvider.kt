/*
 * Location provider kinds. The enum is read and written by LocationProviderSerializer, not by the
 * default enum serializer; SerialName gives each constant's name.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.LocationProviderSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = LocationProviderSerializer::class)
internal enum class LocationProvider {
    @SerialName("unknown")
    UNKNOWN,
    @SerialName("mock")
    MOCK,
    @SerialName("gmaps")
    GOOGLE_MAPS_API;
}
