package ch.sbb.swisspass.mobile

/**
 * SwissPass Mobile account state as the activation check reports it (HTTP 200, 403, 404, 429).
 */
enum class AccountStatus {
    ACTIVATION_POSSIBLE,
    ACCOUNT_BLOCKED,
    NO_SWISSPASSCARD,
    TOO_MANY_ACTIVATION,
}
