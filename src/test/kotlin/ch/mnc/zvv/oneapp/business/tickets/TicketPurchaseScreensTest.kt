package ch.mnc.zvv.oneapp.business.tickets

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import backend.AppTest
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.common.OrderType
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TravellerOffer
import ch.mnc.zvv.oneapp.models.TripResponse
import com.google.gson.Gson
import databinding.ActivityTicketOptionsBinding
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.business.shop.TicketBalance
import ch.mnc.zvv.oneapp.models.TravellerType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Locale

// Ticket purchase screens opened as the app opens them, with the offers and order in their
// extras: ticket options draw the offer and its start; the summary takes Continue only with its
// terms switch on, which is kept for the next purchase; a dog on the main traveller's card opens
// the dog's own offers.
class TicketPurchaseScreensTest : AppTest() {

    private val offer = Gson().fromJson("""{"id": "1", "price": 440, "priceLevel": 2, "productName": "Single ticket", "durationUnit": "MINUTE",
        "durationValue": 60, "supplementOffers": [], "descriptionHeaderLines": [], "descriptionViaLines": [], "viaGroup": ""}""", NovaOffer::class.java)

    private fun trip(): TripResponse.Trip {
        val inAnHour = System.currentTimeMillis() + 3600_000
        val stop = """{"name": "Zürich HB", "date": "${SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(inAnHour)}",
            "time": "${SimpleDateFormat("HH:mm:ss", Locale.ROOT).format(inAnHour)}"}"""
        return Gson().fromJson("""{"Origin": $stop, "Destination": $stop, "LegList": {"Leg": [{"Origin": $stop, "Destination": $stop, "type": "JNY"}]}}""",
            TripResponse.Trip::class.java)
    }

