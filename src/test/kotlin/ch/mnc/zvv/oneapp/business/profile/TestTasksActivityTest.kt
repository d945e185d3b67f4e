package ch.mnc.zvv.oneapp.business.profile

import android.widget.Button
import android.widget.CompoundButton
import backend.AppTest
import ch.mnc.zvv.oneapp.helpers.PaymentUtils
import host.views
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

// Profile, test tasks and settings: each switch and button carries the word for what its click does,
// and a click does that: a test task's switch sets its own flag only, a button runs its task.
class TestTasksActivityTest : AppTest() {

    /** The flags are the process's; the next test starts with them off. */
    @After
    fun switchOff() {
        TestTasksActivity.switchOn = false
        TestTasksActivity.switchOn4 = false
        PaymentUtils.isProcessing = false
    }

    @Test
    fun eachControlSaysWhatItsClickDoes() {
        val screen = Robolectric.buildActivity(TestTasksActivity::class.java).setup().get()
        val controls = views(screen.window.decorView).filterIsInstance<Button>()
        assertEquals(listOf(4, 10), controls.partition { it is CompoundButton }.toList().map { it.size })
        assertTrue(controls.filter { it.text.isBlank() }.toString(), controls.none { it.text.isBlank() })

        controls.first { it.text == "Test task 1" }.performClick()
        idleUntil { TestTasksActivity.switchOn }
        assertEquals(listOf(true, false), listOf(TestTasksActivity.switchOn, TestTasksActivity.switchOn4))
        controls.first { it.text == "Payment error for the next payment" }.performClick()
        assertTrue(PaymentUtils.isProcessing)

        // The settings' marketing switch too.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertEquals("Newsletter", settings.profileBinding!!.toggleSwitch.text.toString())
    }
}
