package swipe

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ch.mnc.zvv.oneapp.business.common.ItemTouchCallback
import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionViewModel
import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionsFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Swipes on the connection history rows: a left swipe toggles the connection's favourite state and
 * stores it. The helper is re-attached afterwards so the row returns to its place.
 */
class SwipeHandler(
    private val fragment: ConnectionsFragment,
    private val itemTouchHelperRef: Ref.ObjectRef<ItemTouchHelper>,
    private val recyclerView: RecyclerView,
) : ItemTouchCallback {

    override fun onItemMoved(viewHolder: RecyclerView.ViewHolder, i: Int, i2: Int) {
        if (i == ItemTouchHelper.LEFT) {
            (fragment.adapter.items.getOrNull(i2) as ConnectionViewModel?)?.let { item ->
                val connection = item.connection
                connection.favoriteAt = if (connection.favoriteAt == null) System.currentTimeMillis() else null
                fragment.lifecycleScope.launch { item.repository.value.saveConnection(connection) }
            }
        }
        itemTouchHelperRef.element?.attachToRecyclerView(null)
        itemTouchHelperRef.element?.attachToRecyclerView(recyclerView)
    }

    override fun onItemSwiped(pos: Int) {
    }
}
