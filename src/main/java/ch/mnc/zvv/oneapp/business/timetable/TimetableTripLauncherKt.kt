/*
 * Opens TimetableTripActivity for a trip, passing the trip, its stops and flags as intent extras;
 * a failure to start is logged and shown as a dialog instead of being thrown.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.business.CommonUtils
import timber.log.Timber

open class TimetableTripLauncherKt {

    /**
     * Shortcut with force1stClass false and no via stop.
     */
    fun start(activity: Activity, trip: TripResponse.Trip, origin: Stop, destination: Stop) =
        startTripScreen(activity, trip, origin, destination)

    /** in case of error -> shows dialog. No exception thrown. */
    fun startTripScreen(
        activity: Activity,
        trip: TripResponse.Trip,
        origin: Stop,
        destination: Stop,
        force1stClass: Boolean = false,
        via: Stop? = null,
    ) {
        try {
            // searchForArrival is always sent as false and via may be null; bundleOf throws for
            // value types a Bundle cannot hold, which the catch below also covers.
            activity.startActivity(Intent(activity, TimetableTripActivity::class.java)
                                    .putExtras(bundleOf(
                                        "trip" to trip,
                                        "origin" to origin,
                                        "destination" to destination,
                                        "BUNDLE_FORCE_1STCLASS" to force1stClass,
                                        "via" to via,
                                        "searchForArrival" to false
                                    )))
        } catch (e: Exception) {
            // Any exception, such as no activity matching the intent, ends here, and the caller
            // gets no sign of it besides the dialog.
            Timber.e("failed to start timetable trip screen: $e")
            CommonUtils.showMessageDialog(activity, "Temporary failure with this trip, sorry.")
        }
    }
}
