package com.zalririx.sdk.internal.adapters.json

import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.internal.CompatibilityRestSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Describes how compatible this SDK version is with the service */
@Serializable(CompatibilityRestSerializer::class)
enum class CompatibilityRest {
  /** SDK is compatible with all features */
  @SerialName("latest") LATEST,
  /** SDK is compatible with all features, but is not the latest version */
  @SerialName("old") OLD,
  /** SDK is no longer supported and cannot start tracking */
  @SerialName("unsupported") UNSUPPORTED,
  /** Information about the compatibility is not available. Allow SDK to work as usual. */
  UNKNOWN,
  /**
   * There was an error during processing to determine the compatibility. Allow SDK to work as usual.
   */
  ERROR;

  /**
   * Only UNSUPPORTED blocks tracking; UNKNOWN and ERROR map to null, so an unavailable or failed
   * compatibility check never stops the SDK.
   */
  fun toNotReadyReason(): JourneyTracking.NotReadyReason? {
    // No else branch: adding a constant breaks compilation until it is mapped here.
    return when (this) {
      LATEST,
      OLD,
      UNKNOWN,
      ERROR -> null
      UNSUPPORTED -> JourneyTracking.NotReadyReason.EXPIRED_CLIENT
    }
  }
}
