/*
 * Sets loadingFlag to false when the first loading step fails.
 */
package ch.mnc.zvv.oneapp.business.traffic

internal fun LineSubscriptionViewModel.clearLoadingFlag()
{
    loadingFlag.value = false
}
