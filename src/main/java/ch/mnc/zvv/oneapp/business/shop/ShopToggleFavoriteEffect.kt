/*
 * Saves a copy of the purchase with its favorite flag inverted through the repository, while item
 * itself keeps its old flag.
 */
package ch.mnc.zvv.oneapp.business.shop

import ch.mnc.zvv.oneapp.models.ShopLastPurchases
import ch.mnc.zvv.oneapp.repository.ShopPurchaseRepository

class ShopToggleFavoriteEffect(
    private val viewModel: ShopStateViewModel,
    private val item: ShopLastPurchases
) {
    suspend operator fun invoke() {
        @Suppress("UNCHECKED_CAST")
        val repo = (viewModel.repository as Lazy<ShopPurchaseRepository>).value
        val purchase = item
        val updated = purchase.copy(!purchase.isFavorite)
        repo.savePurchase(updated)
    }
}
