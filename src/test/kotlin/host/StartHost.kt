package host

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import backend.ChatService
import backend.Realtime
import backend.SwissPassLogin
import backend.TicketingBackend
import ch.mnc.zvv.oneapp.fcm.ZVVFCMService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowListPopupWindow
import java.io.File
import java.time.Duration

/**
 * The program's host: starts the app as a phone would (the manifest's Application, then its
 * launcher activity) and acts on it with the steps of -Dsteps (';' or new lines between steps;
 * `@FILE` reads them from FILE):
 *   tap:TEXT      click the View or Compose node showing TEXT (or described so), or the field with hint TEXT (`tap:#ID`: by
 *                 resource id or testTag); a tapped field takes the focus, as under a finger
 *   type:ID=TEXT  put TEXT into the field with resource id, testTag or hint ID
 *   swipe:TEXT    swipe the list row showing TEXT to the left (SwipeStep.kt)
 *   scroll:down   scroll the shown list to its end (scroll:up: to its start), as a finger does (ScrollStep.kt)
 *   back          press back (the dialog or sheet on top takes it)
 *   shot:NAME     save target/screenshots/NAME.png
 *   wait:MS       let MS milliseconds pass (real time too, for the app's network calls); an activity that
 *                 finishes or starts another meanwhile is followed at once
 * and the device's (DeviceSteps): push:KEY=VALUE,… (a data message to the app's messaging service),
 * time:+DURATION (the clock moves on, due alarms go off), boot (BOOT_COMPLETED), widget (the app's
 * widget on a home screen); `tap:TITLE` on a posted notification sends its content intent.
 * The phone's location (CheckInSteps): at:LAT,LON (the device's position), allow:location and
 * deny:location (the answer to the location permission dialog).
 * -Dlink=URI starts the app's activity that takes that link (ACTION_VIEW) in place of the launcher;
 * the step link:URI opens one while the app runs.
 * The maps run on the stand-in renderer (MapStandIn): the screen print lists a shown map's markers, lines,
 * areas and tile layers, and `tap:TEXT` taps the marker titled TEXT when no view or Compose node shows TEXT.
 * A tap on a field that takes focus focuses it, as a touch does. The first step waits until the launcher
 * (the splash) has handed over. After each step it prints what the screen shows (the dialog on top of it, while one shows). -Dapp=CLASS and -Dactivity=CLASS replace the
 * manifest's Application and launcher. Unless -Dzvv.ticketing.baseUrl names a backend, the app talks to
 * the local stand-in (stubs/backend), the chat SDK unless -Dralderel.chat.baseUrl names a chat
 * service, to the SwissPass sign-in stand-in unless -Dzvv.swisspass.host names one, and the realtime
 * SDK to its stand-in (Realtime) unless -Dviadi.baseUrl names a host. The device has a
 * browser (DeviceBrowser) for the app's custom tabs; a WebView prints the address of the page it shows.
 * It is a JUnit class only to be started by Robolectric.
 */
