package ch.mnc.zvv.oneapp.business.traffic

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import backend.AppTest
import app.api.interceptor.ApiClient
import host.views
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.robolectric.Robolectric

// Traffic news: when the subscribed lines have no message, the overview turns to its second tab;
// a subscribed line with a message (tram 4 in the network data) gets its row on its transport's
// page, whose touch opens the message.
class TrafficMessageOverviewActivityTest : AppTest() {

    @Test
    fun anEmptyListOfMessagesSelectsTheSecondTab() {
        val pushId = pushId()
        // Tram 11 has no message in the network data.
        runBlocking { ApiClient.api.addHafasSubscription(pushId, mapOf("lineid1" to "zvv-11")) }

        val screen = Robolectric.buildActivity(TrafficMessageOverviewActivity::class.java).setup().get()
        idleUntil { screen.viewModel.messages.value != null }

        assertEquals(emptyList<Any>(), screen.viewModel.messages.value)
        assertEquals(1, screen.overviewBinding!!.scalableTabs.selectedTabPosition)
    }

    @Test
    fun aSubscribedLinesMessageOpensFromItsRow() {
        val pushId = pushId()
        runBlocking { ApiClient.api.addHafasSubscription(pushId, mapOf("lineid1" to "zvv-4")) }

        val screen = Robolectric.buildActivity(TrafficMessageOverviewActivity::class.java).setup().get()
        val shown = { text: String -> views(screen.window.decorView).filter { it is TextView && it.text == text }.firstOrNull { it.isShown } }
        idleUntil { shown("4") != null }
        assertEquals(View.VISIBLE, screen.overviewBinding!!.pager.visibility)
        val row = shown("4")!!.parent as View
        val time = SystemClock.uptimeMillis()
        row.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        row.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 0f, 0f, 0))
        idleUntil { shown("Tram 4: Umleitung am Bellevue") != null }
        assertTrue(shown("Tram 4: Umleitung am Bellevue") != null)
    }
}
