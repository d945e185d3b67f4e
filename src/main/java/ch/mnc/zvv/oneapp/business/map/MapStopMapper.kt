/*
 * Derives the map's stop panel values, with kind choosing which one. Kind 0 picks the current
 * stop, and the other kinds turn a stop into a title or an icon resource, with fallbacks when
 * there is no stop.
 */
package ch.mnc.zvv.oneapp.business.map

import app.context.AppUtils
import ch.mnc.zvv.oneapp.business.CommonUtils
import ch.mnc.zvv.oneapp.models.Stop

class MapStopMapper(private val owner: MapViewModel2, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (kind) {
        // The input is ignored here; the stop comes from the owner's state.
        0 -> {
            // The default-mode stop only counts while the map is in default mode
            owner.defaultModeStopItem.value?.stop?.takeIf { owner.mapMode.value == MapMode.DEFAULT }
                ?: owner.selectedStopItem.value?.stop
        }
        // In default mode a fixed string replaces the stop name, and a missing stop or null name
        // falls back to another string.
        1 -> {
            val stop = input as Stop?
            if (stop != null) (if (owner.mapMode.value == MapMode.DEFAULT) AppUtils.getAppContext().getString(
                2131953151) else stop.name) ?: CommonUtils.getStringResource(2131952781, "getString(...)") else CommonUtils.getStringResource(2131952781, "getString(...)")
        }
        else -> {
            // Every kind other than 0 and 1 lands here.
            val stop = input as Stop?
            if (stop != null) (if (owner.mapMode.value == MapMode.DEFAULT) 2131231382 else stop.type.iconId) else 2131231486
        }
    }
}
