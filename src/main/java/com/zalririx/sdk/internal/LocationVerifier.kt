package com.zalririx.sdk.internal

import android.location.Location
import android.os.Build
import com.zalririx.sdk.internal.domains.LocationProvider

/**
 * Decides which positions count: mocked positions only when allowed, and only mocked ones when
 * the SDK runs on simulated positions.
 */
internal class LocationVerifier(
    val mockLocationsAllowed: Boolean,
    val mockLocationsOnly: Boolean,
) {
    companion object {
        /** A position from a mock provider is MOCK; every other one came from the fused provider. */
        @Suppress("DEPRECATION")
        fun resolveProvider(location: Location): LocationProvider {
            val mocked = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) location.isMock else location.isFromMockProvider
            return if (mocked) LocationProvider.MOCK else LocationProvider.GOOGLE_MAPS_API
        }
    }
}
