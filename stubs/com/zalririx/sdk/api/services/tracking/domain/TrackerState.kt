// Stand-in for the check-in SDK's TrackerState (package com.zalririx.sdk.api.services.tracking.domain),
// which no registry serves: the values the app's code and the SDK's copied sources tell apart.
package com.zalririx.sdk.api.services.tracking.domain

/** Where a tracker stands between check-in and check-out. */
enum class TrackerState {
    NOT_LOADED,
    CHECK_IN,
    CHECK_IN_SEARCHING,
    CHECK_IN_ARRIVED,
    TRACKING,
    CHECKOUT,
    CHECK_OUT_SEARCHING,
    CHECK_OUT_ARRIVED,
    CHECKED_OUT_FAILED,
    CLOSING,
    CLOSED,
    UNKNOWN,
}
