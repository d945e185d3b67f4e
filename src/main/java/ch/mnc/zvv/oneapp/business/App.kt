/*
 * Starts the process-wide services when the application is created and reacts to the whole process
 * moving between foreground and background. onCreate starts Koin first, because the fields
 * delegated to inject() resolve lazily from it. It then sets up crash reporting, the user agent,
 * the client identification and the locale before launching four startup coroutines. Process
 * lifecycle callbacks register the class on EventBus only between onStart and onStop, so ticket
 * and snackbar events are handled only in that window. The same callbacks launch refresh and
 * foreground work on each start and resume.
 */
package ch.mnc.zvv.oneapp.business

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.ApplicationExitInfo
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import appcontext.AppContext
import appinfo.AppInfo
import base.BaseApplication
import app.api.interceptor.ApiClient
import app.compose.util.getInstallationId
import ch.mnc.zvv.oneapp.business.cico.services.CicoSessionState
import ch.mnc.zvv.oneapp.business.cico.services.ZalririxConfigurationAction
import ch.mnc.zvv.oneapp.business.common.ResumeHandler
import ch.mnc.zvv.oneapp.extensions.LocaleUtils
import ch.mnc.zvv.oneapp.extensions.applicationScope
import ch.mnc.zvv.oneapp.extensions.ioDispatcher
import ch.mnc.zvv.oneapp.extensions.registerSafely
import ch.mnc.zvv.oneapp.extensions.unregisterSafely
import ch.mnc.zvv.oneapp.fcm.ZVVFCMService
import ch.mnc.zvv.oneapp.helpers.AppMovedToBackgroundEvent
import ch.mnc.zvv.oneapp.helpers.AppMovedToForegroundEvent
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.helpers.MessageReceiver
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.helpers.SnackbarBusAction
import ch.mnc.zvv.oneapp.helpers.SnackbarMessageEvent
import ch.mnc.zvv.oneapp.helpers.StringPreference
import ch.mnc.zvv.oneapp.helpers.sharedPreferences
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import ch.mnc.zvv.oneapp.helpers.TicketsAddedEvent
import ch.mnc.zvv.oneapp.models.BACKEND_IDENT
import ch.mnc.zvv.oneapp.models.overridenLanguage
import com.google.android.gms.maps.MapsInitializer.Renderer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.firebase.FirebaseApp
import com.gu.toolargetool.TooLargeTool
import io.sentry.Sentry
import io.sentry.android.core.SentryAndroid
import io.sentry.protocol.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import locale.LocaleHelper
import org.greenrobot.eventbus.EventBus
import app.koin.KoinLogger
import app.koin.appModules
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.java.KoinJavaComponent
import timber.log.Timber
import useragent.UserAgentStore
import kotlin.coroutines.resume

/**
 * Its lifecycle is the one from ProcessLifecycleOwner, so lifecycleScope here follows the whole
 * app rather than one screen, and adding itself as observer in onCreate makes the callbacks below
 * fire for the process.
 */
class App : BaseApplication(), DefaultLifecycleObserver, LifecycleOwner, ViewModelStoreOwner, OnMapsSdkInitializedCallback {