@RunWith(StartHost.Runner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartHost {
    /** Robolectric, with the Application of -Dapp when given (set in its global config before it is read). */
    class Runner(c: Class<*>) : RobolectricTestRunner(c.also {
        if (System.getProperty("zvv.ticketing.baseUrl") == null) TicketingBackend.start()
        if (System.getProperty("ralderel.chat.baseUrl") == null) ChatService.start()
        if (System.getProperty("zvv.swisspass.host") == null) SwissPassLogin.start()
        if (System.getProperty("viadi.baseUrl") == null) Realtime.start()
        val app = System.getProperty("app")?.takeIf { it.isNotEmpty() } ?: return@also
        val global = Class.forName(RobolectricTestRunner::class.java.name + "\$DeprecatedTestRunnerDefaultConfigProvider")
            .getDeclaredField("globalConfig").apply { isAccessible = true }
        global.set(null, Config.Builder(global.get(null) as Config).setApplication(Class.forName(app).asSubclass(Application::class.java)).build())
    })

    private val stack = ArrayDeque<ActivityController<out Activity>>()
    private val top get() = stack.last().get()
    private val pending = ArrayDeque<Intent>()
    private val device by lazy { DeviceSteps(ApplicationProvider.getApplicationContext()) }
    private val checkIn by lazy { CheckInSteps(ApplicationProvider.getApplicationContext()) }

    @Test
    fun run() {
        val arg = System.getProperty("steps") ?: ""
        val steps = (if (arg.startsWith("@")) File(arg.drop(1)).readText() else arg)
            .split(';', '\n').map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }
        val app = ApplicationProvider.getApplicationContext<Application>()
        DeviceBrowser.install(app)
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val name = System.getProperty("activity")?.takeIf { it.isNotEmpty() }
            ?: app.packageManager.queryIntentActivities(launch, 0).first().activityInfo.name
        launch.setClassName(app, name)
        println("== app ${app.javaClass.name}, launcher $name")
        MapStandIn.install()
        DeviceSteps.startProcess()
        DeviceSteps.online(app)
        start(device.linkIntent() ?: launch)
        // As the app first runs, FCM hands it its token, which the app registers as its push id.
        device.newToken { ZVVFCMService.pushId != null }
        follow()
        // The launcher (the splash) hands over once it has loaded the settings: wait for that (20 s at most).
        repeat(200) { if (System.getProperty("activity").isNullOrEmpty() && top.javaClass.name == name && !top.isFinishing) { Thread.sleep(100); idle(); follow() } }
        show("start")
        steps.forEachIndexed { i, step ->
            val (verb, rest) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when (verb) {
                "tap" -> if (!device.tapNotification(rest)) tap(rest)
                "type" -> rest.split('=', limit = 2).let { type(it[0], it.getOrElse(1) { "" }) }
                "swipe" -> swipeLeft(top.window.decorView, rest)
                "scroll" -> scrollList(top.window.decorView, rest)
                // A dialog or bottom sheet on top takes the back press, as on a phone.
                "back" -> listOnTop()?.let { ShadowListPopupWindow.getLatestListPopupWindow().dismiss() } ?: dialogOnTop()?.let { @Suppress("DEPRECATION") it.onBackPressed() }
                    // The back key reaches the activity's onBackPressed (target SDK 34, no back callback opt-in), so its overrides run.
                    ?: @Suppress("DEPRECATION") top.onBackPressed()
                "shot" -> println("   saved " + shot(rest))
                "wait" -> repeat((rest.toLong() / 100).toInt()) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); follow() }
                else -> check(device.step(verb, rest) || checkIn.step(top, verb, rest)) { "unknown step '$step'" }
            }
            idle()
            follow()
            show("${i + 1} $step")
        }
    }

    private fun start(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        // An activity that finishes in onCreate is not started or resumed, as on a phone.
        stack.addLast(Robolectric.buildActivity(cls, intent).create().apply { if (!get().isFinishing) start().postCreate(null).resume().visible() })
        idle()
    }

    /** The activities started for a result: their caller and the intent it started them with. */
    private val callers = HashMap<Activity, Pair<Activity, Intent>>()

    /** Starts what the top activity started; drops finished activities, handing their results back. */
    private fun follow() {
        while (true) {
            val caller = top
            // Robolectric hands the started activities back newest first: they start in their order
            // (the splash's home, then a link's screen on top of it)
            generateSequence { shadowOf(top).nextStartedActivity ?: shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity }
                .toList().asReversed().forEach(pending::addLast)
            val started = pending.removeFirstOrNull() ?: break
            val next = DeviceBrowser.open(ApplicationProvider.getApplicationContext(), started) ?: continue
            if (bringToFront(next)) continue
            if (next.component == null) { println("   (not started: $next)"); continue }
            if (next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.forEach { it.get().finish() }
            val forResult = shadowOf(caller).nextStartedActivityForResult?.takeIf { it.intent.filterEquals(next) }
            stack.last().pause().stop()
            start(next)
            if (forResult != null) callers[top] = caller to forResult.intent
        }
        stack.filter { it !== stack.last() && it.get().isFinishing }.forEach { stack.remove(it); it.destroy() }
        while (stack.size > 1 && top.isFinishing) {
            val done = stack.removeLast().pause().stop().destroy().get()
            callers.remove(done)?.let { (caller, intent) -> shadowOf(caller).receiveResult(intent, shadowOf(done).resultCode, shadowOf(done).resultIntent) }
            stack.last().restart().resume()
            idle()
        }
        // What the activity below started on getting the result (the next stop search, ...).
        if (shadowOf(top).peekNextStartedActivity() != null) follow()
    }

    /**
     * Hands a FLAG_ACTIVITY_SINGLE_TOP [intent] to its activity when that is on top, or anywhere in
     * the stack with FLAG_ACTIVITY_CLEAR_TOP (the activities above it close): onNewIntent, then it
     * resumes. False when no such activity is there to take it.
     */
    private fun bringToFront(intent: Intent): Boolean {
        if (intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP == 0) return false
        val index = stack.indexOfLast { !it.get().isFinishing && it.get().javaClass.name == intent.component?.className }
        if (index < 0 || index < stack.lastIndex && intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP == 0) return false
        val wasTop = index == stack.lastIndex
        while (stack.lastIndex > index) stack.removeLast().apply { if (!get().isFinishing) pause().stop() }.destroy()
        stack.last().apply { if (wasTop) pause().newIntent(intent).resume() else newIntent(intent).restart().resume() }
        return true
    }

    // Real time passes as well, as on a phone, whose main thread runs all the while: work a tap started on
    // a background thread (a database read, a request, or a chain of them, each handing back to the main
    // thread, as a ticked traveller's) gets to hand its result to the main thread before the next step.
    private fun idle() = repeat(50) { Thread.sleep(2); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2)) }

    /** The dialog on top: the last shown that still shows (a time picker's closing uncovers the sheet below it). */
    private fun dialogOnTop() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    /** The open list of a dropdown (a field's suggestions), which lies over the screen and its dialog. */
    private fun listOnTop(): View? = ShadowListPopupWindow.getLatestListPopupWindow()?.takeIf { it.isShowing }?.listView

    private fun show(title: String) {
        println("== $title  [${top.javaClass.name}${if (top.isFinishing) ", finishing" else ""}]")
        val dialog = dialogOnTop()
        if (dialog != null) println("   (dialog)")
        if (listOnTop() != null) println("   (list)")
        views(listOnTop() ?: dialog?.window?.decorView ?: top.window.decorView).filter { it.isShown }.forEach { v ->
            if (v is RootForTest) nodes(v).forEach { n ->
                val tag = n.config.getOrNull(SemanticsProperties.TestTag)?.let { " #$it" } ?: ""
                val edit = n.config.getOrNull(SemanticsProperties.EditableText)?.text
                val text = n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
                if (edit != null) println("   compose field$tag: \"$edit\"")
                else if (text != null) println("   compose$tag: $text")
            }
            if (v is WebView) println("   web page: ${v.url}")
            if (v is TextView) println("   view ${if (v is EditText) "field" else v.javaClass.simpleName}${idName(v)?.let { " #$it" } ?: ""}: \"${v.text}\"" +
                (if (v is EditText && v.hint != null) " (hint \"${v.hint}\")" else "") + (if (v is CompoundButton && v.isChecked) " (on)" else "") + (if (v.isEnabled) "" else " (disabled)"))
        }
        MapStandIn.shown(dialog?.window?.decorView ?: top.window.decorView).forEach { println("   $it") }
        device.show()
    }

    private fun shot(name: String): File {
        val root = top.window.decorView
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        val file = File("target/screenshots", "$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    private fun tap(text: String) {
        val id = text.removePrefix("#").takeIf { text.startsWith("#") }
        val shown = views(listOnTop() ?: dialogOnTop()?.window?.decorView ?: top.window.decorView).filter { it.isShown }
        (shown.firstOrNull {
            if (id != null) idName(it) == id else it is TextView && it.text.toString() == text || it is EditText && it.hint?.toString() == text
        } ?: shown.firstOrNull { id == null && it.contentDescription?.toString() == text })?.let { v ->
            if (v is EditText) v.requestFocus()
            // A dropdown's field opens its list on the finger's touch.
            if (v is AutoCompleteTextView && touch(v)) return
            // The row around a text takes its click, as a finger on the text would.
            var c: View? = v
            while (c != null && !c.isClickable) {
                // A row of a list (the date picker's years, ...) is clicked as the list's item.
                (c.parent as? AdapterView<*>)?.let { list -> val at = list.getPositionForView(c); list.performItemClick(c, at, list.getItemIdAtPosition(at)); return }
                c = c.parent as? View
            }
            // A row that takes touches itself (no click) gets the finger's touch.
            if (c == null) c = generateSequence(v) { it.parent as? View }.firstOrNull(::touch)?.let { return }
            check((c ?: v).isEnabled) { "view '$text' is disabled" }
            check((c ?: v).performClick() || v is CompoundButton || v is EditText) { "view '$text' is not clickable" }; return
        }
        val node = composeNode { n ->
            if (id != null) n.config.getOrNull(SemanticsProperties.TestTag) == id
            else n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
                || n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true
        } ?: return check(MapStandIn.tap(top.window.decorView, text)) { "nothing shows '$text'" }
        var n: SemanticsNode? = node
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        checkNotNull(n) { "'$text' has no clickable node" }
        // A disabled button refuses the tap, as a disabled view does (its click action would run).
        check(SemanticsProperties.Disabled !in n.config || n.config.getOrNull(SemanticsProperties.Role) != Role.Button) { "'$text' is disabled" }
        n.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** A finger's tap on [v] (down, then up): true when it takes the touch. */
    private fun touch(v: View): Boolean {
        val time = android.os.SystemClock.uptimeMillis()
        if (!v.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, 0f, 0f, 0))) return false
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, 0f, 0f, 0))
        return true
    }

    private fun type(id: String, text: String) {
        views(dialogOnTop()?.window?.decorView ?: top.window.decorView).firstOrNull { it.isShown && it is EditText && (idName(it) == id || it.hint?.toString() == id) }
            ?.let { (it as EditText).setText(text); return }
        val node = composeNode { it.config.getOrNull(SemanticsProperties.TestTag) == id } ?: error("no field '$id'")
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    private fun composeNode(p: (SemanticsNode) -> Boolean): SemanticsNode? =
        views(dialogOnTop()?.window?.decorView ?: top.window.decorView).filter { it.isShown }.filterIsInstance<RootForTest>().firstNotNullOfOrNull { nodes(it).firstOrNull(p) }

    private fun nodes(root: RootForTest): List<SemanticsNode> {
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        return walk(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun idName(v: View): String? =
        if (v.id == View.NO_ID) null else runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()
}

/** [v] and all the views under it, depth first (the steps and the screen print look through them). */
internal fun views(v: View): List<View> =
    listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
