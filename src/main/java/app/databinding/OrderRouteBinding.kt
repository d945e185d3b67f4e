/*
 * Builds the heading and offer list of a route section from a RelationOfferGroupsViewModel.
 * setVariable with id 6 or setViewModel sets dirty bit 1, and invalidateAll sets bit 2.
 * executeBindings then takes and clears the flags under the lock. If either bit is set, it
 * rewrites the title from the view model's novaOrder and rebinds the offerVias list into the
 * inherited items container.
 */
package app.databinding

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ViewDataBinding
import android.content.Context
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import ch.mnc.zvv.oneapp.business.common.RelationOfferGroupsViewModel
import ch.mnc.zvv.oneapp.extensions.bindObservableList
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.Stop
import app.context.AppUtils
import adapters.TextBindingAdapters

class OrderRouteBinding constructor(
    dataBindingConfig: DataBindingComponent?,
    root: View,
    mapBindings: TextView,
    mapIndices: LinearLayout
) : SectionBinding(
    dataBindingConfig,
    root,
    mapBindings,
    mapIndices
) {
    /**
     * Stays 0 until the private constructor sets -1, and its invalidateAll then replaces that with
     * 2.
     */
    var dirtyFlags: Long = 0

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L
        }
        requestRebind()
    }

    /**
     * No observable fields are registered, so every change notification is declined.
     */
    override fun onFieldChange(localFieldId: Int, 变量: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, 变量: Any?): Boolean  {
        val boolean = when (variableId) {
            6 -> {
               setViewModel(变量 as RelationOfferGroupsViewModel?)
                true
            }
            else -> false
        }
        return boolean
    }

    override fun setViewModel(ViewModel: RelationOfferGroupsViewModel?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    override fun executeBindings() {
        val flags: Long = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0
            pending
        }
        val viewModel = mViewModel
        // Mask 3 takes in both the view-model bit and the full-rebind bit, so either one redoes
        // the title and the list together.
        val viewModelChanged = flags and 3L
        var str: String? = null
        val groupList: MyObservableArrayList<*>?
        if (viewModelChanged != 0L && viewModel != null) {
            val order: NovaOrder = viewModel.novaOrder
            // With no destination, the title is a formatted string resource whose argument is the
            // origin name, or null when fromStop is null.
            if (order.toStop == null) {
                val context: Context = AppUtils.getAppContext()
                val origin: Stop? = order.fromStop
                if (origin != null) {
                    str = origin.name
                }
                str = context.getString(2131953495, str)
            } else {
                val origin: Stop? = order.fromStop
                val originName: String? = origin?.name
                val destination: Stop? = order.toStop
                if (destination != null) {
                    str = destination.name
                }
                // With both stops set, for example origin "A" and destination "B", the title
                // becomes "A – B", joined by an en dash.
                str = "$originName \u2013 $str"
            }
            groupList = viewModel.offerVias
        } else {
            // With no view model, both the title and the list are bound to null.
            groupList = null
        }
        if (viewModelChanged != 0L) {
            TextBindingAdapters.setText(titleText, str)
            bindObservableList(itemsContainer, groupList, 2131559886)
        }
    }

    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds))

    /**
     * Takes slots 1 and 2 as the title and the list container, clears the tags of slots 0 to 2,
     * and schedules a full first rebind.
     */
    private constructor(root: View, bindings: Array<Any?>) : this(null, root, bindings[1] as TextView, bindings[2] as LinearLayout) {
        dirtyFlags = -1L
        (bindings[1] as View).setTag(null)
        (bindings[0] as CoordinatorLayout).setTag(null)
        (bindings[2] as View).setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    companion object {
        // View ids mapped to their binding indices
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            // Seven slots are mapped, so these indices 3 to 6 fit beside the three cast in the
            // private constructor.
            put(2131362410, 3)
            put(2131362668, 4)
            put(2131361978, 5)
            put(2131362497, 6)
        }
    }
}
