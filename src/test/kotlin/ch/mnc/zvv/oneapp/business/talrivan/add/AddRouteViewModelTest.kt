package ch.mnc.zvv.oneapp.business.talrivan.add

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import backend.AppTest
import backend.TicketingBackend
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.talrivan.detail.CommuterRouteDetailActivity
import ch.mnc.zvv.oneapp.fcm.entities.Push
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ch.mnc.zvv.oneapp.models.CommuterRoute
import ch.mnc.zvv.oneapp.models.Stop
import host.DeviceSteps
import host.views
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.time.DayOfWeek
import java.time.LocalTime

// Commuter routes: saving the add form subscribes the route at the backend under the device's push
// id (stops, weekdays, outward time and duration; the return trip is left out for an outward-only
// route). A form without a destination is refused without a call; a saved route closes the form,
// shows on home's routes card, and a commuter-route push between its stops opens it, whose detail
// lists the trips of its day and whose edit opens the form with the route. A stop field opens the
// stop search on a tap, again after a stop was picked.
class AddRouteViewModelTest : AppTest() {

    private fun stop(didok: Int, name: String) = Stop(didok, name, 47.37, 8.54, true, true, true, false, name, hafasId = "$didok")

    private fun AddRouteViewModel.save(events: Flow<*> = saveEvents): Any? = runBlocking {
        val event = async(start = CoroutineStart.UNDISPATCHED) { events.first() }
        saveRoute(this@save)
        event.await()
    }

    @Test
    fun savingTheFormSubscribesTheRoute() {
        TicketingBackend.received.clear()
        val pushId = pushId()
        val form = AddRouteViewModel()
        form.origin.value = stop(8503000, "Zürich HB")
        form.checkedDays.value = listOf(DayOfWeek.MONDAY, DayOfWeek.FRIDAY)
        form.outwardDeparture.value = LocalTime.of(7, 30)
        form.outwardDuration.value = 60L
        form.outwardOnly.value = true
        form.returnDeparture.value = LocalTime.of(17, 0)
        form.returnDuration.value = 60L
        assertNull(form.save())
        assertNull(TicketingBackend.received["addHafasSubscription"])

        form.destination.value = stop(8503006, "Zürich Oerlikon")
        form.save(form.closeEvents)
        val sent = sentForm("addHafasSubscription")!!
        assertEquals(mapOf("pushId" to pushId, "fromStop" to "8503000", "toStop" to "8503006", "weekdays" to "MONDAY,FRIDAY",
            "startTimeOfDay" to "07:30", "minutesDuration" to "60", "paused" to "false"), sent)
    }

    @Test
    fun aSavedRouteShowsOnHomeAndItsPushOpensIt() {
        pushId()
        val form = AddRouteViewModel()
        form.origin.value = stop(8503000, "Zürich HB")
        form.destination.value = stop(8506000, "Winterthur")
        form.checkedDays.value = listOf(DayOfWeek.MONDAY)
        form.outwardDeparture.value = LocalTime.of(7, 30)
        form.outwardDuration.value = 60L
        form.returnDeparture.value = LocalTime.of(17, 0)
        form.returnDuration.value = 60L
        form.save(form.closeEvents)

        val push = Push.CommuterRoutePush("S12 delayed", "+5'", "Zürich HB", "Winterthur", null, null, 8503000, 8506000)
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.getHandleNotificationIntent(app, 0, push)).setup().get()
        idleUntil { composeTexts(home).contains("Zürich HB \u21c6 Winterthur") && shadowOf(home).peekNextStartedActivity() != null }
        assertTrue(composeTexts(home).toString(), composeTexts(home).contains("Zürich HB \u21c6 Winterthur"))
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(CommuterRouteDetailActivity::class.java.name, opened.component?.className)
    }

    @Test
    fun aPickedStopsFieldOpensTheStopSearchAgain() {
        val controller = Robolectric.buildActivity(AddTalriVanActivity::class.java).setup()
        val form = controller.get()
        idleUntil { composeTexts(form).contains("From") }
        clickCompose(form, "From")
        val search = shadowOf(form).nextStartedActivityForResult
        // The stop search covers the form until it hands back the picked stop.
        controller.pause().stop()
        shadowOf(form).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra("stop", stop(8503000, "Zürich HB")))
        controller.start().resume()
        idleUntil { composeTexts(form).contains("Zürich HB") }

        clickCompose(form, "From")
        assertEquals(SearchStopActivity::class.java.name, shadowOf(form).nextStartedActivityForResult?.intent?.component?.className)
    }

    // The detail lists the day's trips between the route's stops in its time window (the timetable
    // stand-in's interval), not "No connections on this day."
    @Test
    fun aRoutesDetailListsTheTripsOfItsDay() {
        val route = CommuterRoute("1", stop(8503000, "Zürich HB"), stop(8506000, "Winterthur"), null, DayOfWeek.values().toList(),
            true, LocalTime.of(17, 0), 60L, null, null, null, false)
        val app = RuntimeEnvironment.getApplication()
        DeviceSteps.online(app)
        val detail = Robolectric.buildActivity(CommuterRouteDetailActivity::class.java,
            Intent(app, CommuterRouteDetailActivity::class.java).putExtra(CommuterRouteDetailActivity.BUNDLE_ROUTE, route)).setup().get()
        val trips = { views(detail.window.decorView).filterIsInstance<RecyclerView>().sumOf { it.adapter?.itemCount ?: 0 } }
        idleUntil { trips() > 0 }

        assertTrue(composeTexts(detail).toString(), trips() > 0)
        assertTrue(composeTexts(detail).toString(), "No connections on this day." !in composeTexts(detail))
    }

    // The detail's edit (AddCommuterRouteResultContract) opens the form with the route it passes.
    @Test
    fun theEditFormOpensWithTheRoute() {
        val route = CommuterRoute("1", stop(8503000, "Zürich HB"), stop(8506000, "Winterthur"), null, listOf(DayOfWeek.MONDAY),
            true, LocalTime.of(17, 0), 60L, null, null, null, false)
        val app = RuntimeEnvironment.getApplication()
        val form = Robolectric.buildActivity(AddTalriVanActivity::class.java, AddCommuterRouteResultContract().createIntent(app, route)).setup().get()
        idleUntil { composeTexts(form).contains("17:00 – 18:00") }

        assertTrue(composeTexts(form).toString(), composeTexts(form).containsAll(listOf("Edit commuter route", "17:00 – 18:00")))
    }

    // A rotation while the time sheet is open re-creates the form; the sheet, which lost the form's
    // handler, closes, and "Choose a time" opens the new form's own.
    @Test
    fun aRotationWithTheTimeSheetOpenKeepsTheForm() {
        val controller = Robolectric.buildActivity(AddTalriVanActivity::class.java).setup()
        idleUntil { composeTexts(controller.get()).contains("Choose a time") }
        clickCompose(controller.get(), "Choose a time")
        idleUntil { controller.get().supportFragmentManager.fragments.any { it is AddCommuterRouteSheet } }
        controller.recreate()
        idleUntil { controller.get().supportFragmentManager.fragments.none { it is AddCommuterRouteSheet } }
        clickCompose(controller.get(), "Choose a time")
        idleUntil { controller.get().supportFragmentManager.fragments.any { it is AddCommuterRouteSheet } }
        assertTrue(controller.get().supportFragmentManager.fragments.any { it is AddCommuterRouteSheet })
    }
}
