/*
 * Sets the content description to the traveller's full name, the suffix (empty when null) and the
 * fare price, joined by single spaces; both kind branches build the same text, so a null suffix
 * leaves two spaces between name and price.
 */
package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import ch.mnc.zvv.oneapp.models.Traveller

internal class TravellerSemanticsContent(private val traveller: Traveller, private val suffix: String?, private val farePrice: String, private val kind: Int) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        when (kind) {
            0 -> semantics.contentDescription = traveller.fullname + " " + (suffix ?: "") + " " + farePrice
            else -> semantics.contentDescription = traveller.fullname + " " + (suffix ?: "") + " " + farePrice
        }
    }
}
