package ch.mnc.zvv.oneapp.business.livechat

import android.app.Application
import androidx.lifecycle.MutableLiveData as W_2
import ch.mnc.zvv.oneapp.business.UserViewModel

class LiveChatViewModel(app: Application) : UserViewModel(app) {
    /**
     * chatActive starts as true.
     */
    @JvmField
    val chatActive = W_2(true)

    /** The same state under the name the PIN prompt uses. */
    val isActive: W_2<Boolean>
        get() = chatActive
}
