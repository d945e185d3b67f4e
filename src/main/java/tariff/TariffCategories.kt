package tariff

/** The multi-journey card products a selection can name. */
enum class ProductMulticardType {
    LOCALNETWORK,
    SHORTDISTANCE,
    ZONE110,
    ZONE120,
    ALL_ZONES,
    ALL_ZONES_9H,
}

/** The ticket categories a selection can name. */
enum class TicketCategory {
    LOCAL_NETWORK_SHORT_DISTANCE,
    ZONE_110,
    ZONE_120,
    ALL_ZONES,
    ALL_ZONES_9H,
    EXTENSION_TICKET,
    CLASS_UPGRADE,
    ALBIS_TICKET,
    ZURICH_CARD,
    BOAT_CRUISE,
}

/** The zone ranges a selection can name. */
enum class ZoneCategory {
    ZONE110,
    ZONE120,
    ALL_ZONES,
    ALL_ZONES_9H,
    CITY_ZURICH,
    CITY_WINTERTHUR,
}
