/*
 * Checks the interceptor returned by CacheInterceptor.get, which stores responses under the app's
 * cache directory. It sits ahead of a final interceptor that builds every response itself and
 * counts calls. A repeated request must come from the cache, and a no-cache request must go
 * through again.
 */
package ch.ubique.libs.okhttp.cache

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.io.File
import okhttp3.Interceptor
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CacheInterceptorTest {

    @Test
    fun servesAFreshResponseFromTheCacheAndRefetchesOnNoCache() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Counts how many requests got past the cache interceptor.
        var networkCalls = 0
        // Stands in for the server: every call answers with a body cacheable for an hour.
        val server = Interceptor { chain ->
            networkCalls++
            Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message("OK")
                .header("Cache-Control", "max-age=3600")
                .body("stops $networkCalls".toResponseBody())
                .build()
        }
        // Application interceptors run in the order added, so the cache answers first. The
        // counting one is reached only on a miss, and since it never calls proceed, nothing leaves
        // the device.
        val client = OkHttpClient.Builder()
            .addInterceptor(CacheInterceptor.get(File(context.cacheDir, "test-cache")))
            .addInterceptor(server)
            .build()
        val request = Request.Builder().url("https://example.test/v1/stops").build()

        assertEquals("stops 1", client.newCall(request).execute().body!!.string())
        // The first response carried max-age=3600, so within that hour the second call gets the
        // stored "stops 1" and the count stays at 1.
        assertEquals("stops 1", client.newCall(request).execute().body!!.string())
        assertEquals(1, networkCalls)

        // A request header Cache-Control: no-cache bypasses the stored copy, so the counter
        // reaches 2 and the body reads "stops 2".
        val reload = request.newBuilder().header("Cache-Control", "no-cache").build()
        assertEquals("stops 2", client.newCall(reload).execute().body!!.string())
        assertEquals(2, networkCalls)
    }
}
