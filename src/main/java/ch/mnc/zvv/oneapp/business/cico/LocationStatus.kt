package ch.mnc.zvv.oneapp.business.cico

import androidx.annotation.StringRes
import ch.mnc.zvv.oneapp.R

/**
 * Whether the location is good enough for check-in, with the message shown for it.
 */
enum class LocationStatus(@StringRes val messageId: Int) {
    NOT_AVAILABLE(R.string.tracking_state_location_not_available),
    WRONG_ACCURACY(R.string.tracking_state_location_accuracy),
    VALID(R.string.geo_loc_high_accuracy)
}
