package ch.mnc.zvv.oneapp.business.livechat

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The chat manager every screen reaches comes up without Firebase, with the chat's title and
// server set; loading the chat view when the chat service can't be reached fails with an Error,
// which the chat screen turns into its "failed to connect" dialog.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveChatManagerTest {

    @Test
    fun managerStartsAndChatLoadFailsWithoutService() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // App.onCreate keeps the application context here before Koin builds the manager.
        appcontext.AppContext.context = app
        val manager = LiveChatManager(app)
        assertEquals("https://ralderel.cloud", manager.configuration.a)
        assertEquals(app.getString(ch.mnc.zvv.oneapp.R.string.live_chat_title_day), manager.configuration.b)
        assertTrue(manager.configuration.k.contains(manager.sessionRegistry))
        assertNull(manager.session)

        val loader = ChatViewLoader(o4.ChatConnector())
        val failure = runCatching { runBlocking { loader.loadView(null) } }.exceptionOrNull()
        assertTrue(failure is Error)
        assertFalse(loader.isReady)
        manager.disposables.dispose()
    }

    @Test
    fun openConversationErrorReachesTheErrorCallback() {
        var failure: errors.OpenError? = null
        val callback = object : app.sdkcallbacks.ConversationErrorCallback {
            override fun onNotInitialized() = Unit
            override fun onConversationFailed(error: errors.OpenError?, message: String?) { failure = error }
        }
        com.ralderel.sdk.core.internal.ui.utils.a_2("c1", callback).onError(errors.ErrorType.INTERNAL, "boom")
        assertEquals(errors.OpenError.UNEXPECTED_EXECUTION_ERROR, failure)
    }
}