    private val zalririxService: CicoSessionState by inject()
    internal val fcmService = ZVVFCMService()
    private val savedOverridenLanguage: String? by StringPreference("overriden language", LocaleUtils.defaultLanguage())
    internal val trackingService: Lazy<TravellerRepository> = inject()
    override val viewModelStore: ViewModelStore = ViewModelStore()
    override val lifecycle: Lifecycle = ProcessLifecycleOwner.get().lifecycle
    private val swissPassSession: SwissPassSession by inject()
    /**
     * SupervisorJob keeps one failing startup coroutine from cancelling the others launched in
     * onCreate, and the IO dispatcher keeps that work off the main thread.
     */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @SuppressLint("UnprotectedReceiver", "LogNotTimber", "CheckResult")
    override fun onCreate() {
        super<BaseApplication>.onCreate()
        TooLargeTool.startLogging(this)
        // This must run before any inject()-delegated field is read, such as zalririxService in
        // onStart or swissPassSession in initSnackbarBus.
        startKoin {
            logger(KoinLogger(0))
            androidContext(this@App)
            modules(appModules(this@App))
        }
        AppContext.context = applicationContext
        lifecycle.addObserver(this)
        // The check-in SDK's states reach the check-in screens (and the station cache) through it.
        ch.mnc.zvv.oneapp.helpers.ZalririxManager.register()

        // With env fixed to "prod", the check below always passes, so Sentry is always
        // initialized.
        val env = "prod"

        // Sentry init
        if (listOf("prod", "integration").contains(env)) {
            SentryAndroid.init(this) { options ->
                    options.setBeforeSend { event, _ ->
                        if ("okhttp3.internal.http2.ConnectionShutdownException" == event.throwable?.javaClass?.name) {
                            // Connection-shutdown exceptions are tagged rather than dropped, and
                            // every event, tagged or not, is still returned and sent.
                            event.setTag("grouping", "no")
                        }
                        event
                    }
                }
        }
        FirebaseApp.initializeApp(this)

        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val androidVersion = Build.VERSION.RELEASE
        val backendIdentStr = BACKEND_IDENT
        val appVersion = AppInfo.appVersion(this)
        // Example: manufacturer M, model X, release 14, backend ident B and app version V give
        // "android~M-X~14~B~2.10.0~V".
        val userAgent = "android~$manufacturer-$model~$androidVersion~$backendIdentStr~2.10.0~$appVersion"
        UserAgentStore.userAgent = userAgent
        // The client identification ("me") that every POST to the backend carries.
        ApiClient.clientApiIdentification = getInstallationId(this)
        val user = User()
        // The user agent doubles as the Sentry username, so reports carry the device, OS and
        // version details built above.
        user.username = UserAgentStore.userAgent
        Sentry.setUser(user)

        overridenLanguage = savedOverridenLanguage
        // This runs after AppContext.context was set above, so the wrap applies to the application
        // context, and with no override the plain context stays.
        if (overridenLanguage != null) {
            AppContext.context = LocaleHelper.wrap(AppContext.context)
        }

        // The four actions are launched concurrently on appScope, so they start in this order but
        // their completion order is not fixed.
        appScope.launch(block = SpmInitAction(this@App, null))

        appScope.launch(block = StartupAction(2, null))

        appScope.launch(block = AppStartAction(this@App, null))

        appScope.launch(block = AppStartFollowUpAction(this@App, null))
    }

