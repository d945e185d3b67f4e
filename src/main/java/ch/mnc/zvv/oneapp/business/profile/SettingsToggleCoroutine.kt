/*
 * Checks through the view model whether payment methods are empty.
 */
package ch.mnc.zvv.oneapp.business.profile

internal suspend fun settingsToggleCoroutine(activity: SettingsActivity) {
    activity.viewModel.checkPaymentMethodsEmpty(true)
}
