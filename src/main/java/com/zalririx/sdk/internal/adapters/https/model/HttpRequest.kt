/*
 * Runs suspend Retrofit calls and turns their outcomes into an Either: Right holds the transformed
 * body and Left holds an ErrorResponseInternal. The three public entry points differ only in their
 * transform: a non-null body, a nullable body, or a body paired with a next-page cursor read from
 * the Link header. All of them go through executeRequest, which keeps failures of the call itself
 * apart from failures while handling the response.
 */
package com.zalririx.sdk.internal.adapters.https.model

import android.net.Uri
import arrow.core.Either
import arrow.core.flatten
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.internal.DebugConfig
import com.zalririx.sdk.internal.parseErrorResponse
import retrofit2.Response

internal object HttpRequest {

    /**
     * If a successful response has an empty body, the non-null assertion throws, and
     * executeRequest turns this into a Left built from the response status.
     */
    suspend fun <T> execute(block: suspend () -> Response<T>): Either<ErrorResponseInternal, T> = executeRequest(block) { response ->
        response.body()!!
    }

    suspend fun <T> executeNullable(block: suspend () -> Response<T>): Either<ErrorResponseInternal, T?> =
        executeRequest(block) { response ->
            response.body()
        }


    suspend fun <T> executePaged(block: suspend () -> Response<List<T>>): Either<ErrorResponseInternal, PagedContainer<T>> =
        executeRequest(block) { response ->
            response.processResponsePaged()
        }

    // A throwable from the request itself becomes an error that keeps the throwable;
    // a failure while handling the response becomes an error built from the response status.
    private suspend fun <ResponseType, ResultType> executeRequest(
        block: suspend () -> Response<ResponseType>,
        transform: (Response<ResponseType>) -> ResultType
    ): Either<ErrorResponseInternal, ResultType> = Either.catch {
        val response = block()
        try {
            if (response.isSuccessful) {
                Either.Right(transform.invoke(response))
            } else {
                // Non-2xx responses are parsed here. If parsing throws an Exception, the catch
                // below replaces it with a status-only error.
                Either.Left(parseErrorResponse(response))
            }
        } catch (e: Exception) {
            if (DebugConfig.isDebug) {
                e.printStackTrace()
            }
            Either.Left(
                ErrorResponseImpl(
                    status = response.code(),
                    code = -1,
                    message = response.message()
                )
            )
        }
    }
        .mapLeft<ErrorResponseInternal> { throwable -> ErrorResponseImpl(throwable) }
        .flatten()


    private fun <T> Response<List<T>>.processResponsePaged(): PagedContainer<T> {
        // For example, the header "</items?items=20&after=abc>;rel=next" is stripped to
        // "/items?items=20&after=abc", which yields Page.create(20, "abc"). Without a Link header,
        // the page is null.
        val page = headers()["Link"]?.let { linkHeader ->
            val linkRaw = linkHeader.replace("<", "")
                .replace(">", "")
                .replace(";rel=next", "")

            val uri = Uri.parse(linkRaw)

            val after = uri.getQueryParameter("after")

            // If items is missing or not a number, the page becomes null instead of failing the
            // request. The body is still returned.
            try {
                val size = uri.getQueryParameter("items")
                Page.create(size!!.toInt(), after)
            } catch (e: Exception) {
                if (DebugConfig.isDebug) {
                    e.printStackTrace()
                }
                null
            }
        }

        // A null body throws here, and executeRequest catches it as a handling failure.
        return PagedContainer(page, body()!!)
    }
}
