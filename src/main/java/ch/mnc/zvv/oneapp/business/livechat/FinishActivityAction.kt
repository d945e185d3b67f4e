package ch.mnc.zvv.oneapp.business.livechat

// Closes the live chat; kind 0 finishes after the transition.
class FinishActivityAction(val activity: LiveChatActivity, val kind: Int) : () -> Unit {

    override fun invoke() {
        // Any kind other than 0 finishes at once, without the transition.
        when (kind) {
            0 -> activity.finishAfterTransition()
            else -> activity.finish()
        }
    }
}
