package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.events.PositionEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The mixed strategy's settings; the SDK's factory supplies them, nothing here reads them yet. */
internal class MixedStrategyConfig

/**
 * The mixed strategy: the monitor starts on the platform provider; when no usable platform
 * position arrives for 60 s ([FusedLocationTimeoutTask]), it is switched to the fused provider.
 */
internal class MixedPositionProvider(
    val dataEventListener: DataEventSink?,
    strategyConfig: MixedStrategyConfig,
    val serverClock: ServerClock,
    private val sdkScope: CoroutineScope,
    private val switchCallback: SwitchPositionProviderTypeCallback?,
) : PositionProviderStrategyBase {
    var timeoutJob: Job? = null

    val onProviderTypeChanged: (PositionProviderType) -> Unit = { type ->
        switchCallback?.switchProviderType(type)
    }

    override fun handlePosition(event: PositionEvent, providerType: PositionProviderType) {
        if (providerType != PositionProviderType.PLATFORM) return
        timeoutJob?.cancel()
        timeoutJob = sdkScope.launch { FusedLocationTimeoutTask(this@MixedPositionProvider)() }
    }
}

/**
 * What the position monitor needs to build its strategy handler; the event sink follows the
 * active tracker.
 */
internal class PositionStrategyHandlerFactory(
    val strategyConfig: MixedStrategyConfig,
    val serverClock: ServerClock,
    val sdkScope: CoroutineScope,
) {
    var eventSink: DataEventSink? = null

    var switchPositionProviderTypeCallback: SwitchPositionProviderTypeCallback? = null
}
