package ch.mnc.zvv.oneapp.business.traffic

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import appcontext.AppContext
import ch.mnc.zvv.oneapp.models.TransportMeans
import ch.mnc.zvv.oneapp.models.TripResponse
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Traffic messages: a HAFAS message becomes the message the disruption list shows, with its
// validity texts (alternative text first, HH:mm times, same-day end as the time only) and its means
// of transport (the affected products, else the products bits, each once).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrafficMessageTest {

    private fun message(json: String) = Gson().fromJson(json, TripResponse.Message::class.java).toTrafficMessage()

    @Test
    fun mapsAHafasMessageToItsValidityAndTransports() {
        AppContext.context = ApplicationProvider.getApplicationContext()
        val works = message("""{"id": "him1", "head": "Bauarbeiten", "sDate": "2024-03-10", "sTime": "07:05",
            "eDate": "2024-03-12", "eTime": "22:30:00", "products": 64,
            "affectedProduct": [{"name": "Tram 4", "cls": "512"}, {"name": "Tram 15", "cls": "512"}]}""")
        assertEquals(emptyList<MessageChannel>(), works.channel)
        assertNull(works.allUrls)
        assertEquals("10.03.2024 07:05", works.startText)
        assertEquals("12.03.2024 22:30", works.endText)
        assertEquals(listOf(TransportMeans.Tram), works.transports)

        val today = message("""{"id": "him2", "altStart": "ab sofort", "sDate": "2024-03-10", "eDate": "2024-03-10",
            "eTime": "18:00", "products": 576, "channel": [{"name": "web", "url": [{"name": "Info", "url": "https://info.example"}]}]}""")
        assertEquals("ab sofort", today.startText)
        assertEquals("18:00", today.endText)
        assertEquals(listOf(TransportMeans.Bus, TransportMeans.Tram), today.transports)
        assertEquals(listOf(UrlLink("Info", "https://info.example")), today.allUrls)
    }
}
