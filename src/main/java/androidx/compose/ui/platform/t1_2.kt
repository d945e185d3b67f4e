package androidx.compose.ui.platform

import ch.mnc.zvv.oneapp.business.livechat.LiveChatActivity
import ch.mnc.zvv.oneapp.business.profile.ProfileInfoViewModel
import kotlinx.coroutines.flow.FlowCollector

/** Listener group of flow collectors; [a] selects the collector, [b] is what it works on. */
class t1_2(@JvmField val b: Any?, @JvmField val a: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (a) {
            // Kind 14: a message came in on the live chat screen, so the chat view is shown
            // rather than the PIN prompt.
            14 -> (b as LiveChatActivity).liveChatViewModel.chatActive.value = true
            // Kind 19: the ZVV Bonus is shown or not (the settings' !hideZvvBonus, which the bonus
            // flow replays); the profile's ZVV Bonus row shows by it (ProfileBindingImpl's footerVisible).
            19 -> (b as ProfileInfoViewModel).loadingFlag.value = value as Boolean
            else -> Unit
        }
    }
}
