package ch.mnc.zvv.oneapp.business.livechat

// Actions of the live chat screen; kind 0 closes the chat when the PIN prompt is dismissed.
class LiveChatAction(val activity: LiveChatActivity, val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            else -> activity.finish()
        }
    }
}
