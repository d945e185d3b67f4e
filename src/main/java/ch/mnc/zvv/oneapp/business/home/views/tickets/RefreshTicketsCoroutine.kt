/*
 * Hands a ScreenCallbacks instance built with 18 to the activity's launchWithCallback, without
 * waiting for any result.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets

import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.talrivan.add.ScreenCallbacks
import ch.mnc.zvv.oneapp.extensions.launchWithCallback

internal fun refreshTickets(activity: BaseActivity) {
    activity.launchWithCallback(ScreenCallbacks(18))
}
