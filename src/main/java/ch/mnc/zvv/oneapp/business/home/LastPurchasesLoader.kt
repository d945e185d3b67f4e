/*
 * Suspends while the last-purchases view model loads its products.
 */
package ch.mnc.zvv.oneapp.business.home

internal suspend fun loadLastPurchases(activity: LastPurchasesActivity) {
    activity.viewModel.loadProducts()
}
