package utils

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ch.mnc.zvv.oneapp.business.common.ItemTouchCallback
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity
import ch.mnc.zvv.oneapp.extensions.BindingRecyclerAdapter
import ch.mnc.zvv.oneapp.models.Stop
import kotlin.jvm.internal.Ref

/**
 * Swipes on the stop search rows: a left swipe toggles the stop's favourite state. The helper is
 * re-attached afterwards so the row returns to its place.
 */
class SwipeCallbackLambda(
    private val adapter: BindingRecyclerAdapter<Stop>,
    private val activity: SearchStopActivity,
    private val itemTouchHelperRef: Ref.ObjectRef<ItemTouchHelper>,
    private val recyclerView: RecyclerView,
) : ItemTouchCallback {

    override fun onItemMoved(viewHolder: RecyclerView.ViewHolder, i: Int, i2: Int) {
        if (i == ItemTouchHelper.LEFT) {
            adapter.items.getOrNull(i2)?.let { stop ->
                activity.viewModel.toggleFavorite(stop, stop.favoriteAt == null)
            }
        }
        itemTouchHelperRef.element?.attachToRecyclerView(null)
        itemTouchHelperRef.element?.attachToRecyclerView(recyclerView)
    }

    override fun onItemSwiped(pos: Int) {
    }
}
