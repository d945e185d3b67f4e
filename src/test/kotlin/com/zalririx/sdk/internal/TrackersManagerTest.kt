/*
 * Builds a TrackersManager mostly from proxy stubs, plus real helper objects sharing one
 * Unconfined scope. It starts and stops the tracking service, counting the listeners kept by the
 * stubbed LifeCycleMonitor. That count must be one while the service runs and zero after.
 */
package com.zalririx.sdk.internal

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

// The trackers manager listens to the app's lifecycle while its tracking service runs.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackersManagerTest {

    /**
     * Shared by every stub: a call named register or unregister on any stubbed interface changes
     * this list, not only the lifecycle monitor's.
     */
    private val listeners = mutableListOf<Any?>()

    // An interface whose calls do nothing, except the lifecycle monitor's, which keeps its listeners.
    private inline fun <reified T> stub(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        when (method.name) {
            "register" -> listeners.add(args[0])
            "unregister" -> listeners.remove(args[0])
        }
        // Every call returns null; for a method with a primitive return type, Proxy turns that
        // into a NullPointerException.
        null
    } as T

    @Test
    fun theLifecycleListenerIsRegisteredWhileTheTrackingServiceRuns() {
        // Coroutines launched on an Unconfined scope start at once on the calling thread, and the
        // scope is cancelled at the end.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // One clock stub is shared by the position strategy factory and the manager.
        val clock = stub<ServerClock>()
        // The same WarningManager goes to LocationOutdatedManager and to the manager.
        val warnings = WarningManager()
        val manager = TrackersManager(
            ApplicationProvider.getApplicationContext(), stub(), stub(), stub(), TrackingMonitors(emptyList()),
            emptyFlow(), stub(), stub(), LocationOutdatedManager(warnings, Ticker(scope), scope, DispatcherProvider()),
            warnings, stub(), PositionStrategyHandlerFactory(MixedStrategyConfig(), clock, scope), clock, stub(),
            MutableSharedFlow(), TrackerActiveMonitor(scope), stub(), stub(), stub(), stub<LifeCycleMonitor>(), stub(),
            stub(), {}, stub(), CoroutineBridge(scope), TrackersManagerState.IDLE,
        )

        manager.startTrackingService()
        // Starting the service registers exactly one listener.
        assertEquals(1, listeners.size)

        manager.stopTrackingService()
        // Stopping must unregister that same listener; removal matches by equals.
        assertEquals(0, listeners.size)
        scope.cancel()
    }
}
