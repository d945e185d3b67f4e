package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.runtime.MutableState
import ch.mnc.zvv.oneapp.models.Traveller
import kotlin.jvm.internal.Ref

/**
 * Re-evaluates the warning text for the given traveller based on the selection rule.
 */
private suspend fun selectionRuleWarning(
    warning: Ref.ObjectRef<MutableState<String?>>,
    selectionRule: TicketSelectionConfig,
    traveller: Traveller
) {
    // Writes through the shared holder, so anything reading this state sees the recomputed footer.
    warning.element.value = selectionRule.footerContent(traveller) as String?
}
