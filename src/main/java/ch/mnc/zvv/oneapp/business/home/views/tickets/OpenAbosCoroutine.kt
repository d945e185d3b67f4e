/*
 * Starts Abo navigation by handing a new AboNavigationAction for the activity to its
 * launchWithCallback.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets

import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.abos.AboNavigationAction
import ch.mnc.zvv.oneapp.extensions.launchWithCallback

internal fun openAbos(activity: BaseActivity) {
    activity.launchWithCallback(AboNavigationAction(activity, 4));
}
