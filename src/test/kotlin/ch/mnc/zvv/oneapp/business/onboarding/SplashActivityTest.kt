package ch.mnc.zvv.oneapp.business.onboarding

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import backend.AppTest
import backend.HafasServer
import backend.TicketingShop
import ch.mnc.zvv.oneapp.api.hafas.Service
import ch.mnc.zvv.oneapp.business.common.CommonState
import ch.mnc.zvv.oneapp.business.home.DepartureBoardSearchActivity
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.timetable.TimetableActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsActivity
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import kotlinx.coroutines.runBlocking
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import java.time.LocalDate

// The start as a phone makes it: App, then the splash, which loads the settings from the backend
// (the local stand-in) and routes the launch intent.
class SplashActivityTest : AppTest() {

    private fun nextScreen(splash: SplashActivity): Intent? {
        var next: Intent? = null
        repeat(100) {
            if (next == null) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                next = shadowOf(splash).nextStartedActivity
            }
        }
        return next
    }

    @Test
    fun splashLoadsTheSettingsAndOpensHome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = nextScreen(splash)
        assertEquals(HomeActivity::class.java.name, next?.component?.className)
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        assertFalse(home.isFinishing)
    }

    // A purchase link's price level picks the offers of that price level (the extension ticket's
    // zone count) for an identified traveller, and the ticket options are opened for it.
    @Test
    fun aPurchaseLinksPriceLevelOpensTheOffersOfThatLevel() {
        runBlocking { get<TravellerRepository>(TravellerRepository::class.java).saveCustomer(TicketingShop.customers[2]) }
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("metroapp://purchase?product_type=ZVV_EXTENSION_TICKET&price_level=4"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()

        val next = generateSequence { nextScreen(splash) }.first { it.component?.className != HomeActivity::class.java.name }
        assertEquals(TicketOptionsActivity::class.java.name, next.component?.className)
        assertEquals(4, next.extras?.get("BUNDLE_OFFER_PRICELEVEL"))
        assertEquals(setOf(4), (next.extras?.get("BUNDLE_NOVA_OFFERS") as List<*>).map { (it as NovaOffer).priceLevel }.toSet())
    }

    // A purchase link's zones are asked for as the order's zones and its price level still picks
    // the offers of that level.
    @Test
    fun aPurchaseLinksZonesAreTheOrdersZones() {
        runBlocking { get<TravellerRepository>(TravellerRepository::class.java).saveCustomer(TicketingShop.customers[2]) }
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("metroapp://purchase?product_type=ZVV_EXTENSION_TICKET&zones=110&price_level=4"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()

        val next = generateSequence { nextScreen(splash) }.first { it.component?.className != HomeActivity::class.java.name }
        assertEquals(TicketOptionsActivity::class.java.name, next.component?.className)
        assertEquals("110", sentForm("getNovaOffers")?.get("zones"))
        val offers = (next.extras?.get("BUNDLE_NOVA_OFFERS") as List<*>).map { it as NovaOffer }
        assertEquals(setOf(4), offers.map { it.priceLevel }.toSet())
        assertEquals(setOf(listOf("110")), offers.map { offer -> offer.zones?.map { it.code } }.toSet())
    }

    // A stop's QR code (deep link) names the stop: it is looked up in HAFAS and its departure
    // board opens.
    @Test
    fun aStopsQrCodeOpensItsDepartureBoard() {
        Service.api()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://qr.transit.example/departures?HALTESTELLENNAME=Zürich%2C%20Central"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()

        val next = nextScreen(splash)
        assertEquals(DepartureBoardSearchActivity::class.java.name, next?.component?.className)
        @Suppress("DEPRECATION")
        assertEquals("Zürich, Central", (next!!.getParcelableExtra<Stop>("stop"))?.name)
        val query = HafasServer.requests["location.name"]!!.query
        assertEquals(listOf("input=Zürich, Central", "type=S"), query.split("&").filter { it.startsWith("input=") || it.startsWith("type=") })
    }

    // A route planner's trip purchase link waits for the stop tables, loaded once a stop sync has
    // stored them (on a new device the first load finds none), then opens the timetable between its
    // stops (several trips arrive by its time).
    @Test
    fun aTripPurchaseLinkOpensTheTimetableBetweenItsStops() {
        // a new device: the app's start loads an empty stop store (CommonState's, resolved once per process)
        val store = CommonState.repository.value
        runBlocking { store.stopDao.deleteByDidok(store.getAllStops().map { it.didok }) }
        val loaded = CommonState.tariffsList
        idleUntil { CommonState.tariffsList !== loaded }
        // then a sync stores the stops and says so
        val hb = Stop(8503000, "Zürich HB", 47.378177, 8.540192, true, false, true, false, "Zürich HB", hafasId = "8503000")
        val winterthur = Stop(8506000, "Winterthur", 47.5, 8.724, true, false, false, true, "Winterthur", hafasId = "8506000")
        runBlocking { store.stopDao.insertAll(listOf(hb, winterthur)) }
        CommonState.refreshStopDataEvent.value = true
        idleUntil { CommonState.productsList.isNotEmpty() }
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.transit.example/trippurchase?boarding_time=%5B%22${LocalDate.now().plusDays(1)}T08:00:00%2B0100%22%5D" +
            "&from_ticketing_stop_time_id=%5B%228503000%22%5D&to_ticketing_stop_time_id=%5B%228506000%22%5D"))
        val next = nextScreen(Robolectric.buildActivity(SplashActivity::class.java, link).setup().get())

        assertEquals(TimetableActivity::class.java.name, next?.component?.className)
        @Suppress("DEPRECATION")
        assertEquals(listOf("Zürich HB", "Winterthur"), listOf("BUNDLE_STOP_ORIGIN", "BUNDLE_STOP_DESTINATION").map { next!!.getParcelableExtra<Stop>(it)?.name })
    }

    // A stop's QR code whose lookup fails (the timetable server can't be reached) says the data
    // could not be loaded (it said "Saved.").
    @Test
    fun aStopsQrCodeWhoseLookupFailsSaysSo() {
        val hafas = System.getProperty("zvv.hafas.baseUrl")
        System.setProperty("zvv.hafas.baseUrl", "http://${InetAddress.getLoopbackAddress().hostAddress}:${ServerSocket(0).use { it.localPort }}/")
        Service.api = null
        Service.api()
        System.setProperty("zvv.hafas.baseUrl", hafas)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://qr.transit.example/departures?HALTESTELLENNAME=Nowhere"))
        Robolectric.buildActivity(SplashActivity::class.java, link).setup()
        // the location question may come before or after it
        val messages = { ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.findViewById<TextView>(android.R.id.message)?.text?.toString() } }
        repeat(100) {
            if (messages().all { it.startsWith("Allow location") }) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
        }
        Service.api = null
        assertEquals(listOf("The data could not be loaded. Please try again later."), messages().filterNot { it.startsWith("Allow location") })
    }
}
