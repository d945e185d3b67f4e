package ch.mnc.zvv.oneapp.models

/**
 * The zone choice of a ticket order: zone 110, zone 120, or all zones (no zones parameter).
 */
enum class NovaZone(val value: String?) {
    ZONE110("110"),
    ZONE120("120"),
    ALL(null);

    companion object {
        /** The zone whose value equals the "zones" request parameter. */
        fun fromValue(value: String?): NovaZone? = entries.firstOrNull { it.value == value }
    }
}