    override fun onMapsSdkInitialized(renderer: Renderer) {
        when (renderer) {
            Renderer.LATEST -> {}
            Renderer.LEGACY -> {}
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // isPaused is true from a process pause until the next resume, and it is false before the
        // first pause.
        isPaused = true
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        ResumeHandler.onResume()
        isPaused = false

        // A refresh is launched on every process resume, in addition to the one after each
        // TicketsAddedEvent.
        lifecycleScope.launch(block = RefreshAction(this@App, null))
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        EventBus.getDefault().post(AppMovedToForegroundEvent())
        // Registration happens on each start and is undone in onStop, so the subscribers below
        // only receive events while the process is started.
        EventBus.getDefault().registerSafely(this)
        lifecycleScope.launch(ioDispatcher(), block = ForegroundAction(2, null))
        val zalririx = zalririxService
        val zalririxConfigured = BooleanPreference("zalririx configured", false)
        // This is launched on applicationScope instead of lifecycleScope, so it is not tied to the
        // process lifecycle. The preference handle with key "zalririx configured" and default
        // false is built anew on each start.
        applicationScope.launch(ioDispatcher(), block = ZalririxConfigurationAction(zalririx, zalririxConfigured, null))
        lifecycleScope.launch(ioDispatcher(), block = AppForegroundAction(this@App, null))
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // It unregisters before posting the background event, mirroring the order in onStart, so
        // this class handles no event once the process is stopped.
        EventBus.getDefault().unregisterSafely(this)
        EventBus.getDefault().post(AppMovedToBackgroundEvent())
    }

    /**
     * Runs on the main thread, and every ticket purchase event triggers the same refresh as a
     * resume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTicketPurchased(event: TicketsAddedEvent) {
        lifecycleScope.launch(block = RefreshAction(this@App, null))
    }

    /**
     * Runs on a background thread and delivers the message through an alarm that sends a broadcast
     * to MessageReceiver.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onSnackbarMessageEvent(event: SnackbarMessageEvent) {
        val intent = Intent(this, MessageReceiver::class.java)
        intent.putExtra("BUNDLE_MESSAGE", event.message)
        // Request code 0 with FLAG_CANCEL_CURRENT means each new message replaces any pending one
        // instead of queueing, and the cancel below also clears an alarm already set.
        val alarmPendingIntent = PendingIntent.getBroadcast(
            this, 0, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
        )
        val alarmManager: AlarmManager = KoinJavaComponent.get(AlarmManager::class.java, null)
        alarmManager.cancel(alarmPendingIntent)
        // From Android 12, when exact alarms are not allowed, the method returns after the cancel,
        // so the message is not delivered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            return
        }
        // The trigger time is now, so the alarm fires immediately and wakes the device if needed.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), alarmPendingIntent)
    }

    /**
     * Suspends the caller while runBlocking runs SnackbarBusAction on the current thread, blocking
     * that thread until it finishes. The continuation then resumes with true, which is discarded.
     */
    internal suspend fun initSnackbarBus() {
        val bus = swissPassSession
        suspendCancellableCoroutine<Boolean> { continuation ->
            runBlocking(block = SnackbarBusAction(bus, null))
            continuation.resume(true)
        }
    }

    // Reports ANRs from earlier runs that have not been reported yet
    internal fun reportBackgroundAnrs() {
        // ApplicationExitInfo exists only from Android 11, so older versions report nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return
        }
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // Passing pid 0 and maxNum 0 asks for all recorded exits of this package. Sorting by
        // ascending timestamp makes the stored last timestamp only grow as each ANR is logged.
        val anrExitInfos = activityManager
            ?.getHistoricalProcessExitReasons(applicationContext.packageName, 0, 0)
            ?.filter { it.reason == ApplicationExitInfo.REASON_ANR }
            ?.sortedBy { it.timestamp }
        // Example: with 100 stored and ANRs at 90, 120 and 150, the 90 is skipped, 120 and 150 are
        // logged in turn, and 150 is stored, so the next run skips all three.
        anrExitInfos?.forEach { info ->
            if (info.timestamp <= sharedPreferences().getLong("last_anr_timestamp", 0L)) {
                return@forEach
            }
            // A failing read yields an explanatory text in place of the trace, while a missing
            // stream yields null, which is printed as "null".
            val trace = try {
                info.traceInputStream?.bufferedReader()?.use { it.readText() }
            } catch (e: Exception) {
                "Could not read ANR trace: ${e.message}"
            }
            val message = ("\n            ANR detected\n            - timestamp = ${info.timestamp}" +
                "\n            - process = ${info.processName}\n            - pid = ${info.pid}" +
                "\n            - importance = ${info.importance}\n            Trace:\n            $trace\n        ").trimIndent()
            Timber.e(Throwable("Background ANR"), message)
            // The timestamp is saved after each ANR with apply, which writes asynchronously, so a
            // run that stops midway still remembers the ANRs already logged.
            sharedPreferences().edit().putLong("last_anr_timestamp", info.timestamp).apply()
        }
    }

    companion object {
        /**
         * Shared across the process and written only by onPause and onResume above.
         */
        var isPaused = false
    }
}
