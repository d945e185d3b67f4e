package ch.mnc.zvv.oneapp.business.shop

import androidx.lifecycle.i0_2

import ch.mnc.zvv.oneapp.models.ShopLastPurchases

class ShopPurchasesCallback(
    val viewModel: ShopStateViewModel, val index: Int) : (Any?) -> Any? {

    /**
     * p0 must be a ShopLastPurchases or the cast throws. Index 0 runs ShopToggleFavoriteEffect,
     * and every other index, not only 1, runs ShopDeletePurchaseEffect.
     */
    override fun invoke(p0: Any?): Any? {
        val lastPurchases = p0 as ShopLastPurchases
        return when (index) {
            0 -> {
                kotlinx.coroutines.A_2.w(
                    i0_2.m(viewModel),
                    null,
                    null,
                    ShopToggleFavoriteEffect(viewModel, lastPurchases, null),
                    3
                )
                Unit
            }

            else -> {
                kotlinx.coroutines.A_2.w(
                    i0_2.m(viewModel),
                    null,
                    null,
                    ShopDeletePurchaseEffect(viewModel, lastPurchases, null),
                    3
                )
                Unit
            }
        }
    }
}
