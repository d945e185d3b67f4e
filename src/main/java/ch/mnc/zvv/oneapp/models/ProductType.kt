package ch.mnc.zvv.oneapp.models

/**
 * The product types of the shop. [identifier] is the value the backends use for the product type
 * (query parameter "product_type", Ticket.productType).
 */
enum class ProductType {
    ZVV_TICKET,
    ZVV_9UHR_TICKET,
    ZVV_EXTENSION_TICKET,
    ZVV_ZUERICH_CARD,
    ZVV_ZPASS_TICKET_AND_SURCHARGE,
    ZVV_ANY_LOCAL,
    ZVV_ALBIS_DAYCARD,
    ZVV_NORMAL_ABO,
    ZVV_RELATION_ABO,
    ZVV_9UHR_ABO,
    DAYPASS_FOR_HALFFARE,
    CHILD_DAYPASS,
    VELO_DAYPASS_REDUCED,
    DOG_DAYPASS,
    SAVER_DAYPASS,
    CLASS_UPDAGRADE_DAYPASS,
    MULTICARD_ZVV,
    MULTICARD_ZVV_LOKALNETZ,
    MULTICARD_ZVV_KURZSTRECKE,
    MULTICARD_ZVV_9UHR,
    MULTICARD_ZVV_ZPASS_AND_SURCHARGE,
    TIMETABLE_TICKETS,
    HTA_PLUS,
    CH_ABO,
    SWISSPASS,
    UNAVAILABLE;

    val identifier: String
        get() = name
}
