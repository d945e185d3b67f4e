package app.jsbridge

import android.app.Application
import com.ralderel.sdk.core.internal.utils.CoreState
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A web view's core module follows the application and device state until the controller removes
// and releases it; from then on neither list holds it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoreModuleTest {

    @Test
    fun aReleasedModuleLeavesTheStateListeners() {
        val module = object : CoreModule(null, null, null, null, arrayOf(), arrayOf()) {
            override fun handleEvent(obj: Any?, key: String?) {}
        }
        assertTrue(module in CoreState.activityTracker.listeners && module in CoreState.deviceStateMonitor.modules)
        module.release()
        assertFalse(module in CoreState.activityTracker.listeners || module in CoreState.deviceStateMonitor.modules)
    }
}
