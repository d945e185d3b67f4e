/*
 * Runs TicketsActionHandler code 8, the destination stop request, through the activity's
 * launchWithCallback.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets

import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.extensions.launchWithCallback

internal fun openStopPicker(activity: BaseActivity, navigator: TicketNavigator) {
    activity.launchWithCallback(TicketsActionHandler(navigator, 8));
}
