/*
 * Reports connectivity both as a one-off check and as a flow of Boolean states; the connectivity
 * manager comes from getKoinDependency, not from the application passed in.
 */
package ch.mnc.zvv.oneapp.helpers;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import app.util.AppHelpers;

public final class NetworkMonitor {
    public final ConnectivityManager connectivityManager = AppHelpers.getKoinDependency(ConnectivityManager.class, null);
    /**
     * distinctUntilChanged drops repeated values, so collectors see a new value only when the
     * state flips.
     */
    public final kotlinx.coroutines.flow.Flow<Boolean> connectionState = kotlinx.coroutines.flow.FlowKt.distinctUntilChanged(kotlinx.coroutines.flow.FlowKt.callbackFlow(new NetworkStateFlowCoroutine(this,
            null)));

    public NetworkMonitor(Application application) {}

    /**
     * Returns false when getNetworkCapabilities yields null, and otherwise only when both
     * capabilities are present.
     */
    public final boolean isConnected() {
        ConnectivityManager connectivityManager = this.connectivityManager;
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        // 12: NET_CAPABILITY_INTERNET, 16: NET_CAPABILITY_VALIDATED
        return networkCapabilities != null && networkCapabilities.hasCapability(12)
                && networkCapabilities.hasCapability(16);
    }
}
