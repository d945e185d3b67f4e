/*
 * Opens the SwissPass traveller edit screen with the traveller in its extras. The activity
 * overload only forwards to the context one.
 */
package app.context

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.business.profile.EditSwissPassTravellerActivity
import ch.mnc.zvv.oneapp.models.Traveller

object ResultUtils {

    /** Opens the edit screen of a traveller with a SwissPass, which reads "BUNDLE_TRAVELLER". */
    @JvmStatic
    fun openSwissPassTraveller(context: Context, traveller: Traveller) {
        val intent = Intent(context, EditSwissPassTravellerActivity::class.java)
        // The Traveller must be a type a bundle can hold, or bundleOf throws
        // IllegalArgumentException.
        intent.putExtras(bundleOf("BUNDLE_TRAVELLER" to traveller))
        // From a non-activity context this start needs a new-task flag, which is not set here.
        context.startActivity(intent)
    }

    @JvmStatic
    fun openEditSwissPassTraveller(activity: Activity, traveller: Traveller) = openSwissPassTraveller(activity, traveller)
}
