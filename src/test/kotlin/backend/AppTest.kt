package backend

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import androidx.work.Configuration
import ch.mnc.zvv.oneapp.api.hafas.Service
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.TestWorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import androidx.compose.runtime.CompositionLocal
import org.koin.compose.LocalKoinApplication
import org.koin.compose.LocalKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URLDecoder
import java.util.UUID
import ch.mnc.zvv.oneapp.fcm.ZVVFCMService
import host.views

/**
 * Base of the tests that run in the app as the manifest starts it (business.App and its Koin
 * wiring) against the local ticketing, timetable, chat, SwissPass sign-in and realtime stand-ins: starts them
 * once, and after each test closes the screens it left open, drops the timetable API built with the
 * test's Koin, and stops Koin, which the next test's App starts again.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            TicketingBackend.start()
            ChatService.start()
            SwissPassLogin.start()
            Realtime.start()
        }
    }

    /**
     * WorkManager as androidx.startup's provider sets it up on a phone (Robolectric starts no
     * providers): a new one for each test's App, with an in-memory store, running work in the app's
     * process (Robolectric's process has no name). Glance's widget updates run on it.
     */
    @Before
    fun startWorkManager() {
        val app = RuntimeEnvironment.getApplication()
        val configuration = Configuration.Builder().setDefaultProcessName(app.packageName).build()
        WorkManagerImpl.setDelegate(TestWorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor)))
    }

    @After
    fun stopApp() {
        closeScreens()
        Service.api = null
        stopKoin()
        forgetComposeKoin()
    }

    /**
     * Closes the screens the test left open, as leaving them does on a phone (pause, stop, destroy), and lets
     * the main looper run what their closing posts: their observers and their lifecycle and view-model work
     * end with them, so an answer a worker posts for them later does not run their code in the next test's
     * setup (Robolectric runs the main looper's leftovers there), where Koin is stopped.
     */
    private fun closeScreens() {
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        fun at(vararg stages: Stage) = stages.flatMap(monitor::getActivitiesInStage)
        with(InstrumentationRegistry.getInstrumentation()) {
            at(Stage.RESUMED).forEach(::callActivityOnPause)
            at(Stage.STARTED, Stage.PAUSED, Stage.RESTARTED).forEach(::callActivityOnStop)
            at(Stage.CREATED, Stage.STOPPED).forEach(::callActivityOnDestroy)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * koin-compose (koinInject, as the home screen uses it) keeps the first Koin it meets as its
     * composition locals' default for the whole JVM, where a phone has one App; each test's App
     * starts a new Koin, so the defaults are made to read the current one again.
     */
    @OptIn(KoinInternalApi::class)
    private fun forgetComposeKoin() {
        val holder = CompositionLocal::class.java.getDeclaredField("defaultValueHolder").apply { isAccessible = true }
        val lazyHolder = Class.forName("androidx.compose.runtime.LazyValueHolder").getConstructor(Function0::class.java)
        holder.set(LocalKoinScope, lazyHolder.newInstance({ GlobalContext.get().scopeRegistry.rootScope }))
        holder.set(LocalKoinApplication, lazyHolder.newInstance({ GlobalContext.get() }))
    }

    /**
     * The push id the app registers with the ticketing stand-in when FCM hands its messaging service
     * a new token (onNewToken), as on the device's first run.
     */
    fun pushId(): String {
        Robolectric.buildService(ZVVFCMService::class.java).create().get().onNewToken("fcm-" + UUID.randomUUID())
        // the registration ends within the test (its job is the service's, for every later one)
        idleUntil { ZVVFCMService.tokenUpdateJob?.isCompleted == true }
        return ZVVFCMService.pushId!!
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

    /** The Compose nodes [activity] shows, in every ComposeView of its window. */
    fun composeNodes(activity: Activity): List<SemanticsNode> =
        views(activity.window.decorView).filterIsInstance<RootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

    /** The texts of [activity]'s Compose nodes. */
    fun composeTexts(activity: Activity): List<String> = composeNodes(activity).mapNotNull(::text)

    /** Clicks the innermost clickable Compose node of [activity] that shows [text]. */
    fun clickCompose(activity: Activity, text: String) {
        composeNodes(activity).last { it.config.getOrNull(SemanticsActions.OnClick) != null && nodes(it).any { n -> text(n) == text } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun text(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }

    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
}
