/*
 * Exposes one interaction center item's title and link, together with the name of the group it
 * belongs to.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import android.app.Application
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.models.Settings

class InteractionCenterItemViewModel(
        application: Application,
        val groupName: String,
        interactionCenterItem: Settings.InteractionCenterItem)
    : AbstractViewModel(application) {

    val title = interactionCenterItem.title
    val link = interactionCenterItem.link
}
