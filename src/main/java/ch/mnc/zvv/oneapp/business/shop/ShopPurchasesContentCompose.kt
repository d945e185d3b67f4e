/*
 * Renders a list of shop purchases as the body of a column-scoped card: the purchases are sorted,
 * each is wrapped in a key on its timestamp, and each row gets three remembered callbacks before
 * it is drawn as a swipe-to-dismiss row. The card calls invoke with its ColumnScope, composer and
 * change flags, and invoke forwards them to the private Content, so the rows join the caller's
 * composition. Deleting comes from swiping a row towards the start. The favourite area and the
 * whole row have separate click callbacks built from the constructor's activity, callbacks and
 * purchase.
 */
package ch.mnc.zvv.oneapp.business.shop

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.callbacks.SwitchLambda2
import ch.mnc.zvv.oneapp.business.home.views.main.SwitchedAction
import ch.mnc.zvv.oneapp.models.ShopLastPurchases
import theme.Dimens

/**
 * Card content lambda that renders the list of shop purchases.
 * Purchases are sorted with the FavoritePurchaseComparator,
 * then rendered using SharedUtils.PurchasesSection.
 */
class ShopPurchasesContent(
    private val purchasesList: List<ShopLastPurchases>,
    private val onItemDelete: (ShopLastPurchases) -> Unit,
    private val activity: AppCompatActivity,
    private val onItemClick: (ShopLastPurchases) -> Unit
) : Function3<ColumnScope, Composer, Int, Unit> {

    /**
     * The caller's composer and change flags go straight to the inner composable, so nothing here
     * starts a composition of its own.
     */
    override fun invoke(
        scope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        // A composable lambda is a Function2 to Kotlin's function-type casts, whatever its parameters,
        // so the scope is captured rather than passed.
        @Suppress("UNCHECKED_CAST")
        ((@Composable { scope.Content() }) as Function2<Composer, Int, Unit>)(composer, changed)
    }

    /**
     * Draws one row per sorted purchase, with a spacer between neighbours.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun ColumnScope.Content() {
        // A new comparator is created on each recomposition, and the list is sorted again each
        // time.
        val comparator = FavoritePurchaseComparator()
        // sortedWith returns a new list and leaves purchasesList unchanged; the sort is stable, so
        // purchases that compare equal keep their input order.
        val sorted = purchasesList.sortedWith(comparator)
        sorted.forEachIndexed { index, purchase ->
            if (index > 0) {
                // Spacers go only before rows after the first, so three purchases get two spacers
                // and a single purchase gets none.
                Spacer(Modifier.height(Dimens.DefaultSpacing))
            }
            // Keying on the timestamp ties each row's remembered callbacks and dismiss state to
            // its purchase rather than to its position, so removing or reordering a purchase does
            // not move that state to a neighbour.
            key(purchase.timestamp) {
                val deleteAction = onItemDelete
                // The delete callback is rebuilt only when the delete action or the purchase
                // changes.
                val onDismiss = remember(deleteAction, purchase) { ShopItemAction(deleteAction, purchase, 0) as () -> Unit }
                val actvCapture = activity
                // The favourite click callback depends on the activity, the click callback and the
                // purchase, and is rebuilt when any of them changes.
                val onItemActionClick = remember(actvCapture, onItemClick, purchase) {
                    SwitchLambda2(
                        actvCapture,
                        onItemClick,
                        purchase,
                        13,
                    ) as () -> Unit
                }
                val onPress = remember(activity, purchase) {
                    SwitchedAction(
                        8,
                        activity,
                        purchase,
                    ) as () -> Unit
                }
                // The whole row is clickable and runs onPress, while the favourite area has its
                // own clickable inside it.
                PurchaseItem(purchase, onDismiss, onItemActionClick, Modifier.clickable(onClick = onPress))
            }
        }
    }

    /**
     * One purchase: its description lines and the favourite icon, which runs [onFavoriteClick];
     * swiping it to the start runs [onDismiss].
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun PurchaseItem(
        purchase: ShopLastPurchases,
        onDismiss: () -> Unit,
        onFavoriteClick: () -> Unit,
        modifier: Modifier
    ) {
        // onDismiss runs only when the swipe asks to settle at DismissedToStart, and only that
        // target is confirmed.
        val dismissState = rememberDismissState(confirmStateChange = { value ->
            if (value == DismissValue.DismissedToStart) onDismiss()
            value == DismissValue.DismissedToStart
        })
        // Only the end-to-start direction is allowed, so the row can be swiped only towards the
        // start.
        SwipeToDismiss(
            dismissState,
            modifier,
            setOf(DismissDirection.EndToStart),
            background = { (ShopContentLambda(dismissState, 11, 0.toByte()) as (Composer, Int) -> Any?)(currentComposer, 0) }
        ) {
            Surface {
                Row(Modifier.padding(Dimens.padding), verticalAlignment = Alignment.CenterVertically) {
                    // The text column takes all the width that is left, which keeps the favourite
                    // area at the row's end.
                    Column(Modifier.weight(1.0f)) {
                        purchase.descriptionLines.forEach { line ->
                            Text(line.text, style = MaterialTheme.typography.bodyMedium)
                        }
                    }
                    // clickable comes before padding, so the 4dp padding is part of the
                    // favourite's tap area.
                    Row(Modifier.clickable(onClick = onFavoriteClick).padding(4.dp)) {
                        (ShopContentLambda(purchase, 1, 0.toByte()) as (Composer, Int) -> Any?)(currentComposer, 0)
                    }
                }
            }
        }
    }
}
