/*
 * Serves journey and transaction history by building a request object over the matching HTTP
 * adapter and running it through HttpRequest.execute for single items or HttpRequest.executePaged
 * for pages. Internal error responses are converted to public error values, and toPublicResult
 * then wraps each outcome. Every method first downcasts its adapter to the concrete Impl class, so
 * any other adapter implementation causes a ClassCastException. Journey pages are also filtered by
 * the query options before any mapping is done.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.error.AuthError
import com.zalririx.sdk.api.error.GetJourneyV3sError
import com.zalririx.sdk.api.error.GetTransactionsError
import com.zalririx.sdk.api.error.NetworkError
import com.zalririx.sdk.api.error.NotFound
import com.zalririx.sdk.api.error.ServerError
import com.zalririx.sdk.api.error.UnknownError
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.preview.PreviewHistoricalDataProvider
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal
import com.zalririx.sdk.internal.adapters.https.model.toPublicException
import com.zalririx.sdk.internal.adapters.https.model.HttpRequest
import java.io.IOException

internal class HistoricalDataRepository(
    private val transactionAdapter: TransactionHttpAdapter,
    private val journeyAdapter: JourneyHttpAdapter,
    journeyQueryOptionsApplier: JourneyQueryOptionsApplier,
) : PreviewHistoricalDataProvider {

    override suspend fun getJourneyV3ById(id: String): GetJourneyV3ByIdResult {
        // Precondition: the injected journeyAdapter must be a JourneyHttpAdapterImpl, or this cast
        // throws.
        val adapter = journeyAdapter as JourneyHttpAdapterImpl
        val result = HttpRequest.execute(JourneyByIdRequest(adapter, id, null))
        val mapped = when (result) {
            is w1.Success -> w1.Success(result.value)
            is w1.Failure -> w1.Failure(result.error.toPublicError())
        }
        return toPublicResult(mapped)
    }

    override suspend fun getJourneyV3s(
        page: Page,
        queryOptions: HistoricalDataProvider.JourneyQueryOptions,
    ): GetJourneyV3sResult {
        val adapter = journeyAdapter as JourneyHttpAdapterImpl
        // Only the Success case is filtered. The Failure case passes through unchanged to the mapping
        // below.
        val result = when (val response = HttpRequest.executePaged(JourneysPageRequest(adapter, page, null))) {
            is w1.Success -> {
                val container = response.value
                var journeys = container.items
                // Journeys without legs are dropped unless the query asks for them
                if (!queryOptions.includeEmptyJourneys()) {
                    // Example: a page of three journeys where one has an empty legs list returns
                    // two items when includeEmptyJourneys() is false.
                    journeys = journeys.filter { journey: JourneyV3 -> journey.legs.isNotEmpty() }
                }
                // copy replaces only items, so the container's other fields stay as the server
                // returned them, even after journeys are dropped.
                w1.Success(container.copy(items = journeys))
            }
            is w1.Failure -> response
        }
        // toPublicError returns Any, so any error that is not a GetJourneyV3sError becomes an
        // UnknownError carrying the internal exception.
        val mapped = when (result) {
            is w1.Success -> w1.Success(result.value)
            is w1.Failure -> w1.Failure(
                result.error.toPublicError() as? GetJourneyV3sError
                    ?: UnknownError(result.error.toPublicException())
            )
        }
        return toPublicResult(mapped)
    }

    override suspend fun getTransactionById(id: String): GetTransactionByIdResult {
        val adapter = transactionAdapter as TransactionHttpAdapterImpl
        val result = HttpRequest.execute(TransactionByIdRequest(adapter, id, null))
        val mapped = when (result) {
            is w1.Success -> w1.Success(result.value)
            is w1.Failure -> w1.Failure(result.error.toPublicError())
        }
        return toPublicResult(mapped)
    }

    override suspend fun getTransactions(page: Page): GetTransactionsResult {
        val adapter = transactionAdapter as TransactionHttpAdapterImpl
        val result = HttpRequest.executePaged(TransactionsPageRequest(adapter, page, null))
        // Same narrowing as for journeys: any error that is not a GetTransactionsError falls back
        // to UnknownError.
        val mapped = when (result) {
            is w1.Success -> w1.Success(result.value)
            is w1.Failure -> w1.Failure(
                result.error.toPublicError() as? GetTransactionsError
                    ?: UnknownError(result.error.toPublicException())
            )
        }
        return toPublicResult(mapped)
    }

    /**
     * NOT_FOUND, AUTH and SERVER kinds map to shared singleton errors, and every other kind maps
     * to UnknownError.
     */
    private fun ErrorResponseInternal.toPublicError(): Any = when (kind) {
        ErrorResponseInternal.Kind.NOT_FOUND_ERROR -> NotFound
        ErrorResponseInternal.Kind.AUTH_ERROR -> AuthError
        ErrorResponseInternal.Kind.SERVER_ERROR -> ServerError
        // A throwable that is not an IOException is replaced by a new IOException, so NetworkError
        // always gets one.
        ErrorResponseInternal.Kind.NETWORK_ERROR ->
            NetworkError(throwable as? IOException ?: IOException(""))
        else -> UnknownError(toPublicException())
    }
}
