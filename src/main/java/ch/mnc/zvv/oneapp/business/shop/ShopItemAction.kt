/*
 * Zero-argument action that binds one purchase to a callback; ShopPurchasesContent builds it with
 * index 0 and uses it as a row's dismiss action.
 */
package ch.mnc.zvv.oneapp.business.shop

import ch.mnc.zvv.oneapp.models.ShopLastPurchases

class ShopItemAction(
    val onClick: (ShopLastPurchases) -> Unit,
    val purchases: ShopLastPurchases,
    val index: Int
) : () -> Unit {
    override fun invoke() {
        // Every variant hands the captured purchase to the callback
        when (index) {
            0 -> {
                onClick.invoke(purchases)
            }
            else -> {
                onClick.invoke(purchases)
            }
        }
    }
}
