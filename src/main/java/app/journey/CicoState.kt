package app.journey

/**
 * State of the check-in/check-out journey. The swipe card picks its label by ordinal.
 */
enum class CicoState {
    CHECKED_OUT,
    CHECKING_IN,
    CHECKED_IN,
    CHECKING_OUT,
    NOT_READY,
    NOT_CONFIGURED
}
