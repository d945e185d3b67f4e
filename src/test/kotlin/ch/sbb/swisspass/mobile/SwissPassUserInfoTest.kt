package ch.sbb.swisspass.mobile

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Asking the SwissPass login for the user's info while nobody is logged in: the discovery
// document is already stored, so no request leaves the device and the answer is "no token".
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SwissPassUserInfoTest {

    @Test
    fun userInfoWithoutLoginReportsNoToken() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        context.getSharedPreferences("swiss-pass-token-prefs", Context.MODE_PRIVATE).edit()
            .putString(
                "discovery",
                """{"issuer":"https://login.example","authorization_endpoint":"https://login.example/authorize",
                   "token_endpoint":"https://login.example/token","userinfo_endpoint":"https://login.example/userinfo",
                   "revocation_endpoint":"https://login.example/revoke"}""",
            )
            .commit()
        SwissPassAuthManager.init(context, Settings("test-client", "test", "app://redirect", Environment.INTEGRATION))

        val response = SwissPassAuthManager.getUserInfo()

        assertEquals(30001, response.errorCode)
        assertEquals("no token", response.message)
    }
}
