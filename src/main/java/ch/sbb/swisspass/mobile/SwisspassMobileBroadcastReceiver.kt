/*
 * Handles the deactivate broadcast. When the action matches, it initializes SwissPassMobileManager
 * with the client id extra if the manager is not ready yet; then, if the manager is ready, it
 * clears the login state in a coroutine launched on GlobalScope, so onReceive returns without
 * waiting.
 */
package ch.sbb.swisspass.mobile

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/** reacts on broadcasts that deactivate SwissPassMobile */
class SwisspassMobileBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (ACTION_DEACTIVATE == intent.action) {
            LOGGER.info("got deactivate intent")
            val clientId = intent.getStringExtra(EXTRA_CLIENT_ID)
            val manager = SwissPassMobileManager.instance
            // ready must hold a value here; if the manager is not ready and no client id was sent,
            // nothing is cleared.
            if (!manager.ready.value!! && clientId != null) {
                // initialize manager
                manager.init(context, clientId)
            }
            if (manager.ready.value!!) {
                GlobalScope.launch { SwissPassMobileManager.instance.clearLoginState() }
            }
        }
    }

    companion object {
        val LOGGER: Logger = LoggerFactory.getLogger(SwisspassMobileBroadcastReceiver::class.java)

        /**
         * Senders must use this exact action string and put the client id under EXTRA_CLIENT_ID.
         */
        const val ACTION_DEACTIVATE: String = "ch.sbb.spc.action.DEACTIVATE_SWISSPASSMOBILE"
        const val EXTRA_CLIENT_ID: String = "client_id"
    }
}
