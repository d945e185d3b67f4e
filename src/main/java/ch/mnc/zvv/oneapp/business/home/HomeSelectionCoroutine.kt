/*
 * Loads the traveller with the chosen login method, passing a callback that invokes
 * HomeActivityAction(activity, 1).
 */
package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.helpers.LoginMethod

internal suspend fun selectLoginMethod(activity: HomeActivity, loginMethod: LoginMethod) {
    activity.viewModel.loadTraveller(loginMethod,
        { HomeActivityAction(activity, 1).invoke() })
}
