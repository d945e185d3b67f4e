/*
 * Binds one view model item to a row layout: its title goes into a text view, and a tap on the
 * whole row opens the item's link. setVariable stores the model and sets dirty bit 1, while
 * invalidateAll resets the flags to bit 2. executeBindings takes and clears the flags under the
 * lock before it writes to the views. onClick reads the stored model at tap time, so it acts on
 * the latest one set.
 */
package app.databinding

import android.content.Intent
import android.net.Uri
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import adapters.TextBindingAdapters
import callback.ClickHandler
import callback.ClickListener
import app.util.AppHelpers
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.onboarding.InteractionItemViewModel

class PdfLinkBinding(view: View) : ObjectBindingBase(0, view, null), ClickHandler {
    // Bit 1: view model changed, bit 2: full rebind (click listener)
    var mDirtyFlags = -1L
    val rootLayout: ConstraintLayout
    val titleText: TextView
    val clickCallback: ClickListener

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L
        }

        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true
            } else {
                return false
            }
        }
    }

    override fun onClick(viewId: Int, view: View) {
        val viewModel = data as InteractionItemViewModel?
        if (viewModel != null) {
            // The check ignores case, so a link beginning "PDF" or "Pdf" also goes to the external
            // viewer. Any other link, including an empty one, opens in the web view under the
            // item's group name.
            if (viewModel.link.startsWith("pdf", true)) {
                // PDF links are handed to an external viewer
                val share = Intent("android.intent.action.VIEW")
                val url = Uri.parse(viewModel.link)
                share.setDataAndType(url, "application/pdf")
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // NEW_TASK is set on both intents because the view's context need not be an
                // Activity; the chooser, not the inner intent, is what gets started.
                share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val chooser = Intent.createChooser(share, "")
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                view.getContext().startActivity(chooser);
            } else {
                AppHelpers.openWebView(
                    view.getContext(),
                    viewModel.groupName,
                    viewModel.link
                )
            }
        }
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            // Flags are copied and cleared together inside the lock, so a setVariable that lands
            // during this run marks a new pass instead of being lost.
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }
        val viewModel = this.data as InteractionItemViewModel?
        val dirtyFlags_3 = dirtyFlags and 3L
        var title: String? = null
        if (dirtyFlags_3 != 0L) {
            if (viewModel != null) {
                title = viewModel.title
            }
        }
        // Only a full rebind (bit 2) attaches the listener; a plain model change (flags 1) leaves
        // the existing listener in place.
        if (dirtyFlags and 2L != 0L) {
            this.rootLayout.setOnClickListener(this.clickCallback)
        }
        if (dirtyFlags_3 != 0L) {
            TextBindingAdapters.setText(this.titleText, title)
        }
    }

    override fun onFieldChange(fieldId: Int, value: Any?, index: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Only variable id 6 is accepted; any other id returns false and leaves the flags
        // untouched.
        if (6 == variableId) {
            this.data = value as InteractionItemViewModel?
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 1L
            }
            this.notifyPropertyChanged(6)
            this.requestRebind()
            return true
        } else {
            return false
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.titleText, 2)
            sViewsWithIds.put(R.id.next, 3)
        }
    }

    init {
        // Collects four view slots from the layout, using the id table above for views found by
        // id.
        val bindings = ViewDataBinding.mapBindings(null, view, 4, null, PdfLinkBinding.sViewsWithIds)
        val next = bindings[3] as AppCompatImageView?
        val separator = bindings[2] as View?
        this.rootLayout = bindings[0] as ConstraintLayout
        this.rootLayout.setTag(null)
        this.titleText = bindings[1] as TextView
        this.titleText.setTag(null)
        this.setRootTag(view)
        // Created before invalidateAll, since the rebind it requests reads clickCallback.
        this.clickCallback = ClickListener(this, 1)
        this.invalidateAll()
    }
}
