package ch.mnc.zvv.oneapp.business.livechat

import android.app.Application
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.business.UserViewModel

class LiveChatViewModel(app: Application) : UserViewModel(app) {
    /**
     * chatActive starts as true.
     */
    @JvmField
    val chatActive = MutableLiveData(true)

    /** The same state under the name the PIN prompt uses. */
    val isActive: MutableLiveData<Boolean>
        get() = chatActive
}
