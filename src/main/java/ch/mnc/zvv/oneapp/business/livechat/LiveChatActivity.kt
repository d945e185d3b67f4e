/*
 * Screen that hosts the live chat. onCreate either shows a PIN prompt in the compose view or
 * starts a coroutine that loads the chat view into the coordinator layout, and onDestroy empties
 * that layout. The view model is bound to the data-binding layout, and the chat manager comes from
 * Koin injection.
 */
package ch.mnc.zvv.oneapp.business.livechat

import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import app.databinding.LiveChatBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class LiveChatActivity : BaseActivity2() {
    val liveChatViewModel: LiveChatViewModel by viewModels()
    val liveChatManager: LiveChatManager by inject()

    /** The view model as the shared screen callbacks reach it. */
    val viewModel: Lazy<LiveChatViewModel> = lazy { liveChatViewModel }

    override val binding: LiveChatBinding?
        get() = super.binding as LiveChatBinding?

    /** Loads the chat view, joining the conversation of [pin] if there is one. */
    suspend fun loadChatView(pin: String?) = LoadChatViewContinuation(this, pin)

    override fun getScreenTitle(): String {
        return getString(R.string.live_chat)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.live_chat)
        // The binding is inflated separately from the view set above and then handed to
        // setContentBinding.
        val liveChatBinding = DataBindingUtil.inflate<LiveChatBinding>(layoutInflater, R.layout.live_chat, null, false)
        liveChatBinding.setViewModel(liveChatViewModel)
        setContentBinding(liveChatBinding)
        val extras = intent.extras
        // Asking for a PIN returns early, so onCreate starts no chat loading.
        if (extras != null && extras.getBoolean("BUNDLE_ASK_FOR_PIN")) {
            binding?.composeView?.setContent {
                LiveChatPinPrompt(this)
            }
            return
        }
        val pin = intent.extras?.getString("BUNDLE_PIN")
        // lifecycleScope cancels this coroutine when the activity is destroyed, which also stops
        // the message collection running inside it.
        lifecycleScope.launch {
            LoadChatViewContinuation(this@LiveChatActivity, pin)
        }
    }

    override fun onDestroy() {
        // Detaching the chat view here lets a view that a reused session hands back pass the
        // parent check in LoadChatViewContinuation.
        binding?.coordinatorLayout?.removeAllViews()
        super.onDestroy()
        isInForeground = false
    }

    companion object {
        @JvmField
        var isInForeground: Boolean = false
    }
}
