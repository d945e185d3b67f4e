package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseImpl
import common.Failure
import common.Outcome
import common.Success
import kotlin.coroutines.cancellation.CancellationException
import results.ResultFlatMapper
import retrofit2.Response
import retrofit2.Retrofit
import unnamed.ResultFactory

/**
 * Station lookups over the authorized Retrofit instance; every call returns an Outcome and never
 * throws, except that cancellation of the calling coroutine propagates.
 */
class RetrofitStationHttpAdapter(authorized: Retrofit) : StationHttpAdapter {
    val api: StationApi

    init {
        api = authorized.create(StationApi::class.java)
    }

    override suspend fun getStationsByLocation(
        point: GeoJsonPoint,
        options: RequestOptions
    ): Outcome<List<Station>, ErrorResponseImpl> {
        // GeoJSON orders coordinates longitude first, so index 0 is longitude and index 1
        // latitude. A disabled option is passed as null rather than false.
        return call { api.getStationsByLocation(point.coordinates()[0], point.coordinates()[1], if (options.isEnabled) true else null) }
    }

    override suspend fun getStationsByTile(
        tile: String,
        x: Int,
        y: Int,
        options: RequestOptions
    ): Outcome<List<Station>, ErrorResponseImpl> {
        return call { api.getStationsByTile(tile, x, y, if (options.isEnabled) true else null) }
    }

    override suspend fun getStations(): Outcome<List<Station>, ErrorResponseImpl> {
        return call { api.getStations() }
    }

    companion object {
        // Any exception other than cancellation thrown while requesting or reading the response
        // becomes an error response;
        // a successful response without a body is reported as an error as well.
        private inline fun <T : Any> call(request: () -> Response<T>): Outcome<T, ErrorResponseImpl> {
            // The outer Outcome holds thrown exceptions, the inner one the HTTP status result.
            val attempt: Outcome<Outcome<T?, ErrorResponseImpl>, Throwable> = try {
                val response = request()
                Success(if (response.isSuccessful) Success(response.body()) else Failure(toErrorResponse(response)))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                ResultFactory.failure(e, e)
            }
            val mapped: Outcome<Outcome<T?, ErrorResponseImpl>, ErrorResponseImpl> = when (attempt) {
                is Success -> Success(attempt.value)
                is Failure -> Failure(ErrorResponseImpl(attempt.error))
            }
            // Flattening merges both failure layers into one ErrorResponseImpl.
            return when (val flattened = ResultFlatMapper.flatten(mapped)) {
                is Success -> {
                    val body = flattened.value
                    // A successful response with a null body is reported as a 204 "Empty body"
                    // failure.
                    if (body != null) Success(body) else Failure(ErrorResponseImpl(204, -1, "Empty body"))
                }
                is Failure -> flattened
            }
        }
    }
}
