/*
 * Binds a traffic message view model to a clickable row that shows the message head and a summary.
 * header and subtitle are other names for the superclass's firstText and secondText. setViewModel
 * sets bit 1 and invalidateAll sets bit 2 of dirtyFlags; executeBindings clears them, sets both
 * texts when either bit is set and attaches the click listener only on bit 2. A click on the row
 * opens the view model's message through IntentHelper.
 */
package app.databinding

import android.content.Context
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import callback.ClickHandler
import callback.ClickListener
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessage
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageViewModel2
import adapters.TextBindingAdapters
import lambdas.IntentHelper

/**
 * Slot 2 becomes firstText and slot 1 becomes secondText in the superclass.
 */
class TrafficMessageItemBinding private constructor(rootView: View, os: Array<Any?>) :
    TrafficInfoBinding(null, rootView, os[2] as TextView, os[1] as TextView), ClickHandler {

    constructor(rootView: View) : this(rootView, mapBindings(null, rootView, 5, null, viewsWithIds))

    /**
     * All bits are set until init's invalidateAll replaces them with 2.
     */
    var dirtyFlags: Long = -1L
    val rootLayout: ConstraintLayout
    val clickListener: ClickListener
    val header: TextView get() = firstText
    val subtitle: TextView get() = secondText

    init {
        // mapped views without a field in the binding
        os[3] as AppCompatImageView
        // These casts keep no reference; a wrong view type in slot 3 or 4 throws
        // ClassCastException at construction.
        os[4] as View

        header.setTag(null)
        rootLayout = os[0] as ConstraintLayout
        rootLayout.setTag(null)
        subtitle.setTag(null)
        setRootTag(rootView)
        clickListener = ClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Does nothing while no view model is set; the clicked view must be non-null, since its
     * context opens the message.
     */
    override fun onClick(sourceId: Int, callbackArg_0: View?) {
        val myViewModel: TrafficMessageViewModel2? = viewModel
        if (myViewModel != null) {
            val context: Context = callbackArg_0!!.context
            IntentHelper.openMessage(context, myViewModel.message)
        }
    }

    override fun executeBindings() {
        val myDirtyFlags = synchronized(this) {
            val current = dirtyFlags
            dirtyFlags = 0L
            current
        }
        val myViewModel: TrafficMessageViewModel2? = viewModel
        val changed = 3L and myDirtyFlags
        var messageHead: String? = null
        val messageSubtitle: String?
        if (changed != 0L) {
            val message: TrafficMessage?
            if (myViewModel != null) {
                message = myViewModel.message
                messageSubtitle = myViewModel.summary
            } else {
                messageSubtitle = null
                message = null
            }
            // Without a view model or a message the header text stays null, and the subtitle is
            // null without a view model.
            if (message != null) {
                messageHead = message.head
            }
        } else {
            messageSubtitle = null
        }
        if (changed != 0L) {
            TextBindingAdapters.setText(header, messageHead)
            TextBindingAdapters.setText(subtitle, messageSubtitle)
        }
        // Bit 2 comes only from invalidateAll, so the listener is attached at construction and on
        // later full refreshes.
        if ((myDirtyFlags and 2L) != 0L) {
            rootLayout.setOnClickListener(clickListener)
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
     * Assigns instead of ORs, so a pending bit 1 is replaced; bit 2 still makes the next pass set
     * both texts.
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

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // 6 is the id of the view model variable
        if (6 == variableId) {
            setViewModel(variable as TrafficMessageViewModel2?)
            return true
        } else {
            return false
        }
    }

    override fun setViewModel(viewModel: TrafficMessageViewModel2?) {
        // The bit is set before requestRebind so the pass that call schedules sees it.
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
            // Maps two view ids to slots 3 and 4 of the array from mapBindings.
            viewsWithIds.put(2131363017, 3)
            viewsWithIds.put(2131363095, 4)
        }
    }
}
