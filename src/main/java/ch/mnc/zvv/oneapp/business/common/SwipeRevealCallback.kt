package ch.mnc.zvv.oneapp.business.common

import android.graphics.Canvas
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ch.mnc.zvv.oneapp.R

/**
 * Swipe-only callback that moves the child with id cardView rather than the whole item view, and
 * reports the swipe direction to callbacks while it is drawn.
 */
internal class SwipeRevealCallback(
    private val callbacks: ItemTouchCallback,
    private val swipeFlags: Int = ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
    private val canSwipe: ((Int) -> Any?)? = null,
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Swipe directions for the idle and swipe states, no dragging
        return swipeFlags or (swipeFlags shl 8)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // A finished swipe goes to callbacks with its direction and the row's position.
        callbacks.onItemMoved(viewHolder, direction, viewHolder.bindingAdapterPosition)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean,
    ) {
        // If canSwipe returns true for this position, the card is neither moved nor reported. A
        // null canSwipe never skips.
        if (canSwipe?.invoke(viewHolder.bindingAdapterPosition) == true) return

        val itemView = viewHolder.itemView
        val foreground = itemView.findViewById<View?>(R.id.cardView)

        foreground?.let {
            if (isCurrentlyActive) {
                // Set the elevation to a value higher than the maximum elevation of all child views
                if (it.getTag(R.id.swipe_is_set) == null) {
                    val currentElevation = ViewCompat.getElevation(it)
                    // Values below zero are clamped to 0, and a RecyclerView with no children
                    // gives 0, so the card then gets elevation 1.
                    val maxElevation = (0 until recyclerView.childCount).map { index ->
                        recyclerView.getChildAt(index).takeIf { child -> child != it }?.let { child -> ViewCompat.getElevation(child) } ?: 0f
                    }.maxOrNull()?.coerceAtLeast(0f) ?: 0f
                    ViewCompat.setElevation(it, maxElevation + 1f) // Set the elevation to maxElevation + 1
                    it.setTag(R.id.swipe_is_set, currentElevation)
                }
            }
            // Move the card with the touch
            it.translationX = dX
            it.translationY = dY
        }

        // NOTE: in case of indicating the direction of swipe
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // A dX of exactly 0 is reported as LEFT.
            val swipe = if (dX > 0) ItemTouchHelper.RIGHT else ItemTouchHelper.LEFT
            viewHolder.bindingAdapterPosition
            // This runs on every draw frame in the swipe state, so onItemSwiped can be called many
            // times per gesture.
            callbacks.onItemSwiped(swipe)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        val foreground = viewHolder.itemView.findViewById<View?>(R.id.cardView)

        foreground?.let {
            val initialElevation = it.getTag(R.id.swipe_is_set)
            // Restore the original elevation and translationX
            if (initialElevation is Float) {
                ViewCompat.setElevation(it, initialElevation)
            }
            // Clearing the tag lets the next gesture record a fresh elevation. A null or non-Float
            // tag leaves the elevation unchanged.
            it.setTag(R.id.swipe_is_set, null)
            it.translationX = 0f
            it.translationY = 0f
        }
    }
}
