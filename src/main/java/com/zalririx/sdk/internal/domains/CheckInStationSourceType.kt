/*
 * Two kinds of check-in station source; neither value carries any data.
 */
package com.zalririx.sdk.internal.domains

internal enum class CheckInStationSourceType {
    BEACON, POSITION
}
