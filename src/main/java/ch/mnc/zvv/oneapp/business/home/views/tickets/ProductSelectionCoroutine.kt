/*
 * Runs TicketsActionHandler code 9, which falls to its quick-order branch, through
 * launchWithCallback.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets

import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.extensions.launchWithCallback

internal fun selectProduct(activity: BaseActivity, navigator: TicketNavigator) {
    activity.launchWithCallback(TicketsActionHandler(navigator, 9));
}
