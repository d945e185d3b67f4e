/*
 * Asks Google Play services, through the given activity, to become available, showing its prompt
 * when needed.
 */
package ch.mnc.zvv.oneapp.business.services

import android.app.Activity
import com.google.android.gms.common.GoogleApiAvailability

class ServicesConnection(private val activity: Activity) {

    fun connect() {
        GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(activity)
    }
}
