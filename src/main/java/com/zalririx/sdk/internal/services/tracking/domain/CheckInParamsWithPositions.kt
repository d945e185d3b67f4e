package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.CheckInError
import com.zalririx.sdk.api.services.tracking.domain.CheckInParams
import com.zalririx.sdk.internal.domains.events.PositionEvent
import kotlin.coroutines.Continuation

/**
 * A check-in request with the positions collected just before it, which are stored under the new
 * tracker; [continuation] is resumed with the check-in error, or null once the tracker runs.
 */
internal class CheckInParamsWithPositions(
    val params: CheckInParams,
    val collectedRecentPositions: List<PositionEvent>,
    val continuation: Continuation<CheckInError?>,
)
