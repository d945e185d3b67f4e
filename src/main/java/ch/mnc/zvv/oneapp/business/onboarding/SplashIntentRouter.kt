/*
 * Chooses where the splash screen goes from the data host of its launch intent. Trip purchase, QR
 * departure board and purchase links each start a coroutine on the activity's lifecycle scope. A
 * showstop link opens the map, and any other intent goes home or to live chat. deepLinkUri is set
 * before the branching so that dispatchDeepLink can read its query later.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.livechat.LiveChatActivity
import ch.mnc.zvv.oneapp.business.livechat.LiveChatLauncher
import ch.mnc.zvv.oneapp.business.map.MapLauncher
import ch.mnc.zvv.oneapp.models.TICKET_SHOP_URL
import ch.mnc.zvv.oneapp.models.ZVV_QR_PREFIX_PATH
import ch.mnc.zvv.oneapp.models.ZVV_QR_URL
import kotlinx.coroutines.launch
import app.input.ContextDrawables
import app.databinding.IconBinding

/**
 * Routes the launch intent of the splash screen.
 * Called from splashBonusSetup.
 */
suspend fun SplashActivity.splashIntentRouter() {
    this.run {
        if (intent.data != null && intent.data?.host != null) {
            val host = intent.data?.host
            val query = intent.data?.query
        }

        deepLinkUri = intent.data
        if (intent.data?.host == TICKET_SHOP_URL) {
            // Only the /trippurchase path starts the deep link coroutine; other paths on this host
            // do nothing.
            if (deepLinkUri?.path == "/trippurchase") {
                lifecycleScope.launch {
                    deepLinkCoroutine()
                }
            }
        } else if (intent.data?.host == ZVV_QR_URL) {
            if (deepLinkUri?.path == ZVV_QR_PREFIX_PATH) {
                val stationName = intent.data?.getQueryParameter("HALTESTELLENNAME")
                if (stationName != null) {
                    lifecycleScope.launch {
                        DepartureBoardFromQrCoroutine(this@run, stationName)()
                    }
                }
            }
        } else if (intent.data?.host == "purchase") {
            // A recon parameter opens that trip directly. Without it, the link falls back to
            // dispatchDeepLink, which reads the product parameters from deepLinkUri.
            val reconId = intent.data?.getQueryParameter("recon")
            if (reconId != null) {
                lifecycleScope.launch {
                    splashTripOpen(reconId)
                }
            } else {
                lifecycleScope.launch {
                    dispatchDeepLink()
                }
            }
        } else if (intent.data?.host == "showstop") {
            val name = intent.data?.getQueryParameter("name")
            if (name != null) MapLauncher.launch(this, name)
        } else {
            val uri = this.intent
            // Opens the live chat when the intent carries one of its extras
            val switch = liveChatService.value.let {
                listOf(
                    "ralderel",
                    "ralderel-token"
                ).any {
                    uri?.extras?.containsKey(it) == true
                }
            }
            if (switch) {
                if (LiveChatActivity.isInForeground) {
                    finish()
                } else {
                    // When this activity is the task root, home opens first and the confirmation
                    // starts 500 ms later on the shared handler. Otherwise live chat is launched
                    // on top of the existing task.
                    if (isTaskRoot) {
                        HomeActivity.navigate(this, (binding as IconBinding?)?.iconImage)
                        ContextDrawables.handler.postDelayed({ startConfirmation(this) }, 500L)
                    } else {
                        LiveChatLauncher.start(this)
                    }
                }
            } else {
                HomeActivity.navigate(this, (binding as IconBinding?)?.iconImage)
            }
        }
    }
}
