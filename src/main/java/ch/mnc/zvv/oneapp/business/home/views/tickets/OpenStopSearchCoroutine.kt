/*
 * Runs TicketsActionHandler code 7, a purchase for the navigator's selected button, through
 * launchWithCallback.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets

import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.extensions.launchWithCallback

internal fun openStopSearch(activity: BaseActivity, navigator: TicketNavigator) {
    activity.launchWithCallback(TicketsActionHandler(navigator, 7));
}
