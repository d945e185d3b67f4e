/*
 * Binds one CicoHistory entry into a detail row. The origin and destination hours and names go
 * into four text views, and the divider is hidden while the view model reports isCheckedIn.
 * setVariable stores the CicoHistoryViewModel and sets dirty bit 1, while invalidateAll sets bit
 * 2. executeBindings consumes both bits under the lock, updates text and visibility for either
 * one, and attaches the row click listener only for bit 2. A row click launches
 * launchJourneyDetail for the bound history in the CicoHistoryActivity held by the view model's
 * listener, and the resulting job is passed to that activity's attachJob.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import callback.OnClickCallback
import callback.OnClickListener
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.cico.CicoHistoryActivity
import ch.mnc.zvv.oneapp.business.cico.CicoHistoryViewModel
import ch.mnc.zvv.oneapp.models.CicoHistory
import kotlinx.coroutines.launch
import androidx.databinding.adapters.TextViewBindingAdapter

/**
 * Slots 1 to 5 feed the DetailRowBinding views named beside each cast, slot 0 is the root
 * ConstraintLayout, and slots 6 to 8 are the image views registered in sViewsWithIds.
 */
class CicoHistoryItemBinding private constructor(root: View, os: Array<Any?>) : DetailRowBinding(null, root
            , os[2] as TextView? //labelView
            , os[4] as TextView? //valueView
            , os[5] as View? //dividerView
            , os[1] as TextView? //iconView
            , os[3] as TextView? //trailingView

), OnClickCallback {
    // views
    @JvmField val mRootLayout: ConstraintLayout
    // variables
    @JvmField var mDirtyFlags: Long = -1
    // listeners
    @JvmField val mOnClickCallback200: OnClickListener

    /**
     * mapBindings fills a 9-slot array, and the three ids in sViewsWithIds land in slots 6, 7 and
     * 8.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 9, null, sViewsWithIds))

    init {
        // Slots 6 to 8 are only type-checked as AppCompatImageView; no field keeps them.
        os[7] as AppCompatImageView?
        os[8] as AppCompatImageView?
        os[6] as AppCompatImageView?
        this.labelView.setTag(null)
        this.valueView.setTag(null)
        // The root ConstraintLayout is kept as a field because it is the click target set in
        // executeBindings.
        this.mRootLayout = os[0] as ConstraintLayout
        this.mRootLayout.setTag(null)
        this.dividerView.setTag(null)
        this.iconView.setTag(null)
        this.trailingView.setTag(null)
        setRootTag(root)
        // listeners
        mOnClickCallback200 = OnClickListener(this, 1)
        // Bit 2 makes the first bind fill every view and attach the row listener created just
        // above.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Overwrites pending bits with 2, which covers text, visibility and listener setup in
            // executeBindings.
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    /**
     * True until executeBindings clears whatever invalidateAll or setVariable set.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    // variable id 6 is the view model
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        // Only variable id 6 is handled; any other id leaves state untouched and returns false.
        if (6 == variableId) {
            viewModel = variable as CicoHistoryViewModel?
            synchronized(this) {
                // Bit 1 refreshes text and visibility but leaves the already attached listener
                // alone.
                mDirtyFlags = mDirtyFlags or 1L
            }
            notifyPropertyChanged(6)
            super.requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Always false, so no field change inside the view model triggers a rebind by itself.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    public override fun executeBindings() {
        var itemIsCheckedIn: Boolean
        var viewGONEViewVISIBLE: Int = 0
        var javaLangStringItemHistoryDst: String? = null
        var javaLangStringItemHistoryDestinationHour: String? = null
        var itemHistory: CicoHistory? = null
        var javaLangStringItemHistoryOrg: String? = null
        var javaLangStringItemHistoryOriginHour: String? = null
        var dirtyFlags = 0L
        synchronized(this) {
            // Copying and clearing under the lock means a setVariable arriving during binding sets
            // a new bit for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }

        val item = this.viewModel as CicoHistoryViewModel?

        if ((dirtyFlags and 3) != 0L) {
            // With no view model, every text becomes null and isCheckedIn defaults to false, so
            // the divider stays VISIBLE.
            if (item != null) {
                itemHistory = item.history
                itemIsCheckedIn = item.isCheckedIn
            } else {
                itemIsCheckedIn = false
            }
            if ((dirtyFlags and 3) != 0L) {
                if (itemIsCheckedIn) {
                    dirtyFlags = dirtyFlags or 8 //0x8
                } else {
                    dirtyFlags = dirtyFlags or 4 //0x4
                }
            }

            if (itemHistory != null) {
                javaLangStringItemHistoryDst = itemHistory.dst
                javaLangStringItemHistoryOrg = itemHistory.org
                javaLangStringItemHistoryOriginHour = itemHistory.originHour
                javaLangStringItemHistoryDestinationHour = itemHistory.destinationHour
            }

            // This is the inverse of the other bindings: isCheckedIn true gives GONE and false
            // gives VISIBLE.
            viewGONEViewVISIBLE = if (itemIsCheckedIn) View.GONE else View.VISIBLE
        }
        if ((dirtyFlags and 3) != 0L) {
            // labelView gets the destination hour, valueView the destination, iconView the origin
            // hour and trailingView the origin.
            TextViewBindingAdapter.setText(this.labelView, javaLangStringItemHistoryDestinationHour)

            TextViewBindingAdapter.setText(this.valueView, javaLangStringItemHistoryDst)

            this.dividerView.setVisibility(viewGONEViewVISIBLE)

            TextViewBindingAdapter.setText(this.iconView as TextView, javaLangStringItemHistoryOriginHour)


            TextViewBindingAdapter.setText(this.trailingView as TextView, javaLangStringItemHistoryOrg)
        }
        // The listener goes on only for bit 2, that is, the first bind and any later
        // invalidateAll.
        if ((dirtyFlags and 2) != 0L) {
            // On click, listener.target must be a CicoHistoryActivity or the cast throws, and a
            // null view model makes the click do nothing.
            this.mRootLayout.setOnClickListener(mOnClickCallback200)
        }
    }
    // Listener Stub Implementations

    override fun OnClickCallback(sourceId: Int, callbackArg_0: View)
    {
        // localize variables for thread safety
        // item
        val item = this.viewModel as CicoHistoryViewModel?
        if (item != null)
        {
            // listener
            val listener = item.listener
            // item.history
            val itemHistory = item.history
            // the activity held by the listener
            val activity = listener.target as CicoHistoryActivity
            // hands the launched journey detail job to the activity
            activity.attachJob(activity.lifecycleScope.launch { activity.launchJourneyDetail(itemHistory) }, null)
        }
    }
    /**
     * Three ids that are looked up by id rather than by binding tag are mapped to slots 6, 7 and 8
     * for mapBindings.
     */
    companion object {
        @JvmField val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.toTextView, 6)
            sViewsWithIds.put(R.id.durationTextView, 7)
            sViewsWithIds.put(R.id.fromTextView, 8)
        }
    }
}
