/*
 * Starts TravelsDetailsActivity for a list of travel elements. The response and receipt type go
 * into a bundle under "data" and "type", and the elements go under "elements". They are copied
 * into an ArrayList because the parcelable list extra requires one.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.content.Intent
import app.context.AppUtils
import ch.mnc.zvv.oneapp.models.GetTravelsResponse
import ch.mnc.zvv.oneapp.models.ReceiptType

object TravelsDetailsLauncher {
    @JvmStatic
    fun openTravelDetails(
        activity: TravelsActivity,
        response: GetTravelsResponse?,
        elements: List<GetTravelsResponse.TravelElements.TravelElement>,
        type: ReceiptType
    ) {
        activity.startActivity(
            Intent(activity, TravelsDetailsActivity::class.java).putExtras(
                AppUtils.toBundle(
                    "data" to response, "type" to type
                )
            ).putParcelableArrayListExtra("elements", ArrayList(elements))
        )
    }
}
