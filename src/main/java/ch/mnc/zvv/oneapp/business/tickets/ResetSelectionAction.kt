/*
 * Deselects every item the owning PassengerEntry returns, whatever the variant.
 */
package ch.mnc.zvv.oneapp.business.tickets

class ResetSelectionAction(private val owner: PassengerEntry, val variant: Int) : () -> Unit {
    override fun invoke() {
        owner.getAllItems().forEach { it.isSelected.set(false) }
    }
}
