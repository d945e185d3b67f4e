package app.journey

import ch.mnc.zvv.oneapp.R

class StationState(val state: ZalririxErrorReason) : TrackingState(null) {

    // only the reasons at ordinals 2 to 4 have a message
    override fun stringResId(): Int? = when (state.ordinal) {
        // Keyed on ordinal, so reordering ZalririxErrorReason constants changes which reasons get
        // this text.
        2 -> R.string.tracking_state_mobile_disabled
        3 -> R.string.tracking_state_mobile_disabled
        4 -> R.string.tracking_state_mobile_disabled
        else -> null
    }

    override fun toString(): String {
        return this::class.simpleName.toString() + " - $state"
    }
}
