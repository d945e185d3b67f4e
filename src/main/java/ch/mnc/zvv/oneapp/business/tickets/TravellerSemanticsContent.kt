package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as w_2
import ch.mnc.zvv.oneapp.models.Traveller

internal class TravellerSemanticsContent(private val traveller: Traveller, private val suffix: String?, private val farePrice: String, private val kind: Int) : Function1<w_2, Unit> {
    override fun invoke(semantics: w_2) {
        when (kind) {
            // A null suffix becomes empty, leaving two spaces: fullname "X", farePrice "5.00"
            // gives "X  5.00".
            0 -> semantics.contentDescription = traveller.fullname + " " + (suffix ?: "") + " " + farePrice
            else -> semantics.contentDescription = traveller.fullname + " " + (suffix ?: "") + " " + farePrice
        }
    }
}
