/*
 * Turns a tapped ticket button into the next screen. It checks login once per click, then either
 * starts that button's purchase or stop-search flow through TicketNavigator, or opens
 * LoginActivity through the launcher the navigator holds for that button. Each login branch
 * quietly does nothing while its launcher is still null.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets

import android.content.Intent
import ch.mnc.zvv.oneapp.business.home.LoginActivity
import ch.mnc.zvv.oneapp.business.common.CommonHelper
import ch.mnc.zvv.oneapp.business.common.StopRequestType
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketButton.*
import ch.mnc.zvv.oneapp.business.tickets.TicketZoneUpgradeActivity
import ch.mnc.zvv.oneapp.business.shop.ShopActivity

class ButtonClickHandler(
    private val navigator: TicketNavigator,
    private val button: TicketButton
) {
    /**
     * Suspends because the login check reads the traveller repository;
     * TicketNavigator.onButtonClick runs it on the main context, since every branch opens a
     * screen.
     */
    suspend operator fun invoke() {
        val isUserLoggedIn = navigator.isLoggedIn()

        when (button) {
            // These four buttons go to TicketNavigator.startPurchase, which throws for any other
            // button, so this list must match its when.
            TICKET, ZONE110, ZONE120, DAYTICKETHALFFARE -> {
                if (isUserLoggedIn) {
                    // we can start purchase flow already
                    TicketNavigator.startPurchase(button, navigator.context)
                } else {
                    // go to login first
                    navigator.selectedButton = button
                    navigator.zoneLauncher?.let { LoginActivity.launch(it, navigator.context) }
                }
            }

            SHORTDISTANCE -> {
                if (isUserLoggedIn) {
                    // we can start purchase flow already
                    navigator.startQuickOrder()
                } else {
                    // go to login first
                    navigator.zvvLauncher?.let { LoginActivity.launch(it, navigator.context) }
                }
            }

            ONEDAYZONE -> {
                if (isUserLoggedIn) {
                    // we can start purchase flow already
                    val context = navigator.context
                    context.startActivity(Intent(context, TicketZoneUpgradeActivity::class.java))
                } else {
                    // go to login first
                    navigator.upgradeLauncher?.let { LoginActivity.launch(it, navigator.context) }
                }
            }

            TICKETSHOP -> {
                if (isUserLoggedIn) {
                    ShopActivity.show(navigator.context)
                } else {
                    // go to login first
                    navigator.shopLauncher?.let { LoginActivity.launch(it, navigator.context) }
                }
            }

            LOCATION -> {
                if (isUserLoggedIn) {
                    // go to search stop activity
                    navigator.destinationLauncher?.let {
                        CommonHelper.launchRequest(it, StopRequestType.TICKETSHOP_DESTINATION_REQUEST, null)
                    }
                } else {
                    // go to login first
                    navigator.destinationFallbackLauncher?.let { LoginActivity.launch(it, navigator.context) }
                }
            }
        }
    }
}
