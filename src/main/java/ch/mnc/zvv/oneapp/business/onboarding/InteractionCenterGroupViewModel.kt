/*
 * Wraps one interaction center group from the settings for display. It exposes the group's name
 * and one item view model per entry, each built with that name and kept in the group's order.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import android.app.Application
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.Settings

class InteractionCenterGroupViewModel(
        application: Application,
        val interactionCenterGroup: Settings.InteractionCenterGroup)
    : AbstractViewModel(application) {

    val groupName = interactionCenterGroup.name

    init {
        interactionCenterGroup.iconNameFile
    }

    val items = MyObservableArrayList(interactionCenterGroup.items.map { InteractionCenterItemViewModel(application, groupName, it) })
}
