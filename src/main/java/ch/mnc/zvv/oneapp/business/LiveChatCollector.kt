package ch.mnc.zvv.oneapp.business

import androidx.compose.ui.platform.t1_2
import ch.mnc.zvv.oneapp.business.livechat.LiveChatManager
import app.util.AppHelpers

class LiveChatCollector(private val activity: BaseActivity) {

    suspend fun collect() {
        // collect suspends until the flow completes or the calling coroutine is cancelled.
        AppHelpers.getKoinDependency(LiveChatManager::class.java, null)
            .outgoingEvents
            .collect(t1_2(activity, 2))
    }
}