    /** The screen [start] opens from a plain activity, started with the intent it was given. */
    private fun <T : Activity> opened(screen: Class<T>, start: (Activity) -> Unit): T {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(from)
        val intent: Intent = shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(screen, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun ticketOptionsDrawTheOfferOfTheirIntent() {
        val options = opened(TicketOptionsActivity::class.java) {
            TicketOptionsActivity.start(it, listOf(offer), NovaOrder(OrderType.TICKET, mutableMapOf(), SaleFunnel.QuickSelection), null, null)
        }
        idleUntil { texts(options.window.decorView).contains("60 minutes") }
        assertTrue(texts(options.window.decorView).toString(), texts(options.window.decorView).contains("60 minutes"))
        assertEquals("Valid immediately", options.findViewById<TextView>(R.id.ticket_options_date_edit).text.toString())
        assertFalse(options.isFinishing)
    }

    @Test
    fun theSummarysTermsSwitchIsKeptForTheNextPurchase() {
        val order = NovaOrder(OrderType.TICKET, mutableMapOf(), SaleFunnel.QuickSelection, trip = trip())
        val summary = { opened(TimetableTicketSummaryActivity::class.java) { TicketNavigator.startTicketSummary(it, arrayListOf(TravellerOffer(Traveller(isMain = true), offer)), order) } }
        val screen = summary()
        val first = screen.findViewById<CompoundButton>(R.id.ticket_detail_terms_switch)
        val proceed = screen.findViewById<Button>(R.id.continue_button)
        assertFalse(first.isChecked)
        assertFalse(proceed.isEnabled)
        first.performClick()
        idleUntil { proceed.isEnabled }
        assertTrue(proceed.isEnabled)

        val next = summary().findViewById<CompoundButton>(R.id.ticket_detail_terms_switch)
        idleUntil { next.isChecked }
        assertTrue(next.isChecked)
    }

    @Test
    fun aDogOnTheTravellersCardOpensTheDogsOffers() {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        val main = Traveller(isMain = true)
        val dog = Traveller(firstname = "Rex", type = TravellerType.DOG)
        fun entry(traveller: Traveller, all: List<Traveller>, dogs: List<PassengerEntry>) = PassengerEntry(app, trip(), arrayListOf(), traveller,
            ObservableField(), MutableLiveData(), all, MutableLiveData(dogs)) {}
        val dogsCard = entry(dog, listOf(), listOf())
        val card = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        card.setContent { TicketBalance(entry(main, listOf(main, dog), listOf(dogsCard))) }
        idleUntil { composeTexts(card).contains("1x") }
        clickCompose(card, "1x")

        assertSame(dogsCard, TimetableTicketOptionNonHumanSelectionActivity.passengerEntry)
        val dogsOffers = Robolectric.buildActivity(TimetableTicketOptionNonHumanSelectionActivity::class.java, shadowOf(card).nextStartedActivity).setup().get()
        assertTrue(dogsCard.expanded.get())
        assertFalse(dogsOffers.isFinishing)
    }

    // The validity wheel names each day as Zurich's calendar has it, also on a device in another zone:
    // today's midnight in Zurich is yesterday evening in New York.
    @Test
    fun theValidityWheelNamesZurichsDays() {
        val zone = java.util.TimeZone.getDefault()
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"))
        try {
            val today = ch.mnc.zvv.oneapp.extensions.createCalendar()
            val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            screen.setContent { ch.mnc.zvv.oneapp.business.common.WheelDateTimeContent(today, today, today) }
            shadowOf(Looper.getMainLooper()).idle()
            val named = java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).apply { timeZone = today.timeZone }.format(today.time)
            assertTrue(composeTexts(screen).toString(), composeTexts(screen).contains(named))
        } finally {
            java.util.TimeZone.setDefault(zone)
        }
    }

    // A day wheel given no last day runs to its default one instead of failing to build its days.
    @Test
    fun aDayWheelWithoutALastDayShowsItsDays() {
        val today = java.time.LocalDate.now()
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        screen.setContent { helpers.AppHelpers.WheelDatePicker(minDate = today, onScroll = {}) }
        shadowOf(Looper.getMainLooper()).idle()
        val named = today.format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy"))
        assertTrue(composeTexts(screen).toString(), named in composeTexts(screen))
    }

    // The data-binding mapper binds the ticket options' layout (tagged as its generated layouts are) to their binding.
    @Test
    fun theTicketOptionsLayoutBindsThroughTheDataBindingMapper() {
        val view = Robolectric.buildActivity(Activity::class.java).setup().get().layoutInflater.inflate(R.layout.ticket_options_activity, null)
        view.tag = "layout/ticket_options_activity_0"
        assertTrue(DataBindingUtil.bind<ActivityTicketOptionsBinding>(view) is ActivityTicketOptionsBinding)
    }

    /** The ticket options of [offer] valid from now, as a controller that can re-create them. */
    private fun ticketOptions() = Robolectric.buildActivity(Activity::class.java).setup().get().let { from ->
        TicketOptionsActivity.start(from, listOf(offer.copy(validFromTime = System.currentTimeMillis())), NovaOrder(OrderType.TICKET, mutableMapOf(), SaleFunnel.QuickSelection), null, null)
        Robolectric.buildActivity(TicketOptionsActivity::class.java, shadowOf(from).nextStartedActivity).setup()
    }

    // A rotation while the start time's wheel sheet is open re-creates the ticket options; the sheet,
    // which lost the screen's callback, closes, and the start time opens a new one.
    @Test
    fun aRotationWithTheStartTimeSheetOpenKeepsTheTicketOptions() {
        val screen = ticketOptions()
        fun sheetShown() = screen.get().supportFragmentManager.fragments.any { it is WheelDateTimePickerSheetFragment }
        screen.get().findViewById<android.view.View>(R.id.ticket_options_date_edit).performClick()
        idleUntil { sheetShown() }
        screen.recreate()
        idleUntil { !sheetShown() }
        screen.get().findViewById<android.view.View>(R.id.ticket_options_date_edit).performClick()
        idleUntil { sheetShown() }
        assertTrue(sheetShown())
    }

    // The common wheel date sheet, shown over the ticket options, closes when a rotation re-creates it.
    @Test
    fun aRotationClosesTheCommonWheelDateSheet() {
        val screen = ticketOptions()
        fun sheetShown() = screen.get().supportFragmentManager.fragments.any { it is ch.mnc.zvv.oneapp.business.common.WheelDateTimePickerSheetFragment }
        val now = java.util.Calendar.getInstance()
        ch.mnc.zvv.oneapp.business.common.WheelDateTimePickerSheetFragment(now, now, now, TicketOptionsCallbacks(screen.get(), 1))
            .show(screen.get().supportFragmentManager, null)
        idleUntil { sheetShown() }
        screen.recreate()
        idleUntil { !sheetShown() }
        assertFalse(sheetShown())
    }

    private fun texts(v: android.view.View): List<String> = (if (v is android.widget.TextView && v.isShown) listOf(v.text.toString()) else emptyList()) +
        if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()
}
