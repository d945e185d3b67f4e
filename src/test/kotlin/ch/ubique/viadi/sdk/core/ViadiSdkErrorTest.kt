/*
 * Drives ViadiSdk.requestWithErrorParsing with blocks that either throw a Retrofit HttpException,
 * return a value or suspend forever. It checks which Result each one yields and that cancelling
 * the caller is not turned into a result.
 */
package ch.ubique.viadi.sdk.core

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import ch.ubique.viadi.sdk.core.model.ViadiErrorCode
import ch.ubique.viadi.sdk.core.network.Result
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViadiSdkErrorTest {

    /**
     * Every request block here throws or returns on its own, so this SDK instance never reaches a
     * server.
     */
    private val sdk = ViadiSdk.Builder(ApplicationProvider.getApplicationContext(), "key").build()

    /**
     * Retrofit's Response.error accepts only codes of 400 and above, so every code used with this
     * helper must be an error status.
     */
    private fun httpError(code: Int, body: String) =
        HttpException(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))

    @Test
    fun mapsHttpAndParsingFailuresToErrorCodes() = runBlocking {
        // For a 400, the error code comes from the body's statusCode (1001 here gives
        // NO_ROUTE_FOUND) and the message from its msg field.
        val badRequest = sdk.requestWithErrorParsing<String> { throw httpError(400, """{"statusCode":1001,"msg":"no route"}""") }
        assertEquals(Result.Error::class, badRequest::class)
        badRequest as Result.Error
        assertEquals(ViadiErrorCode.NO_ROUTE_FOUND, badRequest.errorCode)
        assertEquals("no route", badRequest.message)

        // A 403 with an empty JSON object gives INVALID_API_KEY, so the status alone decides here.
        val forbidden = sdk.requestWithErrorParsing<String> { throw httpError(403, "{}") } as Result.Error
        assertEquals(ViadiErrorCode.INVALID_API_KEY, forbidden.errorCode)

        // A 503 with an empty body gives SERVER_ERROR; the missing body does not make parsing
        // fail.
        val serverError = sdk.requestWithErrorParsing<String> { throw httpError(503, "") } as Result.Error
        assertEquals(ViadiErrorCode.SERVER_ERROR, serverError.errorCode)

        // A block that returns normally is wrapped as Result.Success with its value, compared by
        // equality.
        assertEquals(Result.Success("ok"), sdk.requestWithErrorParsing { "ok" })
    }

    @Test
    fun aCancelledCallerStopsInsteadOfGettingANetworkError() = runBlocking {
        var continued = false
        // The child shares runBlocking's single thread, so it starts only when the parent yields
        // below.
        val caller = launch { sdk.requestWithErrorParsing<String> { awaitCancellation() }; continued = true }
        // Lets the child run until it suspends in awaitCancellation.
        yield()
        caller.cancelAndJoin()
        // Had requestWithErrorParsing caught the CancellationException and returned an error, the
        // child would have gone on and set continued.
        assertFalse(continued)
    }
}
