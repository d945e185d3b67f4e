package com.zalririx.sdk.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.channels.ProducerScope

/**
 * The broadcast actions a flow of broadcasts listens to, and the context it registers with.
 */
internal class ReceiverRegistry(
    val context: Context,
    val actions: Set<String>
)

/**
 * Passes each broadcast received for [registry] on to the flow's channel.
 */
internal class BroadcastReceiverAdapter(
    private val registry: ReceiverRegistry,
    private val scope: ProducerScope<Intent>
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action in registry.actions) scope.trySend(intent)
    }
}
