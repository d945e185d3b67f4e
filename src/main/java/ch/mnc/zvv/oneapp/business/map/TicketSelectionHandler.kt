/*
 * Turns a fixed integer kind into one value and passes it to a callback. Kinds 0 and 1 pass false
 * and true, 2 to 7 pass DayPassType values, 8 to 13 ProductMulticardType, 14 to 23 TicketCategory,
 * and 24 and above ZoneCategory.
 */
package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.business.shop.DayPassType
import tariff.ProductMulticardType
import tariff.TicketCategory
import tariff.ZoneCategory

/**
 * kind is fixed at construction, so each instance always sends the same value, however often it is
 * invoked.
 */
class TicketSelectionHandler(val callback: (Any?) -> Unit, val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            // MapFilterContent uses kinds 0 and 1 for its two row labels, giving false for the
            // first and true for the second.
            0 -> callback.invoke(false)
            1 -> callback.invoke(true)
            2 -> callback.invoke(DayPassType.SAVINGS_DAYCARD)
            3 -> callback.invoke(DayPassType.DAY_PASS_HALF)
            4 -> callback.invoke(DayPassType.CLASS_UPGRADE_DAY_PASS)
            5 -> callback.invoke(DayPassType.CHILDREN_DAYPASS)
            6 -> callback.invoke(DayPassType.BIKE_DAYPASS)
            7 -> callback.invoke(DayPassType.DOG_DAYPASS)
            // Kinds 8 to 13 and 24 to 27 name similar zones but pass values of different types, so
            // the receiving callback has to check the type it gets.
            8 -> callback.invoke(ProductMulticardType.LOCALNETWORK)
            9 -> callback.invoke(ProductMulticardType.SHORTDISTANCE)
            10 -> callback.invoke(ProductMulticardType.ZONE110)
            11 -> callback.invoke(ProductMulticardType.ZONE120)
            12 -> callback.invoke(ProductMulticardType.ALL_ZONES)
            13 -> callback.invoke(ProductMulticardType.ALL_ZONES_9H)
            14 -> callback.invoke(TicketCategory.LOCAL_NETWORK_SHORT_DISTANCE)
            15 -> callback.invoke(TicketCategory.ZONE_110)
            16 -> callback.invoke(TicketCategory.ZONE_120)
            17 -> callback.invoke(TicketCategory.ALL_ZONES)
            18 -> callback.invoke(TicketCategory.ALL_ZONES_9H)
            19 -> callback.invoke(TicketCategory.EXTENSION_TICKET)
            20 -> callback.invoke(TicketCategory.CLASS_UPGRADE)
            21 -> callback.invoke(TicketCategory.ALBIS_TICKET)
            22 -> callback.invoke(TicketCategory.ZURICH_CARD)
            23 -> callback.invoke(TicketCategory.BOAT_CRUISE)
            // Kind 28 passes CITY_ZURICH. Any other value, whether negative or above 28, falls
            // through to CITY_WINTERTHUR instead of failing.
            24 -> callback.invoke(ZoneCategory.ZONE110)
            25 -> callback.invoke(ZoneCategory.ZONE120)
            26 -> callback.invoke(ZoneCategory.ALL_ZONES)
            27 -> callback.invoke(ZoneCategory.ALL_ZONES_9H)
            28 -> callback.invoke(ZoneCategory.CITY_ZURICH)
            else -> callback.invoke(ZoneCategory.CITY_WINTERTHUR)
        }
    }
}
