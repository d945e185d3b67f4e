/*
 * Feeds connectivity as Booleans into a channel producer. It registers a kind-0
 * NetworkStateCallback for any network, sends the current state once, and then suspends until the
 * channel closes, when it unregisters the callback.
 */
package ch.mnc.zvv.oneapp.helpers

import android.net.NetworkRequest
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlin.coroutines.Continuation

/**
 * android.net.ConnectivityManager の NetworkCallback を Flow 化
 */

internal suspend fun NetworkMonitor.runNetworkStateFlow(producer: ProducerScope<Boolean>) {
    val networkCallback = NetworkStateCallback(producer, 0)
    // Registered before the initial read, so a change between the two still reaches the channel.
    connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), networkCallback);
    // The first value also counts a connecting network as online.
    val isConnected = connectivityManager.activeNetworkInfo?.isConnectedOrConnecting == true
    producer.trySend(isConnected);
    producer.awaitClose {
        connectivityManager.unregisterNetworkCallback(networkCallback);
    }
}

/** The producer block of [NetworkMonitor.connectionState]. */
class NetworkStateFlowCoroutine(
    private val monitor: NetworkMonitor,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (ProducerScope<Boolean>) -> Unit {
    override suspend fun invoke(producer: ProducerScope<Boolean>) = monitor.runNetworkStateFlow(producer)
}
