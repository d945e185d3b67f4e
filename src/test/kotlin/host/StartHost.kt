package host

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import backend.TicketingBackend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The program's host: starts the app as a phone would (the manifest's Application, then its
 * launcher activity) and acts on it with the steps of -Dsteps (';' or new lines between steps;
 * `@FILE` reads them from FILE):
 *   tap:TEXT      click the View or Compose node showing TEXT (`tap:#ID`: by resource id or testTag)
 *   type:ID=TEXT  put TEXT into the field with resource id or testTag ID
 *   back          press back
 *   shot:NAME     save target/screenshots/NAME.png
 *   wait:MS       let MS milliseconds pass (real time too, for the app's network calls)
 * The maps run on the stand-in renderer (MapStandIn): the screen print lists a shown map's markers, and
 * `tap:TEXT` taps the marker titled TEXT when no view or Compose node shows TEXT.
 * After each step it prints what the screen shows (the dialog on top of it, while one shows). -Dapp=CLASS and -Dactivity=CLASS replace the
 * manifest's Application and launcher. Unless -Dzvv.ticketing.baseUrl names a backend, the app talks to
 * the local stand-in (stubs/backend). It is a JUnit class only to be started by Robolectric.
 */
@RunWith(StartHost.Runner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartHost {
    /** Robolectric, with the Application of -Dapp when given (set in its global config before it is read). */
    class Runner(c: Class<*>) : RobolectricTestRunner(c.also {
        if (System.getProperty("zvv.ticketing.baseUrl") == null) TicketingBackend.start()
        val app = System.getProperty("app")?.takeIf { it.isNotEmpty() } ?: return@also
        val global = Class.forName(RobolectricTestRunner::class.java.name + "\$DeprecatedTestRunnerDefaultConfigProvider")
            .getDeclaredField("globalConfig").apply { isAccessible = true }
        global.set(null, Config.Builder(global.get(null) as Config).setApplication(Class.forName(app).asSubclass(Application::class.java)).build())
    })

    private val stack = ArrayDeque<ActivityController<out Activity>>()
    private val top get() = stack.last().get()

    @Test
    fun run() {
        val arg = System.getProperty("steps") ?: ""
        val steps = (if (arg.startsWith("@")) File(arg.drop(1)).readText() else arg)
            .split(';', '\n').map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }
        val app = ApplicationProvider.getApplicationContext<Application>()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val name = System.getProperty("activity")?.takeIf { it.isNotEmpty() }
            ?: app.packageManager.queryIntentActivities(launch, 0).first().activityInfo.name
        launch.setClassName(app, name)
        println("== app ${app.javaClass.name}, launcher $name")
        MapStandIn.install()
        start(launch)
        follow()
        show("start")
        steps.forEachIndexed { i, step ->
            val (verb, rest) = step.split(':', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when (verb) {
                "tap" -> tap(rest)
                "type" -> rest.split('=', limit = 2).let { type(it[0], it.getOrElse(1) { "" }) }
                "back" -> (top as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: @Suppress("DEPRECATION") top.onBackPressed()
                "shot" -> println("   saved " + shot(rest))
                "wait" -> repeat((rest.toLong() / 100).toInt()) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
                else -> error("unknown step '$step'")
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

    /** Starts what the top activity started; drops finished activities. */
    private fun follow() {
        while (true) {
            val next = shadowOf(top).nextStartedActivity
                ?: shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity ?: break
            if (next.component == null) { println("   (not started: $next)"); continue }
            stack.last().pause().stop()
            start(next)
        }
        stack.filter { it !== stack.last() && it.get().isFinishing }.forEach { stack.remove(it); it.destroy() }
        while (stack.size > 1 && top.isFinishing) {
            stack.removeLast().pause().stop().destroy()
            stack.last().restart().resume()
            idle()
        }
    }

    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }

    private fun show(title: String) {
        println("== $title  [${top.javaClass.name}${if (top.isFinishing) ", finishing" else ""}]")
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        if (dialog != null) println("   (dialog)")
        views(dialog?.window?.decorView ?: top.window.decorView).filter { it.isShown }.forEach { v ->
            if (v is RootForTest) nodes(v).forEach { n ->
                val tag = n.config.getOrNull(SemanticsProperties.TestTag)?.let { " #$it" } ?: ""
                val edit = n.config.getOrNull(SemanticsProperties.EditableText)?.text
                val text = n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
                if (edit != null) println("   compose field$tag: \"$edit\"")
                else if (text != null) println("   compose$tag: $text")
            }
            if (v is TextView) println("   view ${if (v is EditText) "field" else v.javaClass.simpleName}${idName(v)?.let { " #$it" } ?: ""}: \"${v.text}\"")
        }
        MapStandIn.markers(dialog?.window?.decorView ?: top.window.decorView).forEach { println("   map marker: $it") }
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
        views(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: top.window.decorView).firstOrNull {
            it.isShown && if (id != null) idName(it) == id else it is TextView && it.text.toString() == text
        }?.let { v ->
            // The row around a text takes its click, as a finger on the text would.
            var c: View? = v
            while (c != null && !c.isClickable) c = c.parent as? View
            check((c ?: v).isEnabled) { "view '$text' is disabled" }
            check((c ?: v).performClick() || v is CompoundButton) { "view '$text' is not clickable" }; return
        }
        val node = composeNode { n ->
            if (id != null) n.config.getOrNull(SemanticsProperties.TestTag) == id
            else n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
        } ?: return check(MapStandIn.tap(top.window.decorView, text)) { "nothing shows '$text'" }
        var n: SemanticsNode? = node
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        checkNotNull(n) { "'$text' has no clickable node" }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun type(id: String, text: String) {
        views(top.window.decorView).firstOrNull { it.isShown && it is EditText && idName(it) == id }
            ?.let { (it as EditText).setText(text); return }
        val node = composeNode { it.config.getOrNull(SemanticsProperties.TestTag) == id } ?: error("no field '$id'")
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    private fun composeNode(p: (SemanticsNode) -> Boolean): SemanticsNode? =
        views(top.window.decorView).filter { it.isShown }.filterIsInstance<RootForTest>().firstNotNullOfOrNull { nodes(it).firstOrNull(p) }

    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun nodes(root: RootForTest): List<SemanticsNode> {
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        return walk(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun idName(v: View): String? =
        if (v.id == View.NO_ID) null else runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()
}
