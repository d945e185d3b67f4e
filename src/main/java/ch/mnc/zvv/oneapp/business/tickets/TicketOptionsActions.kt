/*
 * Dispatches the ticket options screen's callbacks by the action index fixed at construction.
 * Index 0 closes the screen, 1 reloads the view model, 2 handles a traveller event, 3 shows an
 * optional message, and any other index treats the value as the class-2 checkbox state. The value
 * is cast without a check for each index, so the caller must pass the type that index expects or
 * the cast throws.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.content.Intent
import androidx.core.os.bundleOf
import dialogs.showMessageDialog
import ch.mnc.zvv.oneapp.business.profile.EditSwissPassTravellerActivity
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import ch.mnc.zvv.oneapp.business.tickets.TicketMessageBase as TravellerEvent

// Callbacks of the ticket options screen, selected by index.
class TicketOptionsActions(val activity: TimetableTicketOptionsActivity, val action: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (action) {
            0 -> activity.closeScreen()
            1 -> activity.viewModel.reload()
            // A TravellerChangedAction opens the SwissPass traveller editor, passing the traveller
            // under BUNDLE_TRAVELLER; a TicketMessage shows its own text.
            2 -> when (val event = value as TravellerEvent) {
                is TravellerChangedAction -> {
                    val intent = Intent(activity, EditSwissPassTravellerActivity::class.java)
                    intent.putExtras(bundleOf("BUNDLE_TRAVELLER" to event.traveller))
                    activity.startActivity(intent)
                }
                is TicketMessage -> activity.showMessageDialog(event.message)
            }
            3 -> {
                // A null message is ignored rather than shown as an empty dialog.
                val message = value as String?
                if (message != null) {
                    activity.showMessageDialog(message)
                }
            }
            else -> onClass2LevelClicked(value as Boolean)
        }
    }

    /**
     * Unchecking warns first if any Class2 offer carries a Class2 auto-extension abo. In either
     * case preselectedClass is then set, and updateUnassignedFlag is called after that assignment.
     */
    private fun onClass2LevelClicked(checked: Boolean) {
        if (!checked) {
            val hasClass2AutoExtension = activity.viewModel.offers.any { offer ->
                offer.klass == ProductOptionsClass.Class2 &&
                    offer.autoExtensionAbo?.klass == ProductOptionsClass.Class2
            }
            if (hasClass2AutoExtension) {
                activity.showMessageDialog(2131953519)
            }
        }
        activity.viewModel.novaOrder.preselectedClass = if (checked) ProductOptionsClass.Class2 else ProductOptionsClass.Class1
        activity.viewModel.updateUnassignedFlag()
    }
}
