package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.events.PositionEvent

/**
 * Sees every position the monitor accepted, with the provider type it came from, and may switch
 * the monitor to another provider type.
 */
internal interface PositionProviderStrategyBase {
    fun handlePosition(event: PositionEvent, providerType: PositionProviderType)
}

/**
 * The single-provider strategy: the monitor keeps its provider.
 */
internal class DefaultPositionStrategyHandler : PositionProviderStrategyBase {
    override fun handlePosition(event: PositionEvent, providerType: PositionProviderType) = Unit
}
