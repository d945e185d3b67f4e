package ch.mnc.zvv.oneapp.business

import ch.mnc.zvv.oneapp.business.livechat.LiveChatLauncher
import ch.mnc.zvv.oneapp.business.livechat.LiveChatManager
import app.util.AppHelpers

class LiveChatCollector(private val activity: BaseActivity) {

    suspend fun collect() {
        // collect suspends until the flow completes or the calling coroutine is cancelled; each
        // outgoing event opens the live chat (LiveChatLauncher opens it once).
        AppHelpers.getKoinDependency(LiveChatManager::class.java, null)
            .outgoingEvents
            .collect { LiveChatLauncher.start(activity) }
    }
}
