package com.zalririx.sdk.internal.domains

/**
 * Enum to discriminate status of a location provider
 */
internal enum class PositionProviderStatus {
    ENABLED,
    DISABLED,
    FAILED,
    NO_PERMISSION,
    RESOLUTION_REQUIRED,
    SETTINGS_CHANGE_UNAVAILABLE
}
