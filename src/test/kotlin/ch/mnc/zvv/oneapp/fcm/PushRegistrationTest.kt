/*
 * Follows one push id through three steps: the form sent when the token is registered, the form
 * sent when a saved trip is subscribed, and the notification built from a push that carries that
 * subscription's id. Backend calls are checked through the forms recorded under their endpoint
 * names, and the notification through the intent its content PendingIntent holds.
 */
package ch.mnc.zvv.oneapp.fcm

import android.content.Intent
import backend.AppTest
import ch.mnc.zvv.oneapp.business.timetable.TimetableTripActivity
import ch.mnc.zvv.oneapp.business.home.SaveTripCoroutine
import ch.mnc.zvv.oneapp.business.home.TripSubscriptionViewModel
import ch.mnc.zvv.oneapp.fcm.entities.Push
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.repository.SavedTripRepository
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.app.NotificationManager

// Push: a new FCM token registers the device with the ticketing backend, whose push id (the token
// on the first run) the app keeps; a saved trip is then subscribed under it, and that
// subscription's push opens the trip.
class PushRegistrationTest : AppTest() {

    @Test
    fun aNewTokenRegistersThePushIdAndASavedTripsPushOpensTheTrip() {
        val pushId = pushId()
        // cicoSubject is removed and then the rest of the form must match exactly, so any other
        // added or missing field fails the test.
        assertEquals(mapOf("token" to pushId, "pushId" to pushId, "authType" to "sbb", "provider" to "fcm"), sentForm("pushTokenNotification")!! - "cicoSubject")

        val hb = """{"name": "Zürich HB", "id": "8503000", "lat": 47.378, "lon": 8.540, "date": "2026-12-21", "time": "07:32:00"}"""
        val oerlikon = """{"name": "Zürich Oerlikon", "id": "8503006", "lat": 47.411, "lon": 8.544, "date": "2026-12-21", "time": "07:38:00"}"""
        // The subscription form is expected to carry back this trip's ctxRecon unchanged, together
        // with its origin's date, 2026-12-21.
        val trip = Gson().fromJson("""{"Origin": $hb, "Destination": $oerlikon, "ctxRecon": "zvv-S7|0|29959580|0|2", "cancelled": false,
            "createdAt": 0, "LegList": {"Leg": [{"Origin": $hb, "Destination": $oerlikon, "type": "JNY"}]}}""",
            TripResponse.Trip::class.java)
        val saving = TripSubscriptionViewModel(RuntimeEnvironment.getApplication())
        onMainLooper { SaveTripCoroutine(saving, trip, "", null)() }
        assertEquals(mapOf("pushId" to pushId, "ctxRecon" to trip.ctxRecon, "date" to "2026-12-21"), sentForm("addHafasSubscription"))
        onMainLooper {
            // single() fails unless exactly one trip is stored, so the subscription id read here
            // belongs to the trip just saved.
            val subscription = KoinJavaComponent.get<SavedTripRepository>(SavedTripRepository::class.java).getAllTrips().single().hafasSubscriptionId
            showSavedTripNotification(Push.SavedTripPush(subscription, "S7 delayed", "+5'"), RuntimeEnvironment.getApplication())
        }
        val posted = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java).activeNotifications.single()
        // savedIntent is the Intent wrapped in the notification's content PendingIntent, which is
        // what tapping the notification would start.
        val opened: Intent = shadowOf(posted.notification.contentIntent).savedIntent
        assertEquals(TimetableTripActivity::class.java.name, opened.component?.className)
        // The trip arrives as the parcelable extra "trip"; its destination name shows it is the
        // trip that was saved.
        assertEquals("Zürich Oerlikon", opened.getParcelableExtra<TripResponse.Trip>("trip")!!.destination.name)
    }
}
