package ch.mnc.zvv.oneapp.business.livechat

// Keeps the Firebase token for the chat's push registration; repeating the last token does nothing.
class PushTokenHandler(val manager: LiveChatManager) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        val token = p0 as String?
        if (manager.pushToken != token!!) {
            manager.pushToken = token
        }
    }
}
