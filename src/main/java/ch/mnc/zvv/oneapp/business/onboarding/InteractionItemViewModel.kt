/*
 * Exposes one interaction center item's title and link, along with the name of the group it
 * belongs to.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import android.app.Application
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.models.Settings

class InteractionItemViewModel(application: Application, val groupName: String, interactionCenterItem: Settings.InteractionCenterItem) : UserViewModel(application) {
    val title = interactionCenterItem.title
    val link = interactionCenterItem.link
}
