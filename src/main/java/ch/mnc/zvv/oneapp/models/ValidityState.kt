package ch.mnc.zvv.oneapp.models

/** Where a ticket or card stands in its validity period. */
enum class ValidityState {
    ValidInFuture,
    Valid,
    SoonExpired,
    Expired,
    Refunded,
}
