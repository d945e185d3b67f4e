/*
 * Applies the user's client options to the location components: it sets the verifier's override
 * and mock flags, may force the position monitor onto the FAKE strategy, and may raise two monitor
 * flags. It then passes any additional community ids to the listeners. The location steps run only
 * when a provider holder exists.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.UserClientOption
import com.zalririx.sdk.internal.domains.user.UserDetailsImpl

internal class CommunityOptionsApplier(
    private val userController: UserController,
    private val userDetails: UserDetailsImpl,
){
    internal fun applyOptions() {
        userController.userProviderHolder?.also { providerHolder ->
            val clientOptions = userDetails.clientOptions() ?: emptySet()
            // Branches are tested in order, so when mockLocations and mixedLocations are both
            // present, mockLocations wins and mockAll is true.
            when {
                clientOptions.contains(UserClientOption.of("mockLocations")) -> {
                    providerHolder.locationVerifier.apply {
                        overrideEnabled = true
                        mockAll = true
                    }
                }
                clientOptions.contains(UserClientOption.of("mixedLocations")) -> {
                    providerHolder.locationVerifier.apply {
                        overrideEnabled = true
                        mockAll = false
                    }
                }
                else -> {
                    providerHolder.locationVerifier.apply {
                        overrideEnabled = false
                        mockAll = false
                    }
                }
            }

            if (clientOptions.contains(UserClientOption.of("testLocations"))) {
                (providerHolder.positionMonitor as PositionMonitor).also {
                    val newStrategy = PositionStrategyType.FAKE
                    // Once the monitor is already on FAKE, a repeated call does nothing here;
                    // otherwise the handler is replaced before the provider type is switched and
                    // the strategy recorded.
                    if (it.strategy != newStrategy) {
                        val handlerFactory = it.positionStrategyHandlerFactory
                        it.positionStrategyHandler = when (newStrategy) {
                            PositionStrategyType.MIXED -> MixedPositionStrategyHandler(
                                handlerFactory.mixedStrategyConfig,
                                handlerFactory.positionProviderFactory,
                                handlerFactory.serverClock,
                                handlerFactory.coroutineScope,
                                handlerFactory.switchPositionProviderTypeCallback,
                            )
                            else -> SimplePositionStrategyHandler()
                        }
                        it.switchProviderType(newStrategy.providerType)
                        it.strategy = newStrategy
                    }
                }
            }

            // Both flags are only ever set to true here; leaving the option out keeps the
            // monitor's current value.
            if (clientOptions.contains(UserClientOption.of("sendAllLocations"))) {
                (providerHolder.positionMonitor as PositionMonitor).deliverAllPositions.set(true)
            }

            if (clientOptions.contains(UserClientOption.of("useLocationElapsedTime"))) {
                (providerHolder.positionMonitor as PositionMonitor).isStarted.set(true)
            }
        }

        // This runs even without a provider holder, and every listener gets the same id
        // collection.
        userDetails.additionalCommunityIds?.also { ids ->
            userController.communityIdsListeners?.forEach { listener ->
                listener.onNewCommunityIds(ids)
            }
        }
    }
}
