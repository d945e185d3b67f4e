/*
 * Declares what a ticket or abo overview card reads: fixed texts and flags as plain properties,
 * and the info text, validity and badge as flows that can change while the card is shown.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.lifecycle.ViewModel
import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.ValidityState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** What the tickets overview card (AppUtils.TicketsOverview) shows of a ticket or abo. */
abstract class TicketOverviewViewModel : ViewModel() {
    abstract val title: String?
    abstract val subtitle: String?
    abstract val descriptionLines: List<DescriptionLine>
    abstract val infoText: Flow<String?>
    /**
     * A StateFlow, so its current value can be read without collecting.
     */
    abstract val validityState: StateFlow<ValidityState?>
    abstract val showBadge: Flow<Boolean?>
    abstract val isExpired: Boolean
    abstract val hasHolderInfo: Boolean
    abstract val isHolderInfoHidden: Boolean
    abstract val ticketHolder: String?
    abstract val isTicketHolderClickable: Boolean
}
