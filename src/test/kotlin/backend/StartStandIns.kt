package backend

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Starts the realtime stand-in before the first test: the app reads its address (viadi.baseUrl,
 * viadi.realtimeUrl) once, when the first test's App sets up the realtime SDK, whichever test that is.
 */
class StartStandIns : RunListener() {
    override fun testRunStarted(description: Description?) {
        Realtime.start()
    }
}
