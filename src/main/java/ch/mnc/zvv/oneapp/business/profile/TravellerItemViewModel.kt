/*
 * Presents one traveller as a list row. It exposes whether the traveller is a person with a
 * customer number, the SwissPass offer flag, a fixed person icon, and a description text.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import android.graphics.drawable.Drawable
import android.text.TextUtils
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TravellerType

class TravellerItemViewModel(application: Application, val traveller: Traveller, val isPrimary: Boolean) : UserViewModel(application) {

    /**
     * True only for PERSON travellers whose customerNumber is neither null nor empty, since
     * TextUtils.isEmpty treats null as empty.
     */
    val hasCustomerNumber = (traveller.type == TravellerType.PERSON && !TextUtils.isEmpty(traveller.customerNumber))
    val receivesSwisspassOffer = traveller.receiveOnSwisspassOffer
    val icon: Drawable? = androidx.appcompat.content.res.AppCompatResources.getDrawable(application.applicationContext, R.drawable.person_black)
    val description: String

    init {
        val defaultNumber = application.applicationContext.getString(R.string.profile_default_customer_number)
        // The description always uses the default customer number string, never this traveller's
        // own customerNumber.
        description = application.applicationContext.getString(R.string.profile_personal_data, defaultNumber)
    }

}
