package ch.mnc.zvv.oneapp.business.cico

/**
 * State of the check-in slider.
 */
enum class CheckInState {
    CHECKED_OUT,
    CHECKING_IN,
    CHECKED_IN,
    CHECKING_OUT,
    CHECKING_OUT_FAILED,
    NOT_READY
}
