/*
 * Routes a ShopLastPurchases to one of two effects launched in the view model's viewModelScope:
 * index 0 runs ShopToggleFavoriteEffect, and any other index runs ShopDeletePurchaseEffect. invoke
 * returns Unit without waiting.
 */
package ch.mnc.zvv.oneapp.business.shop

import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

import ch.mnc.zvv.oneapp.models.ShopLastPurchases

class ShopPurchasesCallback(
    val viewModel: ShopStateViewModel, val index: Int) : (Any?) -> Any? {

    override fun invoke(p0: Any?): Any? {
        // An argument that is not a ShopLastPurchases throws ClassCastException before anything is
        // launched.
        val lastPurchases = p0 as ShopLastPurchases
        return when (index) {
            0 -> {
                viewModel.viewModelScope.launch { ShopToggleFavoriteEffect(viewModel, lastPurchases)() }
                Unit
            }

            else -> {
                viewModel.viewModelScope.launch { ShopDeletePurchaseEffect(viewModel, lastPurchases)() }
                Unit
            }
        }
    }
}
