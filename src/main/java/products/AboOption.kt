package products

/**
 * The travelcards of the shop, in the order the travelcard handler maps them: the normal abo
 * from zone 110, from zone 120 and for all zones, then the 9 o'clock abo for all zones, from zone
 * 110 and from zone 120.
 */
enum class AboOption {
    NORMAL_ZONE_110,
    NORMAL_ZONE_120,
    NORMAL_ALL_ZONES,
    NINE_O_CLOCK_ALL_ZONES,
    NINE_O_CLOCK_ZONE_110,
    NINE_O_CLOCK_ZONE_120,
}
