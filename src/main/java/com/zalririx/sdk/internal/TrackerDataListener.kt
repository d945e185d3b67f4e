package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.services.tracking.domain.TrackerDataX

/**
 * The integrator's side of the trackers manager: the tracker's data as it changes, and errors.
 */
interface TrackerDataListener {
    fun onTrackerData(data: TrackerDataX)

    fun onError(exception: TrackerData2)

    /** A tracker failed; [data] is the tracker's data when known. */
    fun onTrackerFailure(data: TrackerDataX?, exception: TrackerData2)
}
