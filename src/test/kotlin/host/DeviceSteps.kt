package host

import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.startup.InitializationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessagingService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.UUID
import kotlin.concurrent.thread

/**
 * The device's part of the start command: what the phone, not the user, does to the app. StartHost
 * hands it the steps `push:`, `time:`, `boot`, `widget` and `link:`, a `tap:` on a notification's
 * title, the launch intent of `-Dlink=`, and asks it what the shade and the home screen show after each step.
 */
class DeviceSteps(private val app: Application) {
    private val notifications = app.getSystemService(NotificationManager::class.java)
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val widgets = AppWidgetManager.getInstance(app)

    /** How far the device's wall clock is ahead of this machine's, moved on by `time:`. */
    private var clockAhead = Duration.ZERO

    /** The widget this home screen holds, once `widget` has placed it. */
    private var widgetId: Int? = null

    /** -Dlink=URI: the link as the system hands it to the app's activity whose filter takes it. */
    fun linkIntent(): Intent? = System.getProperty("link")?.takeIf { it.isNotEmpty() }?.let(::linkIntent)

    private fun linkIntent(link: String): Intent {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)
        val activity = app.packageManager.queryIntentActivities(view, PackageManager.MATCH_DEFAULT_ONLY).firstOrNull()
            ?: error("no activity of the app opens $link")
        return view.setClassName(app, activity.activityInfo.name)
    }

    /** Runs [verb] when it is one of the device's steps; false when it is not. */
    fun step(verb: String, arg: String): Boolean {
        when (verb) {
            "push" -> push(arg)
            "time" -> time(arg)
            "boot" -> boot()
            "widget" -> widget()
            // the system starts it in the app's task; StartHost follows it
            "link" -> app.startActivity(linkIntent(arg).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            else -> return false
        }
        return true
    }

    /**
     * push:KEY=VALUE,… as FCM delivers a data message: its intent goes to the service that takes
     * MESSAGING_EVENT, on a worker thread of its own, as FCM's executor runs it. A comma belongs to
     * the value unless a KEY= follows it.
     */
    private fun push(arg: String) {
        val data = Bundle().apply {
            arg.split(Regex(",(?=[^,=]+=)")).filter { it.isNotBlank() }
                .forEach { putString(it.substringBefore('=').trim(), it.substringAfter('=', "")) }
            putString("from", "start command")
            putString("google.message_id", "0:${SystemClock.uptimeMillis()}")
            putString("message_type", "gcm")
        }
        val before = shade()
        deliver(Intent("com.google.android.c2dm.intent.RECEIVE").putExtras(data)) { shade() != before }
    }

    /**
     * What FCM does when the app first runs: a new registration token goes to the app's messaging
     * service (onNewToken), which registers it with the app's backend; waits until [registered].
     */
    fun newToken(registered: () -> Boolean) =
        deliver(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-" + UUID.randomUUID()), registered)

    /** Hands [intent] to the service that takes MESSAGING_EVENT on a worker thread, as FCM's executor does, until [done]. */
    private fun deliver(intent: Intent, done: () -> Boolean) {
        val info = app.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
            .firstOrNull() ?: error("the app has no messaging service")
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildService(Class.forName(info.serviceInfo.name) as Class<out Service>).create()
        val worker = thread(name = "Firebase-Messaging-Intent-Handle") { (controller.get() as FirebaseMessagingService).handleIntent(intent) }
        settle(5_000) { !worker.isAlive && done() }
        controller.destroy()
    }

    /**
     * time:+DURATION (`+8d`, `+2h30m`, `+45s`): the device's clock moves on (its uptime at once, so
     * the app's delayed tasks run once), and the alarms that fall due go off in their order.
     */
    private fun time(arg: String) {
        val parts = Regex("(\\d+)([dhms])").findAll(arg)
        require(arg.startsWith("+") && parts.any()) { "time:+DURATION, as +8d, +2h30m or +45s, not '$arg'" }
        val by = parts.map { m -> m.groupValues[1].toLong().let { n ->
            when (m.groupValues[2]) { "d" -> Duration.ofDays(n); "h" -> Duration.ofHours(n); "m" -> Duration.ofMinutes(n); else -> Duration.ofSeconds(n) }
        } }.reduce(Duration::plus)
        clockAhead += by
        ShadowSystemClock.advanceBy(by)
        shadowOf(Looper.getMainLooper()).idle()
        while (true) {
            val alarm = alarms.scheduledAlarms.filter { dueIn(it) <= 0 }.minByOrNull(::dueIn) ?: break
            println("   alarm goes off: ${what(alarm)}")
            val before = shade()
            alarms.fireAlarm(alarm)
            settle(3_000) { shade() != before }
        }
    }

    /** Milliseconds until [alarm] goes off by the device's clocks (wall clock or time since boot). */
    private fun dueIn(alarm: ShadowAlarmManager.ScheduledAlarm): Long = when (alarm.type) {
        AlarmManager.RTC, AlarmManager.RTC_WAKEUP -> alarm.triggerAtMs - (System.currentTimeMillis() + clockAhead.toMillis())
        else -> alarm.triggerAtMs - SystemClock.elapsedRealtime()
    }

    /** What [alarm] sends: its intent's data or receiver. */
    private fun what(alarm: ShadowAlarmManager.ScheduledAlarm) =
        alarm.operation?.let { shadowOf(it).savedIntent.let { i -> i.data ?: i.component?.className } } ?: "a listener"

    /** boot: the phone restarts (its alarms and shade are gone) and sends BOOT_COMPLETED. */
    private fun boot() {
        app.getSystemService(AlarmManager::class.java).cancelAll()
        notifications.cancelAll()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        settle(3_000) { alarms.scheduledAlarms.isNotEmpty() }
        alarms.scheduledAlarms.forEach { println("   alarm set: ${what(it)} in ${Duration.ofMillis(dueIn(it))}") }
    }

    /**
     * widget: the app's widget provider is placed on a home screen (an app widget id bound to it)
     * and gets the update a launcher asks for; a second `widget` asks again.
     */
    private fun widget() {
        // androidx.startup's WorkManager initializer, which the manifest names (Glance's sessions
        // run as its work); Robolectric starts no providers
        runCatching { WorkManager.getInstance(app) }
            .onFailure { WorkManager.initialize(app, Configuration.Builder().setDefaultProcessName(app.packageName).build()) }
        val receiver = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_RECEIVERS or PackageManager.GET_META_DATA)
            .receivers!!.firstOrNull { it.metaData?.containsKey(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER) == true }
            ?.let { ComponentName(app, it.name) } ?: error("the app has no widget provider")
        val id = widgetId ?: 1.also {
            shadowOf(widgets).addInstalledProvider(AppWidgetProviderInfo().apply { provider = receiver })
            shadowOf(widgets).bindAppWidgetId(it, receiver)
            widgetId = it
        }
        val before = shadowOf(widgets).getViewFor(id)
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(receiver)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        // Glance composes its session on the main looper, its frame clock posting delayed frames
        settle(30_000, Duration.ofMillis(100)) { shadowOf(widgets).getViewFor(id).let { it != null && it !== before } }
    }

    /** tap:TITLE on a posted notification: its content intent is sent, as the shade does; false when none has that title. */
    fun tapNotification(title: String): Boolean {
        val posted = notifications.activeNotifications.lastOrNull { it.notification.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == title }
            ?: return false
        posted.notification.contentIntent?.send() ?: println("   (the notification opens nothing)")
        if (posted.notification.flags and Notification.FLAG_AUTO_CANCEL != 0) notifications.cancel(posted.tag, posted.id)
        return true
    }

    /** Prints the posted notifications and the placed widget, after what the screen shows. */
    fun show() {
        notifications.activeNotifications.forEach {
            val extras = it.notification.extras
            println("   notification: ${extras.getCharSequence(Notification.EXTRA_TITLE)} | ${extras.getCharSequence(Notification.EXTRA_TEXT)}")
        }
        val id = widgetId ?: return
        // images drawn from a bitmap (a ticket's QR code), not the background layers Glance draws
        val shown = views(shadowOf(widgets).getViewFor(id)).filter { it is TextView || it is ImageView && it.drawable is BitmapDrawable }
        println("   widget: " + shown.joinToString(" | ") { if (it is TextView) "\"${it.text}\"" else "(image)" })
    }

    private fun shade() = notifications.activeNotifications.map { "${it.key} ${it.postTime}" }

    companion object {
        /**
         * The app's process as a phone starts it: the system creates the providers the manifest
         * declares, and androidx.startup's InitializationProvider runs the initializers its meta-data
         * names (ProcessLifecycleInitializer attaches ProcessLifecycleOwner, so the process is started
         * while one of the app's activities is; WorkManager's, which runs work only in the app's
         * process, named after the package as a phone's is). Robolectric creates no providers.
         */
        fun startProcess() {
            RuntimeEnvironment.getApplication().applicationInfo.let { it.processName = it.packageName }
            Robolectric.buildContentProvider(InitializationProvider::class.java).create()
        }

        /**
         * The phone is online: its active network reaches the internet, as the system has checked
         * (Robolectric's network has no validated internet, so the app's NetworkMonitor sees none).
         */
        fun online(app: Application) {
            val connectivity = app.getSystemService(ConnectivityManager::class.java)
            val internet = ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        }
    }

    /** Lets the main looper and real time run until [done] holds, at most [ms] milliseconds. */
    private fun settle(ms: Long, step: Duration = Duration.ofMillis(10), done: () -> Boolean) {
        var left = ms / 10
        while (!done() && left-- > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(step)
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
