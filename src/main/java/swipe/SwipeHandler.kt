package swipe

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import ch.mnc.zvv.oneapp.business.common.DeferredActionRunner
import ch.mnc.zvv.oneapp.business.common.ItemTouchCallback
import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionsFragment

import dialogs.showConfirmationDialog

import java.io.Serializable

import kotlin.jvm.internal.Ref

/**
 * Swipes on the saved connections (the swipe branch of the merged app/compose/utils/TagRepository):
 * first is the ConnectionsFragment, second the reference to its touch helper, third its list.
 */
class SwipeHandler : ItemTouchCallback {
    @JvmField
    val third: Any?

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    constructor(first: Any?, second: Serializable?, third: Any?) {
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Only direction 4 asks for confirmation, and only while the fragment is attached to an
     * activity. The touch helper is detached and re-attached for every direction.
     */
    override fun onItemMoved(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int) {
        if (direction == 4) {
            val fragment: Fragment = first as ConnectionsFragment
            val activity = fragment.activity
            if (activity != null) {
                activity.showConfirmationDialog(
                    2131953156,
                    2131952327,
                    DeferredActionRunner(position, 1, fragment),
                    2131951921
                )
            }
        }
        // Detach and re-attach the touch helper so the swiped row is drawn again.
        val helperRef = second as Ref.ObjectRef<*>
        val helper = helperRef.element as ItemTouchHelper?
        helper?.attachToRecyclerView(null)
        val reattached = helperRef.element as ItemTouchHelper?
        reattached?.attachToRecyclerView(third as RecyclerView)
    }

    override fun onItemSwiped(state: Int) {}
}
