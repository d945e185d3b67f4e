/*
 * Binds a MulticardNetItem to a selectable row. The row shows the item's lokalnetz as its title,
 * and a tap on the container returns the item's from and lokalnetz to the calling Activity as its
 * result. Setting variable 6 or calling invalidateAll marks dirty bits, and requestRebind
 * schedules executeBindings. executeBindings clears those bits under the lock and updates only the
 * views they cover.
 */
package app.databinding

import android.app.Activity
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import ch.mnc.zvv.oneapp.business.multicards.MulticardNetItem
import utils.ContextUtils
import kotlin.Pair
import callback.ClickHandler
import callback.ClickListener
import adapters.TextBindingAdapters

class MultiCardSelectBinding private constructor(
    root: View,
    mapBindings: Array<Any?>
) : MultiCardBinding(
    null,
    root,
    mapBindings[1] as TextView
),
    ClickHandler {
    /**
     * Bit 1 means the model changed and bit 2 means a full rebind; the initial -1 is replaced by
     * the invalidateAll call in init.
     */
    var dirtyFlags: Long = -1L
    val container: ConstraintLayout
    val clickListener: ClickListener

    /**
     * mapBindings collects three view slots: 0 is the container, 1 is the title, and 2 is the view
     * whose id is listed in sViewsWithIds.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds))

    init {
        titleText.tag = null
        container = mapBindings[0] as ConstraintLayout
        container.tag = null
        setRootTag(root)
        // onClick ignores the id 1 given here, so every tap on the container takes the same path.
        clickListener = ClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Reports pending work while any dirty bit is set, reading the flags under the same lock the
     * writers use.
     */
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
            dirtyFlags = 2
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, 变量: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, 变量: Any?): Boolean  {
        var variableSet = true
        when (variableId) {
            6 -> {
                this.model = 变量 as MulticardNetItem?
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x1L
                }
                notifyPropertyChanged(6)
                requestRebind()
            }
            else -> {
                variableSet = false
            }
        }
        return variableSet
    }

    override fun executeBindings() {
        val flags: Long = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0
            pending
        }
        val viewModel = model
        // Mask 3 covers both bits, so a full rebind also refreshes the title; with a null model
        // the title is set to null.
        val viewModelChanged = flags and 3L
        val localNetwork: String? = if (viewModelChanged != 0L && viewModel != null) viewModel.lokalnetz else null
        if (viewModelChanged != 0L) {
            TextBindingAdapters.setText(this.titleText, localNetwork)
        }
        // The listener is attached only on a full rebind (bit 2), such as the first pass after
        // init; a later setVariable sets only bit 1 and leaves the attached listener as it is.
        if ((flags and 2L) != 0L) {
            this.container.setOnClickListener(this.clickListener)
        }
    }

    /**
     * With no view model the tap does nothing. The view's context must be an Activity, since any
     * other type throws ClassCastException.
     */
    override fun onClick(clickId: Int, view: View) {
        val viewModel = this.model
        if (viewModel != null) {
            val context = view.context
            val activity = context as Activity
            // The result carries two extras, "from" and "lokalnetz", and finish closes the
            // Activity so the caller receives them.
            activity.setResult(Activity.RESULT_OK, ContextUtils.intentOf(Pair("from", viewModel.from), Pair("lokalnetz", viewModel.lokalnetz)))
            activity.finish()
        }
    }

    companion object {
        // View ids mapped to their binding indices
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(2131363095, 2)
        }
    }
}
