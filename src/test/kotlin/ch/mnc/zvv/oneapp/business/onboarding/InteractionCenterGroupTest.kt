/*
 * Runs the help flow across two screens. The settings fetched from the test backend are stored
 * first, because the help screen builds its topic list from them. The topic is tapped in the
 * Compose help screen, and the intent it starts is reused to build the group screen. That screen
 * is read through its Android view tree.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.AppTest
import ch.mnc.zvv.oneapp.repository.SettingsRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// Help: the help screen lists the topic groups of the settings the backend sent; tapping one opens
// the group's screen, which lists its links.
class InteractionCenterGroupTest : AppTest() {

    @Test
    fun aHelpTopicOpensItsGroupWithItsLinks() {
        runBlocking {
            val settings = KoinJavaComponent.get<SettingsRepository>(SettingsRepository::class.java)
            // Fetched settings are stored before the activity is built; building first would show
            // a help screen with no topic to tap.
            settings.insert(settings.fetchSettings(emptyList()))
        }
        val help = Robolectric.buildActivity(InteractionCenterActivity::class.java).setup().get()
        idleUntil { composeTexts(help).contains("Tickets and passes") }

        clickCompose(help, "Tickets and passes")
        // nextStartedActivity takes the intent the tap started, extras included, so the group
        // screen below opens for the tapped topic.
        val next = shadowOf(help).nextStartedActivity
        assertEquals(InteractionCenterGroupActivity::class.java.name, next?.component?.className)
        val screen = Robolectric.buildActivity(InteractionCenterGroupActivity::class.java, next).setup().get()
        idleUntil { texts(screen.window.decorView).contains("Refunding a ticket") }
        val texts = texts(screen.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Tickets and passes", "Buying a ticket in the app", "Refunding a ticket")))
    }

    /**
     * Collects texts depth-first, each view's own text before its children's; a view that is
     * neither a TextView nor a ViewGroup adds nothing.
     */
    private fun texts(v: View): List<String> = (if (v is TextView) listOf(v.text.toString()) else emptyList()) +
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()
}
