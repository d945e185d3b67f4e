package ch.mnc.zvv.oneapp.business.onboarding

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.AppTest
import ch.mnc.zvv.oneapp.models.Settings
import ch.mnc.zvv.oneapp.repository.SettingsRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// Help: the help screen lists the topic groups of the stored settings; tapping one opens the
// group's screen, which lists its links.
class InteractionCenterGroupTest : AppTest() {

    @Test
    fun aHelpTopicOpensItsGroupWithItsLinks() {
        val group = Settings.InteractionCenterGroup(1, "Tickets and fares", null, listOf(
            Settings.InteractionCenterItem("Which ticket do I need?", "https://example.invalid/faq"),
            Settings.InteractionCenterItem("Refunds", "https://example.invalid/refunds")))
        runBlocking {
            KoinJavaComponent.get<SettingsRepository>(SettingsRepository::class.java)
                .insert(Settings(time = System.currentTimeMillis(), allStopsFingerprint = "", interactionCenterGroups = arrayListOf(group)))
        }
        val help = Robolectric.buildActivity(InteractionCenterActivity::class.java).setup().get()
        idleUntil { composeTexts(help).contains("Tickets and fares") }

        clickCompose(help, "Tickets and fares")
        val next = shadowOf(help).nextStartedActivity
        assertEquals(InteractionCenterGroupActivity::class.java.name, next?.component?.className)
        val screen = Robolectric.buildActivity(InteractionCenterGroupActivity::class.java, next).setup().get()
        idleUntil { texts(screen.window.decorView).contains("Refunds") }
        val texts = texts(screen.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Tickets and fares", "Which ticket do I need?", "Refunds")))
    }

    private fun texts(v: View): List<String> = (if (v is TextView) listOf(v.text.toString()) else emptyList()) +
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()
}
