/*
 * Parcelable results of the add-route screen; Ok carries the saved commuter route, which may be
 * null.
 */
package ch.mnc.zvv.oneapp.business.talrivan.add

import android.os.Parcelable
import ch.mnc.zvv.oneapp.models.CommuterRoute
import kotlinx.parcelize.Parcelize

class AddTalriVanContract {

    sealed class Result : Parcelable {

        @Parcelize
        object Cancelled : Result()

        @Parcelize
        data class Ok(val commuterRoute: CommuterRoute?) : Result()
    }
}
