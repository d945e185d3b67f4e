/*
 * Holds the interaction center's state: the group list, whether a live chat conversation may be
 * started, and whether one is active. Construction launches two coroutines in viewModelScope, one
 * loading settings into these fields and one collecting live chat notifications. Both are
 * cancelled when the view model is cleared.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.business.livechat.LiveChatManager
import kotlinx.coroutines.launch
import util.lazyResolve

class InteractionCenterViewModel(app: Application) : UserViewModel(app) {
    val liveChatViewModelHolder = lazyResolve(LiveChatManager::class.java)
    val groups = MutableLiveData<List<InteractionGroupViewModel>>()
    val ralderelConversationAllowed = MutableLiveData(false)
    val ralderelConversationCheck = MutableLiveData(false)

    /** The chat row shows only while starting a conversation is allowed. */
    @JvmField
    val contentVisible = ralderelConversationAllowed

    /** The chat row is highlighted while a chat is active. */
    @JvmField
    val highlighted = ralderelConversationCheck

    /**
     * Settings come from tokenRepository, which is inherited from UserViewModel.
     */
    val settingsRepository get() = tokenRepository

    init {
        viewModelScope.launch { LoadSettingsCoroutine(this@InteractionCenterViewModel)() }
        viewModelScope.launch { ObserveLiveChatCoroutine(this@InteractionCenterViewModel)() }
    }
}
