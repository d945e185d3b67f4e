/*
 * Drives a reminder through its life by hand. A reminder row holding one time an hour past and one
 * an hour ahead is stored. BootReceiver is then called directly, and the resulting alarm is
 * inspected through Robolectric's AlarmManager shadow. Finally the alarm's intent is handed to
 * AlarmReceiver, as the alarm going off would.
 */
package ch.mnc.zvv.oneapp.helpers

import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import backend.AppTest
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase
import ch.mnc.zvv.oneapp.fcm.NotificationHelper
import ch.mnc.zvv.oneapp.models.AboPushNotification
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Shadows.shadowOf

// Abo expiry reminders: after the phone restarts, the stored reminders that are still ahead are
// set again as alarms; when one goes off, the notification names the abo and the alarm is gone.
class AboExpiryAlarmsTest : AppTest() {

    @Test
    fun aRebootSetsTheRemindersAheadAndAFiringOneNamesTheAbo() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val now = System.currentTimeMillis()
        val reminders = KoinJavaComponent.get<ZVVRoomDatabase>(ZVVRoomDatabase::class.java).aboPushNotificationDao()
        runBlocking { reminders.insert(AboPushNotification("NetzPass Zürich", "L-1", now - 3_600_000, now + 3_600_000)) }
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))

        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        // Rescheduling is not done by the time onReceive returns, so the test idles until an alarm
        // appears. single() then confirms the past time got no alarm.
        idleUntil { alarms.scheduledAlarms.isNotEmpty() }
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(now + 3_600_000, alarm.triggerAtMs)
        val fired = shadowOf(alarm.operation).savedIntent
        // The data URI carries which reminder this is (the second) and the abo id L-1.
        assertEquals("alarm://abo.second.soon.expiring/L-1", fired.data.toString())

        AlarmReceiver().onReceive(app, fired)
        val text = app.getString(R.string.notification_abo_expiration_second, "NetzPass Zürich")
        // Notifications are matched by their text, the second-reminder string with the abo's name,
        // so other notifications do not count.
        val shown = { shadowOf(NotificationHelper.notificationManager).allNotifications.filter { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() == text } }
        idleUntil { shown().isNotEmpty() }
        assertEquals(1, shown().size)
        assertEquals(emptyList<Any>(), alarms.scheduledAlarms)
    }
}
