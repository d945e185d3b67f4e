/*
 * Turns a deep link into a purchase flow once the traveller is identified. dispatchDeepLink first
 * asks the view model for the user mode. Any mode other than identified sets loginRequested and
 * starts fingerprint authentication through the activity's permission launcher. For an identified
 * user it reads product_type, zones and price_level from deepLinkUri, which splashIntentRouter
 * sets before launching this. The product type then picks a ticket screen, an order flow or a
 * dialog.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.home.LoginActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketAlbisDayPassActivity
import ch.mnc.zvv.oneapp.extensions.launchWithLoader
import ch.mnc.zvv.oneapp.extensions.startBonusOrder
import ch.mnc.zvv.oneapp.extensions.startProductOrder
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import ch.mnc.zvv.oneapp.models.ProductType
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.UserMode
import app.offer.OfferUtils.showErrorDialog
import dialogs.showMessageDialog

/**
 * Deep link dispatcher logic.
 * Called from splashIntentRouter.
 */
suspend fun SplashActivity.dispatchDeepLink() {
    this.run {
        val mode = viewModel.fetchTravellerData()
        run {
            // The labelled return leaves only the inner run block. Nothing follows that block, so
            // the function ends here once the login flow has started.
            if (mode != UserMode.IDENTIFIED) {
                loginRequested = true
                LoginActivity.requestFingerprintAuth(permissionLauncher, this)
                return@run
            }
            val productType = deepLinkUri?.getQueryParameter("product_type")
            val zones = deepLinkUri?.getQueryParameter("zones")
            val priceLevel = deepLinkUri?.getQueryParameter("price_level")
            if (productType == ProductType.ZVV_ALBIS_DAYCARD.identifier) {
                val intent = Intent(
                    this,
                    TicketAlbisDayPassActivity::class.java
                )
                intent.putExtras(bundleOf())
                startActivity(intent)
            } else if (productType == ProductType.ZVV_ANY_LOCAL.identifier) {
                // backgroundSyncTask runs through launchWithLoader, with finish as its last
                // lambda. The error dialog shown right after calls back to cancel the returned job
                // before finishing the screen.
                val job = lifecycleScope.launchWithLoader(
                    null,
                    { backgroundSyncTask() },
                    { finish() },
                )
                showErrorDialog(this) { job.cancel(); finish() }
            } else {
                if (productType != null) {
                    val params = NovaOrderParams(
                        productType = productType,
                        zones = zones
                    )

                    // Product types that do not start with multicard go to startBonusOrder along
                    // with the parsed price level. For example, price_level=3 gives productId 3,
                    // and a non-numeric value gives null. Multicard types use startProductOrder
                    // without it.
                    if (productType.startsWith("multicard").not()) {
                        startBonusOrder(
                            params,
                            sale_funnel = SaleFunnel.DeepLinking,
                            // The link's price level picks the offers of that price level.
                            productId = priceLevel?.toIntOrNull(),
                            activity = SplashNavigationAction(this, 0)
                        )
                    } else {
                        startProductOrder(
                            params,
                            sale_funnel = SaleFunnel.DeepLinking,
                            activity = SplashNavigationAction(this, 0)
                        )
                    }
                } else {
                    showMessageDialog(
                        "Invalid host or query in linking parameters",
                        listener = { finish() }
                    )
                }
            }
        }
    }
}
