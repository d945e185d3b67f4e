package backend

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URLDecoder

/**
 * Base of the tests that run in the app as the manifest starts it (business.App and its Koin
 * wiring) against the local ticketing stand-in: starts the stand-in once, and after each test drops
 * the backends' test answers and stops Koin, which the next test's App starts again.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            TicketingBackend.start()
        }
    }

    @After
    fun stopApp() {
        TicketingBackend.answers.clear()
        HafasBackend.answers.clear()
        stopKoin()
    }

    /** Lets the main looper run until [done] holds (at most about five seconds). */
    fun idleUntil(done: () -> Boolean) = repeat(500) {
        if (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Runs [block] off the main thread while the main looper runs, for code that posts to it. */
    fun onMainLooper(block: suspend () -> Unit) {
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        repeat(3000) {
            if (!job.isCompleted) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
        runBlocking { job.await() }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The form the app last sent with [call] to the ticketing stand-in, decoded, less the device id
     * (me) and the language that every call carries.
     */
    fun sentForm(call: String): Map<String, String>? = TicketingBackend.received[call]?.split("&")
        ?.associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        ?.minus(listOf("me", "language"))
}
