package ch.mnc.zvv.oneapp.models

/**
 * Product numbers of the operator's NOVA products, as the backend sends them in
 * Leistung.productNumber and NovaOffer.productNumber. The numbers of these groups are not known
 * from the sources: the sets are empty, so the checks below answer false until they are filled in.
 */

/** Annual travelcards valid from 9 a.m. (Leistung.productType gives ZVV_9UHR_ABO). */
val ZVV_9UH_ABO: Set<Int> = emptySet()

/** Annual travelcards valid all day (Leistung.productType gives ZVV_NORMAL_ABO). */
val ZVV_NORMAL_ABO: Set<Int> = emptySet()

/** Day passes valid from 9 a.m. (NovaOffer.isNineHoursDayPassOffer). */
val NOVA_PRODUCT_NINE_HOURS_DAY_PASS: Set<Int> = emptySet()

/** Class upgrades sold for a timetable connection (NovaOffer.isTimetableClassUpgrade). */
val TIMETABLE_CLASS_UPGRADE_PRODUCTS: Set<Int> = emptySet()

/** Saver offers (NovaOffer.isAnySaverOffer). */
val ANY_SAVER_OFFERS: Set<Int> = emptySet()

/** Class upgrades sold as tickets (hidden from the ticket-class-only overview). */
val TICKET_CLASS_UPGRADE_PRODUCTS: Set<Int> = emptySet()

/** Class upgrades sold as multicards (hidden from the multicard-class-only overview). */
val MULTICARD_CLASS_UPGRADE_PRODUCTS: Set<Int> = emptySet()

/** Products that rule out the HTA Plus option at checkout. */
val HTA_PLUS_EXCLUDED_PRODUCTS: Set<Int> = emptySet()
