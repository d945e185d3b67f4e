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
    NOT_READY;

    companion object {
        /** The slider's state for the journey model's [state] (the same names; others are not ready). */
        fun of(state: Enum<*>): CheckInState = entries.firstOrNull { it.name == state.name } ?: NOT_READY
    }
}
