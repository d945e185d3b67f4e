/*
 * Text-change callback for the traveller form: field 0 updates firstNameFilled, any other value
 * lastNameFilled, each set true when the text is non-empty.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.text.Editable

class EditableChangeListener(
    private val vm: EditTravellerViewModel,
    private val field: Int
) : Function1<Editable, Unit> {

    override fun invoke(editable: Editable) {
        val nonEmpty = editable.isNotEmpty()
        when (field) {
            0 -> vm.firstNameFilled.set(nonEmpty)
            else -> vm.lastNameFilled.set(nonEmpty)
        }
    }
}
