/*
 * Turns Android network callbacks into updates for one of three consumers, chosen by an integer
 * kind at construction: a Boolean producer channel, a ConnectivityObserver, or a WorkManager
 * ConstraintTracker of NetworkState. For the tracker, each lost network or capability change
 * recomputes a NetworkState, either from the capabilities passed in (API 28 and up) or from the
 * active network, which is read through a lazily resolved ConnectivityManager. The target must
 * match the kind, since each branch casts it unchecked.
 */
package ch.mnc.zvv.oneapp.helpers

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import androidx.work.Logger
import androidx.work.impl.constraints.NetworkState
import app.database.ConnectivityObserver
import kotlinx.coroutines.channels.ProducerScope
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.core.net.ConnectivityManagerCompat
import app.util.AppHelpers

/** The tag WorkManager's network tracker logs under. */
private val TAG = Logger.tagWithPrefix("NetworkStateTracker")

/** The state of the active network, read the way WorkManager's network tracker reads it. */
@Suppress("DEPRECATION")
private fun getActiveNetworkState(connectivityManager: ConnectivityManager): NetworkState {
    // activeNetworkInfo is null when no network is active, which makes both connected and
    // not-roaming false below.
    val info = connectivityManager.activeNetworkInfo
    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
    // Null capabilities, meaning no active network, count as not validated.
    val validated = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
    return NetworkState(
        info != null && info.isConnected,
        validated,
        ConnectivityManagerCompat.isActiveNetworkMetered(connectivityManager),
        info != null && !info.isRoaming
    )
}

/**
 * Network callback shared by several observers; [kind] selects what happens:
 * 0 posts availability to a producer channel, 1 forwards it to a [ConnectivityObserver],
 * any other value reports capability changes and lost connections to a [ConstraintTracker].
 */
class NetworkStateCallback(
    private val target: Any,
    private val kind: Int,
) : ConnectivityManager.NetworkCallback() {

    /**
     * Resolved from Koin on first use, and only the tracker branches read it, so kinds 0 and 1
     * never load it.
     */
    private val connectivityManager: ConnectivityManager by lazy { AppHelpers.getKoinDependency(ConnectivityManager::class.java) }

    override fun onAvailable(network: Network) {
        when (kind) {
            // trySend does not suspend: if the channel cannot take the value, it is dropped rather
            // than blocking the callback thread.
            0 -> ((target as ProducerScope<Boolean>).trySend(true))
            1 -> ConnectivityObserver.updateOnlineState(target as ConnectivityObserver, network, true)
            else -> super.onAvailable(network)
        }
    }

    override fun onLost(network: Network) {
        when (kind) {
            0 -> ((target as ProducerScope<Boolean>).trySend(false))
            1 -> ConnectivityObserver.updateOnlineState(target as ConnectivityObserver, network, false)
            else -> {
                // Any kind other than 0 or 1 lands here and re-reads the active network rather
                // than the lost one, which may not be the active one.
                Logger.get().debug(TAG, "Network connection lost")
                    (target as ConstraintTracker<NetworkState>).state = getActiveNetworkState(connectivityManager)

            }
        }
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        when (kind) {
            // Only kind 2 handles capability changes, so a kind of 3 or more updates the tracker
            // on loss but never on capability changes.
            2 -> {
                Logger.get().debug(TAG, "Network capabilities changed: $networkCapabilities")
                val constraints =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                        // Metered is the negation of NOT_METERED, so a network holding NOT_METERED
                        // gives metered false, while the last field takes NOT_ROAMING directly.
                        NetworkState(

                            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET),

                            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED),

                            !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED),

                            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING)
                        )
                    }
                    else{
                        getActiveNetworkState(connectivityManager)
                    }
                (target as ConstraintTracker<NetworkState>).state = constraints
            }
            else -> super.onCapabilitiesChanged(network, networkCapabilities)
        }
    }
}
