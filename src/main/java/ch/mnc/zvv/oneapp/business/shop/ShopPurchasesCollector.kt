package ch.mnc.zvv.oneapp.business.shop

import ch.mnc.zvv.oneapp.models.ShopLastPurchases

/**
 * Flow collector that maps shop purchase query results to the appropriate
 * state (ShopItemsSuccess for non-empty list, ShopItemsEmpty for null/empty).
 */
class ShopPurchasesCollector(
    private val viewModel: ShopStateViewModel
) {
    suspend operator fun invoke(items: List<ShopLastPurchases>?) {
        // A null list and an empty list both map to ShopItemsEmpty, so ShopItemsSuccess always
        // gets at least one item.
        val state = if (items.isNullOrEmpty()) {
            ShopItemsEmpty
        } else {
            ShopItemsSuccess(items)
        }
        // Each emission replaces the state outright. Nothing is merged with the previous list.
        viewModel.state.value = state
    }
}
