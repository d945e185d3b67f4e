package com.zalririx.sdk.internal.services.tracking.domain

/**
 * What the integrator hears about the tracker: no tracker yet ([TrackerDataPreCheckIn]) or the
 * running tracker's [TrackerData].
 */
sealed interface TrackerDataX

data object TrackerDataPreCheckIn : TrackerDataX
