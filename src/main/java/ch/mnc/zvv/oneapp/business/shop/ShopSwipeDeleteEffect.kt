package ch.mnc.zvv.oneapp.business.shop

import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.t1_2

class ShopSwipeDeleteEffect(
    val dismissState: DismissState,
    val onDelete: () -> Unit
) {
    suspend operator fun invoke() {
        // Deletes only for an end-to-start swipe; any other dismiss value leaves the item alone.
        if (dismissState.c.value == DismissValue.DismissedToStart) {
            dismissState.j.collect(t1_2(dismissState))
            // Runs only after the collect call above returns, so the delete follows it.
            onDelete.invoke()
        }
    }
}
