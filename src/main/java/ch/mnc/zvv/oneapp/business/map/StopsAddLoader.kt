/*
 * Appends stops to the owner's stops on the map, keeping their order and dropping duplicates.
 */
package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.models.Stop

class StopsAddLoader(private val owner: MapViewModel2, private val stops: List<Stop>) {
    operator fun invoke() {
        // The value must already be set, and assigning a new set makes observers see the change.
        owner.stopsOnMap.value = LinkedHashSet(owner.stopsOnMap.value!! + stops)
    }
}
