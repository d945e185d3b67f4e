/*
 * Wraps the authorized Retrofit's CommunityApi in three suspend calls that each return an Outcome
 * holding either a value or an ErrorResponseImpl. The two body-fetching methods turn a
 * non-successful response into a failure via toErrorResponse, and turn a missing value into a 204
 * "Empty body" failure. fetchLastModified reads the Last-Modified date header and fails with 204
 * when no valid date is present. Throwables from the calls are caught in each method rather than
 * propagated.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import retrofit2.Retrofit

internal class CommunityApiClient(authorized: Retrofit) : CommunityClient {

    /**
     * Retrofit builds the CommunityApi implementation once, at construction.
     */
    private val api = authorized.create(CommunityApi::class.java)

    override suspend fun fetchCommunity(id: CommunityId): w1.Outcome<CommunityDetails, ErrorResponseImpl> {
        val attempt = try {
            val response = api.getCommunity(id.value())
            // Nests the HTTP outcome inside an outer Success, which keeps thrown errors and HTTP
            // errors apart until the mapping steps below.
            w1.Success(
                if (response.isSuccessful) w1.Success(response.body()) else w1.Failure(toErrorResponse(response))
            )
        } catch (e: Throwable) {
            unnamed.a_2.u(e, e)
        }
        // Outer failures are wrapped into ErrorResponseImpl, while successes pass through
        // unchanged.
        val mapped = when (attempt) {
            is w1.Success -> w1.Success(attempt.value)
            is w1.Failure -> w1.Failure(ErrorResponseImpl(attempt.error))
        }
        // A successful outcome with a null value, such as a 200 with no body, becomes a failure
        // with code 204 and -1.
        return when (val flattened = o5.a_2.c(mapped)) {
            is w1.Success -> flattened.value?.let { w1.Success(it) } ?: w1.Failure(ErrorResponseImpl(204, -1, "Empty body"))
            is w1.Failure -> flattened
        }
    }

    override suspend fun fetchCommunityInfo(id: CommunityId): w1.Outcome<CommunityInfo, ErrorResponseImpl> {
        val attempt = try {
            val response = api.getCommunityInfo(id.value())
            w1.Success(
                if (response.isSuccessful) w1.Success(response.body()) else w1.Failure(toErrorResponse(response))
            )
        } catch (e: Throwable) {
            unnamed.a_2.u(e, e)
        }
        val mapped = when (attempt) {
            is w1.Success -> w1.Success(attempt.value)
            is w1.Failure -> w1.Failure(ErrorResponseImpl(attempt.error))
        }
        return when (val flattened = o5.a_2.c(mapped)) {
            is w1.Success -> flattened.value?.let { w1.Success(it) } ?: w1.Failure(ErrorResponseImpl(204, -1, "Empty body"))
            is w1.Failure -> flattened
        }
    }

    override suspend fun fetchLastModified(id: CommunityId): w1.Outcome<Instant?, ErrorResponseImpl> {
        val attempt = try {
            val r = api.headCommunity(id.value())
            // getDate returns null for a missing or unparsable header. Otherwise the date's epoch
            // milliseconds become an Instant.
            val lm = r.headers().getDate("Last-Modified")?.let { Instant.ofEpochMilli(it.time) }
            w1.Success(lm)
        } catch (t: Throwable) {
            unnamed.a_2.u(t, t)
        }
        val mapped = when (attempt) {
            is w1.Success -> w1.Success(attempt.value)
            is w1.Failure -> w1.Failure(ErrorResponseImpl(attempt.error))
        }
        // Unlike the other two methods there is no nested outcome here, and a null date becomes a
        // 204 failure.
        return when (mapped) {
            is w1.Success -> mapped.value?.let { w1.Success(it) }
                ?: w1.Failure(ErrorResponseImpl(204, -1, "No valid Last-Modified header"))
            is w1.Failure -> mapped
        }
    }
}
