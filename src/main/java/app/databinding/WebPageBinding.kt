/*
 * Binds a WebViewModel to a page holding one WebView, and each binding pass loads the model's url
 * into it. The url is a plain property read, not observed, so the page reloads only when
 * setViewModel sets 0x1 or invalidateAll sets 0x2. The 0x3 mask in executeBindings accepts either
 * bit.
 */
package app.databinding

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ViewDataBinding
import android.util.SparseIntArray
import android.view.View
import android.webkit.WebView
import androidx.databinding.DataBindingComponent
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.common.WebViewModel

class WebPageBinding : WebViewBinding {
    var mDirtyFlags: Long = 0

    /**
     * Takes the WebView directly and leaves mDirtyFlags at 0. This constructor itself does not
     * call invalidateAll.
     */
    constructor(component: DataBindingComponent?, root: View, webView: WebView?) : super(component, root, webView)

    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds))

    /**
     * Chains with slot 1 as the WebView and then sets the flags to -1, which invalidateAll
     * overwrites with 0x2 right after.
     */
    private constructor(root: View, bindings: Array<Any?>) : this(null, root, bindings[1] as WebView) {
        mDirtyFlags = -1L
        (bindings[0] as CoordinatorLayout).setTag(null)
        (bindings[1] as View).setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    companion object {
        val sViewsWithIds = SparseIntArray()
        init {
            sViewsWithIds.put(R.id.webView, 2)
        }
    }
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val webViewModel: WebViewModel? = viewModel
        var pageUrl: String? = null

        if ((dirtyFlags and 0x3L) != 0L) {
            if (webViewModel != null) {
                pageUrl = webViewModel.url
            }
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            // Runs for either bit. With no view model, loadUrl receives null.
            webView.loadUrl(pageUrl)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    override fun invalidateAll(): Unit {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * No observable fields are registered, so every field change is ignored and causes no rebind.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, changeType: Int): Boolean {
        return false
    }

    override fun setVariable(fieldId: Int, value: Any?): Boolean {
        when (fieldId) {
            6 -> setViewModel(value as WebViewModel?)
            else -> return false
        }
        return true
    }

    override fun setViewModel(variable: WebViewModel?) {
        viewModel = variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(6)
        requestRebind()
    }

}
