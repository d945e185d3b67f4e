/*
 * Turns a check-in error into user-facing text, read from string resources through the application
 * context while the object is constructed. An Unknown error uses its own message and falls back to
 * the network error text when that message is null. A Network error shows that same text. The
 * result is computed once and kept, so later configuration changes do not update it.
 */
package app.journey

import app.context.AppUtils
import kotlin.NoWhenBranchMatchedException
import ch.mnc.zvv.oneapp.R
import com.zalririx.sdk.api.services.tracking.CheckInError

/**
 * The error is used only during construction and is not kept as a property.
 */
class CheckInErrorMessage(error: CheckInError) {

    /**
     * Resolved once at construction; any unlisted error subtype throws NoWhenBranchMatchedException,
     * so new subtypes need a branch here.
     */
    val message: String = when (error) {
        is CheckInError.Insolvent -> AppUtils.getAppContext().getString(R.string.tracking_state_insolvent_error)
        is CheckInError.Unknown -> error.message ?: AppUtils.getAppContext().getString(R.string.tracking_state_network_error)
        is CheckInError.Network -> AppUtils.getAppContext().getString(R.string.tracking_state_network_error)
        is CheckInError.UserInfoRequired -> AppUtils.getAppContext().getString(R.string.tracking_state_missing_info_error)
        is CheckInError.UserAgeMismatch -> AppUtils.getAppContext().getString(R.string.tracking_state_age_error)
        is CheckInError.UserHasFullPass -> AppUtils.getAppContext().getString(R.string.tracking_state_pass_error)
        is CheckInError.InvalidState -> AppUtils.getAppContext().getString(R.string.tracking_state_invalid_state_error)
        is CheckInError.UserBlocked -> AppUtils.getAppContext().getString(R.string.tracking_state_user_blocked_error)
        else -> throw NoWhenBranchMatchedException()
    }

}
