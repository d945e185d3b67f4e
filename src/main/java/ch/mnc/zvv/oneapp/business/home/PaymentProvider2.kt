package ch.mnc.zvv.oneapp.business.home

/**
 * How a home ticket item is carried and whether tapping it opens the ticket again.
 */
enum class PaymentProvider2 {
    SWISSPASS,
    MOBILETICKET,
    MOBILETICKETCLICKABLE,
    MULTICARDS
}

typealias PaymentProvider = PaymentProvider2
