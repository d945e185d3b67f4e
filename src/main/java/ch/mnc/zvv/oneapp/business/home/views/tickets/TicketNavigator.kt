/*
 * Holds what the ticket buttons need: the host activity, the stop picked on construction and the
 * result launchers the screen assigns after construction. ButtonClickHandler reads these fields
 * and calls back into isLoggedIn, startQuickOrder and startPurchase. Each method that opens a
 * screen through a launcher skips the step while that launcher is null, so the screen must set the
 * launchers before clicks arrive.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets

import androidx.activity.compose.ManagedActivityResultLauncher
import app.util.AppHelpers
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.common.CommonHelper
import ch.mnc.zvv.oneapp.business.common.StopRequestType
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketButton.*
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.extensions.startBonusOrder
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import ch.mnc.zvv.oneapp.models.NovaZone
import ch.mnc.zvv.oneapp.models.ProductType
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import kotlinx.coroutines.withContext

class TicketNavigator(
    val context: BaseActivity,
    val selectedStop: Stop?
) {
    /**
     * Resolved lazily; the first isLoggedIn call fetches the repository.
     */
    private val authRepo: Lazy<TravellerRepository> = AppHelpers.lazyResolve(TravellerRepository::class.java)

    // hold this button pressed, if needed to restore after login
    var selectedButton: TicketButton? = null

    // launchers
    var destinationLauncher: ManagedActivityResultLauncher<*, *>? = null
    /**
     * The launchers typed with Any? input are the ones passed to LoginActivity.launch; the
     * star-projected ones go to CommonHelper.launchRequest.
     */
    var zoneLauncher: ManagedActivityResultLauncher<Any?, *>? = null
    var shopLauncher: ManagedActivityResultLauncher<Any?, *>? = null
    var upgradeLauncher: ManagedActivityResultLauncher<Any?, *>? = null
    var zvvLauncher: ManagedActivityResultLauncher<Any?, *>? = null
    var originLauncher: ManagedActivityResultLauncher<*, *>? = null
    var destinationFallbackLauncher: ManagedActivityResultLauncher<Any?, *>? = null

    suspend fun isLoggedIn(): Boolean {
        // Logged in means a main traveller exists; runs on the caller's coroutine context.
        val user = authRepo.value.findMainTraveller()
        return user != null
    }

    /**
     * A quick button's click, from the click's IO coroutine: its handler opens screens, the login and
     * the order's loading dialog, so it runs on the main thread.
     */
    suspend fun onButtonClick(button: TicketButton) = withContext(CoroutineHelpers.mainContext) {
        // Builds a new handler for each click and runs it through its invoke operator.
        ButtonClickHandler(this@TicketNavigator, button)()
    }

    fun startQuickOrder() {
        if (selectedStop != null) {
            // The selected stop is both the order's origin and its fromStop, and forMySelf is set,
            // so no traveller is picked here.
            val params = NovaOrderParams(
                productType = ProductType.ZVV_ANY_LOCAL,
                origin = selectedStop,
                forMySelf = true
            )

            // and then start purchase process
            context.startBonusOrder(
                params, SaleFunnel.QuickSelection, fromStop = selectedStop
            )
        } else {
            // no stop known yet, so let the user pick the origin stop first
            originLauncher?.let {
                // Nothing happens if originLauncher is still null.
                CommonHelper.launchRequest(it, StopRequestType.ZVV_ORIGIN_REQUEST, null)
            }
        }
    }

    companion object {
        /**
         * In the companion so the handler can call it with just an activity; any button outside
         * the four cases throws an Error, not an Exception.
         */
        fun startPurchase(button: TicketButton, activity: BaseActivity) {
            val params: NovaOrderParams = when (button) {
                ZONE110 -> NovaOrderParams(
                    productType = ProductType.ZVV_TICKET,
                    zone = NovaZone.ZONE110
                )

                ZONE120 -> NovaOrderParams(
                    productType = ProductType.ZVV_TICKET,
                    zone = NovaZone.ZONE120
                )

                TICKET -> NovaOrderParams(
                    productType = ProductType.ZVV_TICKET,
                    zone = NovaZone.ALL
                )

                DAYTICKETHALFFARE -> NovaOrderParams(
                    productType = ProductType.DAYPASS_FOR_HALFFARE
                )

                else -> throw Error("Non existing params for product/zone")
            }

            // Unlike startQuickOrder, this passes no fromStop.
            activity.startBonusOrder(params, SaleFunnel.QuickSelection)
        }
    }
}
