/*
 * Shows a notification for a saved-trip push. It looks up the saved trip whose HAFAS subscription
 * id matches the push and builds a tap intent that opens that trip's timetable. It then hands both
 * to showSavedTripNotification on the IO context.
 */
package ch.mnc.zvv.oneapp.fcm

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.api.hafas.toSimpleStop
import ch.mnc.zvv.oneapp.business.timetable.TimetableTripActivity
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.fcm.entities.Push
import ch.mnc.zvv.oneapp.repository.SavedTripRepository
import kotlinx.coroutines.withContext
import app.util.AppHelpers
import kotlin.random.Random

internal class SavedTripNotifier(
    private val push: Push.SavedTripPush,
    private val context: Context
) {
   suspend fun show() {
      // A numeric subscription id such as "42" becomes notification id 42, so later pushes for it
      // replace the notice. A missing or non-numeric id gets a random id, and those notices stack.
      val notificationId = push.subscriptionId?.toIntOrNull() ?: Random.nextInt()

      val repository by AppHelpers.lazyResolve(SavedTripRepository::class.java)
      val trips = repository.getAllTrips().firstOrNull {
         it.hafasSubscriptionId == push.subscriptionId
      }

      // With no matching saved trip the tap intent is null.
      val tripDetailIntent = trips?.let {
         val trip = it.trip
         val timetable = Intent(context, TimetableTripActivity::class.java).apply {
            putExtras(bundleOf())
            putExtra("trip", trip)
            putExtra("origin", trip.origin.toSimpleStop())
            putExtra("destination", trip.destination.toSimpleStop())
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
         }
         // The notification id is also the request code, so different trips keep separate pending
         // intents under FLAG_UPDATE_CURRENT.
         PendingIntent.getActivity(context, notificationId, timetable, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
      }

     withContext(CoroutineHelpers.ioContext) { showSavedTripNotification(push, context, tripDetailIntent, notificationId) }
   }
}
