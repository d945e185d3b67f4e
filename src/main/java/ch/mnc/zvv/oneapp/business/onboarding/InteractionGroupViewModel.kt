/*
 * Wraps one interaction center group for display. It exposes the group, its name, and an
 * observable list holding one InteractionItemViewModel per item, each given this group's name.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import android.app.Application
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.Settings

class InteractionGroupViewModel(application: Application, interactionCenterGroup: Settings.InteractionCenterGroup) : UserViewModel(application) {
    val group = interactionCenterGroup
    @JvmField
    val name = interactionCenterGroup.name

    init {
        interactionCenterGroup.iconNameFile
    }

    @JvmField
    val items = MyObservableArrayList(interactionCenterGroup.items.map { InteractionItemViewModel(application, name, it) })
}
