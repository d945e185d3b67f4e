/*
 * Registers seven activity-result launchers from composition and stores each one on a field of the
 * navigator. Each launcher is paired with its own TicketsActionHandler, so a returned result
 * reaches the handler for that index. Each rememberLauncherForActivityResult call is tied to its
 * place in the call order, so all seven calls must run unconditionally and in the same order on
 * every composition.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.extras.IntentContract

object TicketsComposables {
    @Composable
    @JvmStatic
    fun bindTicketStates(ticketNavigator: TicketNavigator) {
        // Seven blocks follow, one per launcher field; each handler index (0 to 6) must stay
        // paired with the field it is assigned to.
        // The stored callback is reused unless the navigator changed; only then is a new handler
        // built and stored.
        val destinationCallback = remember(ticketNavigator) { TicketsActionHandler(ticketNavigator, 0) }
        // The destination and origin launchers use IntentContract(2) and the five others use
        // IntentContract(9). Each field is reassigned on every recomposition with the remembered
        // launcher.
        ticketNavigator.destinationLauncher = rememberLauncherForActivityResult(IntentContract(2)) { destinationCallback(it) }
        val shopCallback = remember(ticketNavigator) { TicketsActionHandler(ticketNavigator, 1) }
        ticketNavigator.shopLauncher = rememberLauncherForActivityResult(IntentContract(9)) { shopCallback(it) }
        val zoneCallback = remember(ticketNavigator) { TicketsActionHandler(ticketNavigator, 2) }
        ticketNavigator.zoneLauncher = rememberLauncherForActivityResult(IntentContract(9)) { zoneCallback(it) }
        val destinationFallbackCallback = remember(ticketNavigator) { TicketsActionHandler(ticketNavigator, 3) }
        ticketNavigator.destinationFallbackLauncher = rememberLauncherForActivityResult(IntentContract(9)) { destinationFallbackCallback(it) }
        val upgradeCallback = remember(ticketNavigator) { TicketsActionHandler(ticketNavigator, 4) }
        ticketNavigator.upgradeLauncher = rememberLauncherForActivityResult(IntentContract(9)) { upgradeCallback(it) }
        val zvvCallback = remember(ticketNavigator) { TicketsActionHandler(ticketNavigator, 5) }
        ticketNavigator.zvvLauncher = rememberLauncherForActivityResult(IntentContract(9)) { zvvCallback(it) }
        val originCallback = remember(ticketNavigator) { TicketsActionHandler(ticketNavigator, 6) }
        // A launcher is unregistered when this composable leaves composition, so the navigator's
        // fields should be launched only while it is composed.
        ticketNavigator.originLauncher = rememberLauncherForActivityResult(IntentContract(2)) { originCallback(it) }
    }
}
