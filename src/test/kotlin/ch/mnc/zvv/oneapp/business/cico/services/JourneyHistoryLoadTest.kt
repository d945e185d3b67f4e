package ch.mnc.zvv.oneapp.business.cico.services

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import appcontext.AppContext
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.CicoJourney
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException

// Loading the check-in history waits for the SDK's answer: a page of journeys is handed on as it
// comes, a network failure fails the load with the localized network text, and a journey asked
// for by id that the SDK does not know fails with "Not found".
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JourneyHistoryLoadTest {

    @Test
    fun loadsAPageOfJourneys() = runBlocking {
        val page = PagedContainer<JourneyV3>(null, emptyList())
        val loaded = suspendCancellableCoroutine { cont -> JourneysCallback(cont).onResult(page) }
        assertEquals(page, loaded)
    }

    @Test
    fun networkFailureFailsWithTheNetworkText() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        AppContext.context = context
        val failure = runCatching {
            suspendCancellableCoroutine<PagedContainer<JourneyV3>> { cont ->
                JourneysCallback(cont).onNetworkError(IOException("offline"))
            }
        }.exceptionOrNull()
        assertEquals(context.getString(R.string.app_common_displayed_error_network), failure?.message)
    }

    @Test
    fun unknownJourneyFailsAsNotFound() = runBlocking {
        val failure = runCatching {
            suspendCancellableCoroutine<CicoJourney> { cont -> JourneyV3ByIdCallback(cont).onResult(null) }
        }.exceptionOrNull()
        assertTrue(failure is Exception)
        assertEquals("Not found", failure?.message)
    }

    @Test
    fun historyJourneyTheSdkAnswersWithNullIsHandedOnAsNull() = runBlocking {
        // The history's loader drops a null journey; it must not wait for one forever.
        val loaded = withTimeout(2000) {
            suspendCancellableCoroutine<JourneyV3?> { cont -> JourneyHistoryDispatcher(cont, "j1").onResult(null) }
        }
        assertNull(loaded)
    }
}
