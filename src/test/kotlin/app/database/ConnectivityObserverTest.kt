/*
 * Checks that ConnectivityObserver passes each online state it is given for a network to its
 * callback, in order. Robolectric's shadow ConnectivityManager is cleared and then given one
 * connected Wi-Fi network. The static updateOnlineState is called with true and then false, and
 * the callback must have reported exactly those two values.
 */
package app.database

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConnectivityObserverTest {

    @Test
    fun reportsTheOnlineStateOfTheNetworkThatChanged() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val shadow = shadowOf(connectivityManager)
        // Clearing drops the networks Robolectric provides by default, so the test network is the
        // only one known.
        shadow.clearAllNetworks()
        val network = ShadowNetwork.newInstance(7)
        shadow.addNetwork(network, ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val reported = mutableListOf<Boolean>()
        // The callback records every report, so a duplicate or extra report would fail the list
        // comparison.
        val observer = ConnectivityObserver(connectivityManager) { online -> reported.add(online) }

        ConnectivityObserver.updateOnlineState(observer, network, true)
        ConnectivityObserver.updateOnlineState(observer, network, false)
        observer.shutdown()

        assertEquals(listOf(true, false), reported)
    }
}
