package ch.mnc.zvv.oneapp.business.profile

/** How a payment method row is shown: picked from a list, or edited in the profile. */
enum class PaymentMethodMode {
    SELECTION,
    EDITION
}
