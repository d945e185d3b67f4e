package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.models.Traveller

/** A traveller whose data comes from the SwissPass; the screen shows it as it is stored. */
class EditSwissPassTravellerViewModel(
    application: Application,
    val traveller: Traveller
) : UserViewModel(application)
