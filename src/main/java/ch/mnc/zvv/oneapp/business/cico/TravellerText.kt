package ch.mnc.zvv.oneapp.business.cico

import android.widget.TextView
import ch.mnc.zvv.oneapp.models.Traveller

/** Shows how many travellers travel, with [singular] for one and [plural] otherwise ("2 travellers"). */
fun TextView.setTravellerText(travellers: List<Traveller>?, plural: String, singular: String) {
    val count = travellers?.size ?: 0
    text = "$count ${if (count == 1) singular else plural}"
}
