package ch.mnc.zvv.oneapp.business.traffic

import android.content.Context
import android.os.Looper
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.databinding.TrafficTabsBinding2
import backend.AppTest
import backend.TicketingBackend
import host.views
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// Line push: the screen of the lines a user follows gets the view model Koin defines for it and
// binds it, with its four transport tabs; it lists the network's lines, each with its switch, and
// switching one on subscribes the device's push id to that line. With touch exploration on
// (TalkBack), the switch takes taps again once its line is subscribed.
class LinePushActivityTest : AppTest() {

    @Test
    fun theLinePushScreenListsTheLinesAndSubscribesOne() {
        val pushId = pushId()
        val screen = Robolectric.buildActivity(LinePushActivity::class.java).setup().get()
        val binding = screen.viewBinding as TrafficTabsBinding2
        assertSame(screen.viewModelLazy.value, binding.viewModel)
        assertEquals(4, binding.pager.adapter?.itemCount)
        assertFalse(screen.isFinishing)

        idleUntil { views(screen.window.decorView).any { it is SwitchCompat && it.contentDescription == "Tram stop 4" } }
        val shown = views(screen.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }
        assertEquals(listOf("S2", "S7", "S12", "4", "11", "BAT"), shown.filter { it in listOf("S2", "S7", "S12", "4", "11", "BAT") })
        TicketingBackend.received.remove("addHafasSubscription")
        views(screen.window.decorView).first { it is SwitchCompat && it.contentDescription == "Tram stop 4" }.performClick()
        idleUntil { sentForm("addHafasSubscription") != null }
        assertEquals(mapOf("pushId" to pushId, "lineid1" to "zvv-4"), sentForm("addHafasSubscription"))
    }

    @Test
    fun withTouchExplorationTheSwitchTakesTapsAgainAfterSubscribing() {
        pushId()
        val accessibility = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager)
        accessibility.setEnabled(true)
        accessibility.setTouchExplorationEnabled(true)
        val screen = Robolectric.buildActivity(LinePushActivity::class.java).setup().get()
        fun tram4() = views(screen.window.decorView).first { it is SwitchCompat && it.contentDescription == "Tram stop 4" }
        idleUntil { views(screen.window.decorView).any { it is SwitchCompat && it.contentDescription == "Tram stop 4" } }
        TicketingBackend.received.remove("addHafasSubscription")
        tram4().performClick()
        // frames run as time passes, so the switch shows what its binding holds
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); sentForm("addHafasSubscription") != null && tram4().isEnabled }
        assertTrue((tram4() as SwitchCompat).isChecked)
        assertTrue(tram4().isEnabled)
    }
}
