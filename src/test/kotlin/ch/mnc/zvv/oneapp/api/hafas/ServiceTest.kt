/*
 * Checks the HAFAS client's request interceptor, Service.injectFixedContent, by placing it in
 * front of a second interceptor that ends the chain. In the first test, that second interceptor
 * records the request as it arrives and answers 200 with an empty JSON object. In the second test,
 * it throws an IOException, and the call is expected to come back as a 503 answer instead of
 * failing. Service.getError is checked against the same IOException message.
 */
package ch.mnc.zvv.oneapp.api.hafas

import android.app.Application
import ch.mnc.zvv.oneapp.models.HAFAS_ACCESSID
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServiceTest {

    @Test
    fun addsLanguageAccessIdAndFormatToEveryRequest() {
        // The lang parameter follows the default locale, so the German locale must give "de".
        Locale.setDefault(Locale.GERMANY)
        var sent: Request? = null
        // Interceptors run in the order they are added, so the recording interceptor sees the
        // request after injectFixedContent has added its parameters. The existing input parameter
        // must survive that rewrite.
        val client = OkHttpClient.Builder()
            .addInterceptor(Service.injectFixedContent)
            .addInterceptor { chain ->
                sent = chain.request()
                Response.Builder()
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .code(200)
                    .message("OK")
                    .body("{}".toResponseBody("application/json".toMediaType()))
                    .build()
            }
            .build()

        client.newCall(Request.Builder().url("https://timetable.transit.example/restproxy/location.name?input=Bellevue").build()).execute().close()

        val url = sent!!.url
        assertEquals("Bellevue", url.queryParameter("input"))
        assertEquals("de", url.queryParameter("lang"))
        assertEquals(HAFAS_ACCESSID, url.queryParameter("accessId"))
        assertEquals("json", url.queryParameter("format"))
    }

    @Test
    fun aFailedCallBecomesAServiceUnavailableAnswerThatMapsToAnHttpError() {
        val client = OkHttpClient.Builder()
            .addInterceptor(Service.injectFixedContent)
            .addInterceptor { throw IOException("no route") }
            .build()

        // execute() returns instead of throwing, because the IOException from the next interceptor
        // is turned into a 503 with the body "{}" before it reaches the caller.
        val response = client.newCall(Request.Builder().url("https://timetable.transit.example/restproxy/trip").build()).execute()

        assertEquals(503, response.code)
        assertEquals("{}", response.body!!.string())
        // The expected message is "Network error - " followed by the exception's own message.
        assertEquals(ApiError("ioerror", "Network error - no route"), Service.getError(IOException("no route")))
    }
}
