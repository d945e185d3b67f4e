package androidx.compose.ui.platform

import ch.mnc.zvv.oneapp.business.livechat.LiveChatActivity
import ch.mnc.zvv.oneapp.business.profile.ProfileInfoViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Listener group of flow collectors; [kind] selects the collector, [target] is what it works on. */
class t1_2(@JvmField val target: Any?, @JvmField val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            // Kind 14: a message came in on the live chat screen, so the chat view is shown
            // rather than the PIN prompt.
            14 -> (target as LiveChatActivity).liveChatViewModel.chatActive.value = true
            // Kind 19: the ZVV Bonus is shown or not (the settings' !hideZvvBonus, which the bonus
            // flow replays); the profile's ZVV Bonus row shows by it (ProfileBindingImpl's footerVisible).
            19 -> (target as ProfileInfoViewModel).loadingFlag.value = value as Boolean
            else -> Unit
        }
    }
}
