package ch.mnc.zvv.oneapp.fcm

/**
 * What a local or push notification is about. HomeActivity reads it from the "NOTIFICATION TYPE"
 * extra to pick the dialog or action it opens with.
 */
enum class NotificationType {
    WELCOME,
    START,
    RENEWAL,
    EXPIRY,
    REFUND,
    TICKET,
    ABO_FIRST_EXPIRES_SOON,
    ABO_SECOND_EXPIRES_SOON,
    CICO_CHECKOUT_REMINDER,
    JOURNEY_END_SOON,
    WARNING_POWERSAVING,
}
