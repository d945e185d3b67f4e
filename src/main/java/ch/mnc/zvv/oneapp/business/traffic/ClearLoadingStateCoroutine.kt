/*
 * Sets loadingFlag to false once reloadSubscriptions has finished.
 */
package ch.mnc.zvv.oneapp.business.traffic

internal fun LineSubscriptionViewModel.clearLoadingState()
{
    loadingFlag.value = false
}
