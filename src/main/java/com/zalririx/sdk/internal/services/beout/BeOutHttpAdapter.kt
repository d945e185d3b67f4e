/*
 * Defines a suspending lookup that returns a tracker's BeOut notification payload from its tracker
 * id string.
 */
package com.zalririx.sdk.internal.services.beout

import androidx.annotation.Keep

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload

internal interface BeOutHttpAdapter {
    suspend fun fetchBeOutStatus(trackerId: String): BeOutNotificationPayload

    data class BeOutStatus(@Keep private var beOutPlannedTime: Instant)
}
