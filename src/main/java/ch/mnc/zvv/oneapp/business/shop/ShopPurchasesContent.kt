/*
 * Renders one PurchasesSection per purchase inside a card scope. For each row it prepares three
 * callbacks: a ShopItemAction that forwards to onItemDelete for dismissing, a SwitchLambda2 for
 * the action click, and a SwitchedAction attached as the row's press handler. Each callback is
 * read back from the composer and rebuilt only when its inputs report a change.
 */
package ch.mnc.zvv.oneapp.business.shop

import androidx.appcompat.app.o_2
import androidx.compose.foundation.layout.D_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.m_2
import androidx.compose.ui.platform.N
import app.callbacks.SwitchLambda2
import ch.mnc.zvv.oneapp.business.home.views.main.SwitchedAction
import ch.mnc.zvv.oneapp.models.ShopLastPurchases
import app.support2.SharedUtils
import app.compose.util.ComposeHelpers

/**
 * Card content lambda that renders the list of shop purchases.
 * Purchases are sorted with the FavoritePurchaseComparator,
 * then rendered using SharedUtils.PurchasesSection.
 */
class ShopPurchasesContent(
    private val purchasesList: List<ShopLastPurchases>,
    private val onItemDelete: (ShopLastPurchases) -> Unit,
    private val activity: o_2,
    private val onItemClick: (ShopLastPurchases) -> Unit
) : Function3<D_2, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: D_2,
        composer: Composer,
        changed: Int,
    ) {
        // With 0x11 masked off, a value of 16 means bit 4 is set and bit 0 is clear: changed =
        // 0x10 passes this check, but 0x11 does not.
        if ((changed and 0x11) == 16 && (composer as ComposerImpl).D()) {
            (composer as ComposerImpl).Q()
        } else {
            val comparator = FavoritePurchaseComparator()
            // sortedWith returns a new list, so the order of purchasesList itself is left
            // unchanged.
            val sorted = purchasesList.sortedWith(N(comparator, 3))
            sorted.forEachIndexed { index, purchase ->
                val composerImpl = composer as ComposerImpl
                composerImpl.X(1080506342)
                // Only index 0 skips the Spacer, so n purchases get n-1 spacers; for example,
                // three rows get two.
                if (index > 0) {
                    ComposeHelpers.Spacer(0f, 0f, composerImpl, 0, 3)
                }
                composerImpl.s(false)
                composerImpl.U(-696628343, purchase.timestamp)
                composerImpl.X(-696626554)
                val deleteAction = onItemDelete
                val deleteChanged = composerImpl.f(deleteAction) or composerImpl.h(purchase)
                var dismissAction: Any? = composerImpl.L()
                // A new ShopItemAction is built only when onItemDelete or the purchase reports a
                // change, or when L() returned m_2.a. Otherwise the earlier action is reused.
                if (deleteChanged || dismissAction === m_2.a) {
                    dismissAction = ShopItemAction(deleteAction, purchase, 0)
                    composerImpl.j0(dismissAction)
                }
                val onDismiss = dismissAction as () -> Unit
                composerImpl.s(false)
                composerImpl.X(-696624439)
                val actvCapture = activity
                // The click action is rebuilt when the activity, onItemClick or the purchase
                // reports a change.
                val clickChanged = composerImpl.h(actvCapture) or composerImpl.f(onItemClick) or composerImpl.h(purchase)
                var clickAction: Any? = composerImpl.L()
                if (clickChanged || clickAction === m_2.a) {
                    clickAction = SwitchLambda2(
                        actvCapture,
                        onItemClick,
                        purchase,
                        13,
                    )
                    composerImpl.j0(clickAction)
                }
                val onItemActionClick = clickAction as () -> Unit
                composerImpl.s(false)
                val modifier = androidx.compose.ui.p_2.a
                composerImpl.X(-696611573)
                // The press action depends only on the activity and the purchase, so a new
                // onItemClick leaves it as it was.
                val pressChanged = composerImpl.h(activity) or composerImpl.h(purchase)
                var pressAction: Any? = composerImpl.L()
                if (pressChanged || pressAction === m_2.a) {
                    pressAction = SwitchedAction(
                        8,
                        activity,
                        purchase,
                    )
                    composerImpl.j0(pressAction)
                }
                val onPress = pressAction as () -> Unit
                composerImpl.s(false)
                SharedUtils.PurchasesSection(
                    purchase,
                    onDismiss,
                    onItemActionClick,
                    androidx.compose.foundation.r_2.k(modifier, false, null, onPress, 7),
                    composerImpl,
                    0,
                )
                composerImpl.s(false)
            }
        }
    }
}
