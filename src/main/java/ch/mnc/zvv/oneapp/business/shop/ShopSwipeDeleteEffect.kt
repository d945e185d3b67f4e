/*
 * After a swipe to the start, snaps the dismiss state back to Default before calling onDelete; in
 * any other state it does nothing.
 */
package ch.mnc.zvv.oneapp.business.shop

import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi

@OptIn(ExperimentalMaterialApi::class)
class ShopSwipeDeleteEffect(
    val dismissState: DismissState,
    val onDelete: () -> Unit
) {
    suspend operator fun invoke() {
        if (dismissState.currentValue == DismissValue.DismissedToStart) {
            dismissState.snapTo(DismissValue.Default)
            onDelete.invoke()
        }
    }
}
