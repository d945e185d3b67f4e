package app.journey

/**
 * Why a check-in session was aborted. StationState shows a text for the ordinals 2 to 4.
 */
enum class ZalririxErrorReason {
    CHECK_AUTHENTIFICATION,
    SESSION_ALREADY_ACTIVE,
    SUBJECT_OR_PHONE_NULL,
    WRONG_PHONE_NUMBER,
    VALIDATE_CODE,
    QUARANTINE
}
