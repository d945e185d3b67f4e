package ch.mnc.zvv.oneapp.business.livechat

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import backend.AppTest
import backend.ChatService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// Live chat against the chat service on this machine (stubs/backend/ChatService.kt): the chat screen
// connects and shows a new conversation's page, or joins the conversation of a code; an unknown code
// ends in the screen's "failed to connect" dialog, whose OK closes the screen, also after a chat has
// shown a conversation.
class LiveChatActivityTest : AppTest() {

    private fun chat(pin: String?) = Robolectric.buildActivity(
        LiveChatActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), LiveChatActivity::class.java).putExtras(bundleOf("BUNDLE_PIN" to pin)),
    ).setup().get()

    /** The conversation whose page the chat screen's web view shows, once it shows one. */
    private fun shownConversation(chat: LiveChatActivity): ChatService.Conversation? {
        idleUntil { chat.binding?.coordinatorLayout?.getChildAt(0) is WebView }
        val url = (chat.binding?.coordinatorLayout?.getChildAt(0) as? WebView)?.url ?: return null
        return ChatService.byId(url.substringAfterLast("/"))
    }

    @Test
    fun chatWithUsConnectsAndShowsANewConversationsPage() {
        val chat = chat(null)
        val conversation = checkNotNull(shownConversation(chat)) { "no conversation page shown" }
        assertTrue(conversation.messages.isEmpty())
        assertEquals(6, conversation.code.length)
    }

    @Test
    fun aCodeJoinsItsConversation() {
        val started = ChatService.create()
        assertEquals(started.id, shownConversation(chat(started.code))?.id)
    }

    @Test
    fun anUnknownCodeShowsTheFailureDialogWhoseOkClosesTheChat() {
        // A chat first shows a conversation, so the client's view is ready when the code is tried.
        checkNotNull(shownConversation(chat(null))) { "no conversation page shown" }
        val chat = chat("0")
        idleUntil { chat.loadingDialog?.isShowing == true }
        val dialog = chat.loadingDialog!!
        assertTrue(dialog.isShowing)
        val texts = texts(dialog.window!!.decorView)
        assertTrue(texts.toString(), texts.contains("Could not connect to the live chat."))
        assertFalse(chat.binding?.coordinatorLayout?.getChildAt(0) is WebView)
        assertFalse(chat.isFinishing)

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(chat.isFinishing)
    }

    private fun texts(v: View): List<String> = (if (v is TextView && v.visibility == View.VISIBLE) listOf(v.text.toString()) else emptyList()) +
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()
}
