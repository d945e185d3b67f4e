/*
 * Binds one clickable label to an item whose type depends on variant. With variant 0 the item is a
 * URL link view model and the label shows its link name; with any other variant it is a traffic
 * message item and the label shows its text. setVariable stores the item and sets bit 1 of
 * dirtyFlags, invalidateAll sets bit 2, and executeBindings clears the flags and applies them.
 * Clicks reach onClick through a single ClickListener, which either starts a view intent for the
 * link URL or opens the item's message through IntentHelper.
 */
package app.databinding

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import callback.ClickHandler
import callback.ClickListener
import ch.mnc.zvv.oneapp.business.BaseViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageItem2
import ch.mnc.zvv.oneapp.business.traffic.UrlLink
import ch.mnc.zvv.oneapp.business.traffic.UrlLinkViewModel
import adapters.TextBindingAdapters
import lambdas.IntentHelper

/**
 * Binding for a single clickable text. Variant 0 shows a [UrlLinkViewModel],
 * every other variant a [TrafficMessageItem2].
 */
class LinkItemBinding(val variant: Int, rootView: View) : ViewDataBinding(null, rootView, 0), ClickHandler {

    /**
     * Holds the item from setVariable; its runtime type has to match variant, because
     * executeBindings and onClick cast it by variant.
     */
    var item: BaseViewModel? = null
    /**
     * All bits are set until init's invalidateAll replaces them with 2.
     */
    var dirtyFlags: Long = -1L
    val label: TextView
    val clickListener: ClickListener

    init {
        // Asks mapBindings for a single slot, which holds the label.
        val os = mapBindings(null, rootView, 1, null, null)
        label = os[0] as TextView
        label.setTag(null)
        setRootTag(rootView)

        // Created once in init and reused; executeBindings attaches it to the label only during a
        // full refresh.
        clickListener = ClickListener(this, 1)
        invalidateAll()
    }

    override fun executeBindings() {
        val myDirtyFlags = synchronized(this) {
            val current = dirtyFlags
            dirtyFlags = 0L
            current
        }

        when (variant) {
            0 -> {
                val myItem = this.item as UrlLinkViewModel?
                val changed = 3L and myDirtyFlags
                var item_label: String? = null
                // Example: with variant 0, setVariable leaves the flags at 1 and the label gets
                // the link name; a null item or null urlLink gives null text.
                if (changed != 0L) {
                    val item_urlLink: UrlLink? = myItem?.urlLink
                    if (item_urlLink != null) {
                        item_label = item_urlLink.name
                    }
                }

                // Bit 2 comes only from invalidateAll, so the listener is attached at construction
                // and on later full refreshes, not on every item change.
                if ((myDirtyFlags and 2L) != 0L) {
                    label.setOnClickListener(clickListener)
                }
                if (changed != 0L) {
                    TextBindingAdapters.setText(label, item_label)
                }
            }
            else -> {
                val myItem = this.item as TrafficMessageItem2?
                val changed = 3L and myDirtyFlags
                // Null when there is no item; when changed is zero the text is neither read nor
                // applied.
                val item_text: SpannableStringBuilder? =
                    if (changed != 0L && myItem != null) myItem.text else null

                if ((myDirtyFlags and 2L) != 0L) {
                    label.setOnClickListener(clickListener)
                }
                if (changed != 0L) {
                    TextBindingAdapters.setText(label, item_text)
                }
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (dirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // 6 is the id of the bound item variable
        if (6 == variableId) {
            // The cast follows variant, so an item of the other type throws ClassCastException
            // here instead of later in a bind or click.
            item = if (variant == 0) {
                variable as UrlLinkViewModel?
            } else {
                variable as TrafficMessageItem2?
            }
            // The bit is set before requestRebind so the pass it schedules sees it.
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            notifyPropertyChanged(6)
            requestRebind()
            return true
        } else {
            return false
        }
    }

    /**
     * Does nothing while no item is set; the clicked view must be non-null, since its context
     * starts the next screen.
     */
    override fun onClick(sourceId: Int, callbackArg_0: View?) {
        when (variant) {
            0 -> {
                val myHandlers = item as UrlLinkViewModel?
                if (myHandlers != null) {
                    val context: Context = callbackArg_0!!.context
                    // Variant 0 hands the link URL to the platform as a view intent, so whichever
                    // app handles that URL opens it.
                    val intent = Intent("android.intent.action.VIEW")
                    intent.data = Uri.parse(myHandlers.urlLink.url)
                    context.startActivity(intent)
                }
            }
            else -> {
                val myHandlers = item as TrafficMessageItem2?
                if (myHandlers != null) {
                    val context: Context = callbackArg_0!!.context
                    IntentHelper.openMessage(context, myHandlers.message)
                }
            }
        }
    }

}
