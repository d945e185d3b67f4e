/*
 * Binds a traffic message view model to an accordion item: a title, a root layout and a content
 * list filled from the view model's summaries. The constructor maps eight views from the root and
 * casts them into the slots that this class and the superclass keep, then marks everything dirty.
 * setViewModel and invalidateAll each set a bit in dirtyFlags under the object lock and request a
 * rebind. executeBindings later takes and clears those bits in one locked step, and pushes the
 * view model's values into the views only when bit 1 or bit 2 was set.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import ch.mnc.zvv.oneapp.business.traffic.AccordionView
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageViewModel
import ch.mnc.zvv.oneapp.extensions.bindObservableList
import ch.mnc.zvv.oneapp.models.MyObservableArrayList

/**
 * The private constructor takes the array from mapBindings and hands slot 7, the accordion view,
 * and slot 3, the content layout, to the superclass.
 */
class AccordionItemBinding private constructor(rootView: View, os: Array<Any?>) :
    AccordionBinding(null, rootView, os[7] as AccordionView, os[3] as LinearLayout) {

    constructor(rootView: View) : this(rootView, mapBindings(null, rootView, 8, null, viewsWithIds))

    /**
     * Starts with every bit set until init calls invalidateAll, which replaces it with 2; bit 1
     * marks a new view model and bit 2 a full refresh.
     */
    var dirtyFlags: Long = -1L
    val rootLayout: ConstraintLayout
    val title: TextView

    init {
        // mapped views without a field in the binding
        os[6] as TextView
        // These casts keep no reference; they only throw ClassCastException at construction if
        // slots 4 to 6 hold another view type.
        os[5] as TextView
        os[4] as AppCompatImageView

        (os[0] as FrameLayout).setTag(null)
        rootLayout = os[1] as ConstraintLayout
        rootLayout.setTag(null)
        title = os[2] as TextView
        title.setTag(null)
        contentLayout.setTag(null)
        setRootTag(rootView)
        invalidateAll()
    }

    override fun executeBindings() {
        // Reading and clearing under the lock keeps a bit set by setViewModel during this pass for
        // the next pass instead of losing it.
        var myDirtyFlags = synchronized(this) {
            val current = dirtyFlags
            dirtyFlags = 0L
            current
        }
        val myViewModel: TrafficMessageViewModel? = viewModel
        val changed = myDirtyFlags and 3L
        var headerVisibility = 0
        var messages: MyObservableArrayList<*>? = null
        val titleVisibility: Int
        val titleHidden: Boolean
        // Bits 1 and 2 are the only inputs here, so mask 3 decides both whether values are read
        // and whether views are touched below.
        if (changed != 0L) {
            var showTitle = false
            var showHeader = false
            // With no view model both flags stay false, so the title is hidden and the root layout
            // gets visibility 8.
            if (myViewModel != null) {
                messages = myViewModel.summaries
                showTitle = myViewModel.isSmallList.value == true
                showHeader = myViewModel.loadingState.value == true
            }
            if (changed != 0L) {
                myDirtyFlags = myDirtyFlags or if (showTitle) 32L else 16L
            }
            if ((myDirtyFlags and 3L) != 0L) {
                myDirtyFlags = myDirtyFlags or if (showHeader) 8L else 4L
            }
            titleVisibility = if (showTitle) View.VISIBLE else View.GONE
            titleHidden = !showTitle
            // Example: loadingState false or null gives rootLayout visibility 8 on this pass; only
            // a true value leaves it at 0.
            if (!showHeader) {
                headerVisibility = 8
            }
        } else {
            titleHidden = false
            titleVisibility = 0
        }
        // Example: after init and setViewModel the flags read 3, so all four views are updated; a
        // pass that reads 0 changes nothing.
        if ((myDirtyFlags and 3L) != 0L) {
            rootLayout.visibility = headerVisibility
            // 2 = IMPORTANT_FOR_ACCESSIBILITY_NO, 1 = IMPORTANT_FOR_ACCESSIBILITY_YES
            title.importantForAccessibility = if (titleHidden) 2 else 1
            title.visibility = titleVisibility
            // Passes the summaries list, null when there is no view model, with the id argument to
            // bindObservableList.
            bindObservableList(contentLayout, messages, 2131559870)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Assigns rather than ORs, so a pending bit 1 is replaced by bit 2, which mask 3 in
     * executeBindings still covers.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Only id 6 is handled; any other id is reported as unhandled with false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // 6 is the id of the view model variable
        if (6 == variableId) {
            setViewModel(variable as TrafficMessageViewModel?)
            return true
        } else {
            return false
        }
    }

    override fun setViewModel(viewModel: TrafficMessageViewModel?) {
        // The bit is set before requestRebind, so the pass that call schedules sees it.
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(6)
        requestRebind()
    }

    companion object {
        @JvmField
        val viewsWithIds = SparseIntArray()

        init {
            // Each entry maps a view id to its slot index in the array from mapBindings, here
            // slots 4 to 7.
            viewsWithIds.put(2131363335, 4)
            viewsWithIds.put(2131363329, 5)
            viewsWithIds.put(2131363328, 6)
            viewsWithIds.put(2131361864, 7)
        }
    }
}
