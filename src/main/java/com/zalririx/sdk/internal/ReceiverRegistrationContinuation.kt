/*
 * Exposes broadcasts for the registry's actions as a cold flow. Collecting it registers a
 * non-exported receiver adapter, built from the registry and the flow's producer scope, for every
 * listed action. Closing the flow unregisters it.
 */
package com.zalririx.sdk.internal

import android.content.IntentFilter
import androidx.core.content.ContextCompat
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

internal suspend fun ReceiverRegistry.awaitReceiver() = callbackFlow {
    val receiverAdapter = BroadcastReceiverAdapter(this@awaitReceiver, this)

    ContextCompat.registerReceiver(
        context, receiverAdapter,
        IntentFilter().apply {
            actions.forEach { action ->
                addAction(action)
            }
        },
        ContextCompat.RECEIVER_NOT_EXPORTED
    )

    // Runs when the collector is cancelled or the channel closes; an unregister error is only
    // logged, so closing never throws.
    awaitClose {
        try {
            context.unregisterReceiver(receiverAdapter)
        } catch (e: Exception) {
            DebugConfig.debug("FlowReceiver", "error unregistering the receiver: ${e.message}")
        }
    }
}
