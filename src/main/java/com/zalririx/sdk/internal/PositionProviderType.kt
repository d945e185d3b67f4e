package com.zalririx.sdk.internal

/**
 * Where positions come from: the fused provider of Play services, the platform's location
 * manager, or test positions.
 */
internal enum class PositionProviderType {
    FUSED,
    PLATFORM,
    FAKE,
}

/**
 * Which provider the position monitor uses; MIXED starts on the platform provider and falls back
 * to the fused one.
 */
internal enum class PositionStrategyType(val providerType: PositionProviderType) {
    FUSED(PositionProviderType.FUSED),
    MIXED(PositionProviderType.PLATFORM),
    FAKE(PositionProviderType.FAKE),
}

internal interface SwitchPositionProviderTypeCallback {
    fun switchProviderType(newProviderType: PositionProviderType?)
}
