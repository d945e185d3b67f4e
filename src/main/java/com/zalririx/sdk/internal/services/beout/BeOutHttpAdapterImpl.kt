/*
 * Implements the BeOut status lookup over HTTP with Retrofit. A Retrofit-generated client sends a
 * GET to v2/trackers/{trackerId}/beOutStatus. The body is decoded into BeOutStatusRest, whose
 * @Serializable annotations pick custom serializers for the time, duration and tracker id fields.
 * That object is returned directly as the notification payload.
 */
package com.zalririx.sdk.internal.services.beout

import androidx.annotation.Keep

import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.beout.BeOutInOutStatus
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.internal.DurationSerializer
import com.zalririx.sdk.internal.InstantSerializer
import com.zalririx.sdk.internal.TrackerIdSerializer

import kotlinx.serialization.Serializable

import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path

internal class BeOutHttpAdapterImpl(
    authorized: Retrofit
) : BeOutHttpAdapter {

    /**
     * The proxy is built once per adapter from the injected Retrofit instance, so the base URL and
     * converters come from that instance.
     */
    private val api: BeOutStatusApi = authorized.create(BeOutStatusApi::class.java)

    interface BeOutStatusApi {
        @GET("v2/trackers/{trackerId}/beOutStatus")
        suspend fun fetchBeOutStatus(@Path("trackerId") trackerId: String): BeOutStatusRest
    }

    /**
     * Implements BeOutNotificationPayload itself, so the decoded response needs no mapping before
     * it is returned.
     */
    @Serializable
    data class BeOutStatusRest(
        @Keep override val status: BeOutInOutStatus,
        @Keep @Serializable(with = InstantSerializer::class) override val updatedAt: Instant,
        @Keep @Serializable(with = DurationSerializer::class) override val countdownDuration: Duration,
        @Keep @Serializable(with = TrackerIdSerializer::class) override val trackerId: TrackerId,
        @Keep override val userId: String) : BeOutNotificationPayload

    /**
     * Errors from the call, such as Retrofit's HttpException on a non-2xx response, reach the
     * caller unchanged.
     */
    override suspend fun fetchBeOutStatus(trackerId: String): BeOutNotificationPayload {
        return api.fetchBeOutStatus(trackerId)
    }
}
