/*
 * Replays a stored call on invoke: both enabled flags, onCheckedChange, the traveller, the
 * selection rule and the bike and dog count LiveData go to s_2.k with the composer. The changed
 * argument is ignored; flags with its lowest bit set is passed through s_2.W instead.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.models.Traveller

class TravellerSelectionContent(
    val bikeEnabled: Boolean,
    val dogEnabled: Boolean,
    val onCheckedChange: (Boolean) -> Unit,
    val traveller: Traveller,
    val selectionRule: TicketSelectionConfig,
    val bikes: androidx.lifecycle.MutableLiveData<Int>,
    val dogs: androidx.lifecycle.MutableLiveData<Int>,
    val flags: Int
) : Function2<androidx.compose.runtime.Composer, Int, Unit> {

    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        val changedFlags = androidx.compose.runtime.s_2.W(flags or 1)
        androidx.work.impl.s_2.k(
            bikeEnabled,
            dogEnabled,
            onCheckedChange,
            traveller,
            selectionRule,
            bikes,
            dogs,
            composer,
            changedFlags
        )
    }
}
