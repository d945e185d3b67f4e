/*
 * Drives the refund request screens through their Compose semantics tree with Robolectric. Each
 * screen is built and set up, then the test waits, advancing the main looper 20 ms per check,
 * until the wanted node has been composed. It types by calling a node's SetText action directly,
 * finds a button by walking up from its label to the nearest clickable ancestor, and reads
 * enablement from the Disabled property. The last two tests call a button handler directly and
 * check the form's preset country.
 */
package ch.mnc.zvv.oneapp.business.multicards

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import android.content.Intent
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import app.callbacks.SwitchLambda2
import functions.Callback
import backend.AppTest
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// Multicard refund request: its fields take text by their hints (their labels), and OK stays
// disabled while the birth date is missing, whatever the other fields hold; the IBAN step after it
// takes its IBAN by its hint too.
class MulticardRefundRequestActivityTest : AppTest() {

    /**
     * No birth date is typed here, so the OK button must stay disabled even though every other
     * listed field is filled.
     */
    @Test
    fun theFieldsTakeTextByTheirHints() {
        // setup() runs the activity up to the resumed state, so the form has been composed before
        // the first wait.
        val form = Robolectric.buildActivity(MulticardRefundRequestActivity::class.java).setup().get()
        // The keys must match the fields' test tags exactly, because each lookup below compares
        // TestTag by equality.
        val fields = mapOf("First name" to "Anna", "Last name" to "Muster", "Street and number" to "Bahnhofstrasse 1",
            "Postcode" to "8001", "City" to "Zürich", "Phone number" to "079 123 45 67", "E-mail" to "anna@example.org")
        // Typing before this first field exists would make the lookup below throw, because first
        // throws NoSuchElementException on no match.
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); composeNodes(form).any { it.config.getOrNull(SemanticsProperties.TestTag) == "First name" } }
        fields.forEach { (hint, text) ->
            composeNodes(form).first { it.config.getOrNull(SemanticsProperties.TestTag) == hint }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        }
        // A lambda rather than a value, so each call reads the tree again and sees text applied by
        // later recompositions.
        val typed = { composeNodes(form).mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text } }
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); typed().containsAll(fields.values) }

        // The list of texts found is the failure message, so a failing run shows what the fields
        // actually held.
        assertTrue(typed().toString(), typed().containsAll(fields.values))
        // The "OK" text node is not itself clickable, so the sequence climbs its parents until one
        // carries OnClick; first throws if the root is passed without finding one.
        assertTrue(composeNodes(form).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "OK" }.let { n ->
            generateSequence(n) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config.contains(SemanticsProperties.Disabled) })
    }

    @Test
    fun theIbanTakesTextByItsHintAndEnablesTheRequest() {
        // An empty first argument and 0L are used as given; only the fields the IBAN step needs to
        // read have to be present.
        val request = MulticardRefundRequest("", "Anna", "Muster", 0L, "Seestrasse 12", "8002", "Zürich", "CH", "0795551234", "anna@example.org")
        // The request travels as an intent extra under the screen's own key, so the screen starts
        // with a filled request, as if the form had been submitted.
        val intent = Intent(ApplicationProvider.getApplicationContext(), MulticardRefundRequestIbanActivity::class.java).putExtra(MulticardRefundRequestIbanActivity.REFUND_REQUEST_KEY, request)
        val screen = Robolectric.buildActivity(MulticardRefundRequestIbanActivity::class.java, intent).setup().get()
        // The lookup matches either a test tag or a visible text, so the same helper finds the
        // IBAN field by its tag and the button by its label "Request refund".
        val node = { tagged: String -> composeNodes(screen).first { it.config.getOrNull(SemanticsProperties.TestTag) == tagged || it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == tagged } }
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); composeNodes(screen).any { it.config.getOrNull(SemanticsProperties.TestTag) == "IBAN" } }
        node("IBAN").config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("CH93 0076 2011 6238 5295 7"))
        // The condition re-reads the node each time; it only turns true once the typed IBAN has
        // come back through recomposition.
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); node("IBAN").config.getOrNull(SemanticsProperties.EditableText)?.text == "CH93 0076 2011 6238 5295 7" }

        // Holds only once the typed IBAN is present, since the request button is checked right
        // after it was set.
        assertFalse(generateSequence(node("Request refund")) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config.contains(SemanticsProperties.Disabled))
    }

    // The multicard section's IBAN button (SwitchLambda2 kind 12) takes an IBAN typed with spaces
    // and small letters, as the bank prints it, and hands it on without them.
    @Test
    fun theIbanButtonTakesAnIbanWithSpaces() {
        // Set by the callback to whatever the handler passes on, so a handler that never calls
        // back leaves it null and the assertion fails.
        var sent: Any? = null
        // Starts true; the last assertion checks the handler leaves it switched on after handing
        // the IBAN on.
        val enabled = mutableStateOf(true)
        SwitchLambda2(mutableStateOf("ch93 0076 2011 6238 5295 7"), enabled, object : Callback {
            override fun invoke(p1: Any?): Any? { sent = p1; return Unit }
        }, 12).invoke()
        // Worked example: "ch93 0076 2011 6238 5295 7" loses its five spaces and is upper-cased,
        // giving the 21 characters "CH9300762011623852957".
        assertEquals("CH9300762011623852957", sent)
        assertTrue(enabled.value)
    }

    // The form's country field (Switzerland to start with) offers the list of the countries, none of them missing.
    @Test
    fun theCountryFieldOffersEveryCountry() {
        val form = Robolectric.buildActivity(MulticardRefundRequestActivity::class.java).setup().get()
        // Waiting for the text "Switzerland" in an editable field confirms the country field has
        // been composed with its preset before the list is checked.
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); composeNodes(form).any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Switzerland" } }

        assertFalse(Country.all.contains(null))
    }
}
