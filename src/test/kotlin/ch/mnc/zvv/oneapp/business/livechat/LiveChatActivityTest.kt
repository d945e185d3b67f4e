package ch.mnc.zvv.oneapp.business.livechat

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.AppTest
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// Live chat: when the chat service can't be reached, the chat screen shows its "failed to
// connect" dialog, whose OK closes the screen.
class LiveChatActivityTest : AppTest() {

    @Test
    fun aFailedConnectShowsTheFailureDialogWhoseOkClosesTheChat() {
        val chat = Robolectric.buildActivity(LiveChatActivity::class.java).setup().get()
        idleUntil { chat.loadingDialog?.isShowing == true }
        val dialog = chat.loadingDialog!!
        assertTrue(dialog.isShowing)
        val texts = texts(dialog.window!!.decorView)
        assertTrue(texts.toString(), texts.contains("Could not connect to the live chat."))
        assertFalse(chat.isFinishing)

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(chat.isFinishing)
    }

    private fun texts(v: View): List<String> = (if (v is TextView && v.visibility == View.VISIBLE) listOf(v.text.toString()) else emptyList()) +
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()
}
