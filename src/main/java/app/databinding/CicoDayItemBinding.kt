/*
 * Binds one CicoHistoryPerDay into a card item. It sets the title and subtitle text and the price
 * indication, shows or hides the button, the divider and the root layout, and hands the day's list
 * to the footer. setVariable stores the CicoHistoryPerDayViewModel and sets dirty bit 1, while
 * invalidateAll sets bit 2. executeBindings then takes and clears those flags under the object
 * lock and pushes values whenever either bit is set, attaching the two click listeners only for
 * bit 2. Clicks come back through OnClickCallback with source id 1 (divider), which sends a
 * receipt for the day's first entry, or 2 (button), which reloads data in the activity.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import callback.OnClickCallback
import callback.OnClickListener
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.cico.CicoHistoryActivity
import ch.mnc.zvv.oneapp.business.cico.CicoHistoryPerDayViewModel
import ch.mnc.zvv.oneapp.extensions.ListBindingAdapters
import ch.mnc.zvv.oneapp.helpers.ReceiptHelper
import ch.mnc.zvv.oneapp.models.CicoHistoryPerDay
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import kotlinx.coroutines.launch
import androidx.databinding.adapters.TextViewBindingAdapter
import utils.findActivity

/**
 * mapBindings fills the os array. Index 0 is the root LinearLayout, index 3 is the price
 * indication, index 8 is the id-only view from sViewsWithIds, and the rest feed the
 * CardItemBinding views named beside each cast.
 */
class CicoDayItemBinding private constructor(root: View, os: Array<Any?>) : CardItemBinding(null, root
            , os[1] as TextView? //titleView
            , os[7] as Button? //buttonView
            , os[2] as TextView? //subtitleView
            , os[6] as ConstraintLayout? //rootLayout
            , os[5] as View? //dividerView
            , os[4] as LinearLayout? //footerView

), OnClickCallback {
    // views
    @JvmField val mPriceIndication: TextView
    // variables
    @JvmField var mDirtyFlags: Long = -1
    // listeners
    @JvmField val mOnClickCallback201: OnClickListener
    /**
     * Carries source id 2, is attached to buttonView and leads to the reload branch of
     * OnClickCallback.
     */
    @JvmField val mOnButtonCallback202: OnClickListener

    /**
     * mapBindings walks root into a 9-slot array and uses sViewsWithIds to place views that are
     * found by id rather than by binding tag.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 9, null, sViewsWithIds))

    init {
        // This cast only type-checks slot 8; the view is not kept in any field.
        os[8] as ConstraintLayout?
        this.titleView.setTag(null)
        // Binding tags are cleared on each bound view before the root is tagged with this binding
        // by setRootTag.
        this.buttonView.setTag(null)
        (os[0] as LinearLayout).setTag(null)
        this.mPriceIndication = os[3] as TextView
        this.mPriceIndication.setTag(null)
        this.subtitleView.setTag(null)
        this.dividerView.setTag(null)
        this.rootLayout.setTag(null)
        this.footerView.setTag(null)
        setRootTag(root)
        // listeners
        mOnClickCallback201 = OnClickListener(this, 1)
        // Both listeners must exist before invalidateAll, because the first bind runs with bit 2
        // and attaches them.
        mOnButtonCallback202 = OnClickListener(this, 2)
        invalidateAll()
    }

    /**
     * Overwrites rather than ORs the pending flags with 2; every view update tests mask 3, so bit
     * 2 alone refreshes all views and also re-attaches listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    /**
     * True while a bit set by invalidateAll or setVariable has not yet been consumed by
     * executeBindings, which resets the field to 0.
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
        // Only variable id 6 is handled; any other id changes nothing and returns false.
        if (6 == variableId) {
            viewModel = variable as CicoHistoryPerDayViewModel?
            synchronized(this) {
                // Bit 1 refreshes text and visibility but, unlike bit 2, does not reattach
                // listeners.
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
     * Nothing is observed inside the view model here, so its changes reach the views only through
     * setVariable or invalidateAll.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    public override fun executeBindings() {
        var itemHistoryPerDayExpanded: Boolean
        var itemHistoryPerDayCompact: Boolean
        var itemHistoryPerDayHistoryList: MyObservableArrayList<*>? = null
        var javaLangStringItemHistoryPerDayPrice: String? = null
        var javaLangStringInt0: Int = 0
        var itemHistoryPerDayPriceIndication: Int? = null
        var javaLangStringItemHistoryPerDayDay: String? = null
        var itemHistoryPerDay: CicoHistoryPerDay? = null
        var viewVISIBLEViewVISIBLEGONE = 0
        var viewVISIBLEViewGONEViewVISIBLE = 0
        var dirtyFlags = 0L
        synchronized(this) {
            // The flags are copied and cleared under the same lock the setters use, so a change
            // arriving mid-bind sets a new bit and schedules another pass.
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }

        val item = this.viewModel as CicoHistoryPerDayViewModel?

        if ((dirtyFlags and 3) != 0L) {
            // With no view model, all text stays null and both booleans are false, so the divider,
            // root layout and button all end up GONE.
            if (item != null) {
                itemHistoryPerDayExpanded = item.expanded
                itemHistoryPerDay = item.historyPerDay
                itemHistoryPerDayHistoryList = item.items
                itemHistoryPerDayCompact = item.compact
            } else {
                itemHistoryPerDayExpanded = false
                itemHistoryPerDayCompact = false
            }
            if ((dirtyFlags and 3) != 0L) {
                if (itemHistoryPerDayExpanded) {
                    dirtyFlags = dirtyFlags or 32 //0x20
                } else {
                    dirtyFlags = dirtyFlags or 16 //0x10
                }
            }
            if ((dirtyFlags and 3) != 0L) {
                if (itemHistoryPerDayCompact) {
                    dirtyFlags = dirtyFlags or 8 //0x8
                } else {
                    dirtyFlags = dirtyFlags or 4 //0x4
                }
            }

            if (itemHistoryPerDay != null) {
                itemHistoryPerDayPriceIndication = itemHistoryPerDay.priceIndication
                javaLangStringItemHistoryPerDayDay = itemHistoryPerDay.day
                javaLangStringItemHistoryPerDayPrice = itemHistoryPerDay.price
            }

            // Expanded drives the divider and root layout together, and compact drives only the
            // button; for example, expanded=true and compact=false give divider VISIBLE, root
            // VISIBLE and button GONE.
            viewVISIBLEViewVISIBLEGONE = if (itemHistoryPerDayExpanded) View.VISIBLE else View.GONE
            viewVISIBLEViewGONEViewVISIBLE = if (itemHistoryPerDayCompact) View.VISIBLE else View.GONE
            // the price indication is a string resource id
            javaLangStringInt0 = ViewDataBinding.safeUnbox(itemHistoryPerDayPriceIndication)
        }
        if ((dirtyFlags and 3) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, javaLangStringItemHistoryPerDayDay)

            this.buttonView.setVisibility(viewVISIBLEViewGONEViewVISIBLE)

            // safeUnbox turns a null priceIndication into 0, which clears the text; a nonzero
            // value goes through setText(Int), so it has to be a valid string resource id or the
            // lookup throws.
            if (javaLangStringInt0 != 0) this.mPriceIndication.setText(javaLangStringInt0) else TextViewBindingAdapter.setText(this.mPriceIndication, null)

            TextViewBindingAdapter.setText(this.subtitleView, javaLangStringItemHistoryPerDayPrice)

            this.dividerView.setVisibility(viewVISIBLEViewVISIBLEGONE)

            this.rootLayout.setVisibility(viewVISIBLEViewVISIBLEGONE)
            // The day's observable list and a fixed layout resource go to ListBindingAdapters to
            // fill footerView; with no view model, the list argument is null.
            ListBindingAdapters.bindObservableList(this.footerView as ViewGroup, itemHistoryPerDayHistoryList, 2131558682)
        }
        // Listeners are set only on bit 2, which covers the first bind and later invalidateAll
        // calls, and not on a plain view-model change.
        if ((dirtyFlags and 2) != 0L) {
            this.buttonView.setOnClickListener(mOnButtonCallback202)
            this.dividerView.setOnClickListener(mOnClickCallback201)
        }
    }
    // Listener Stub Implementations

    override fun OnClickCallback(sourceId: Int, callbackArg_0: View)
    {
        // Any id other than 1 enters this branch, but only id 2 with a non-null view model does
        // anything.
        if (sourceId != 1)
        {
            // localize variables for thread safety
            // item
            val item = this.viewModel as CicoHistoryPerDayViewModel?
            if (sourceId == 2 && item != null)
            {
                // context
                val context = callbackArg_0.getContext()
                // The button's own context must be a CicoHistoryActivity or this cast throws;
                // source 1 instead resolves its activity through findActivity with a safe cast.
                val activity = context as CicoHistoryActivity
                // context.lifecycleScope.launch { loadData() }
                activity.lifecycleScope.launch { activity.loadData() }
            }
        }
        else
        {
            // localize variables for thread safety
            // item
            val item = this.viewModel as CicoHistoryPerDayViewModel?
            if (item != null)
            {
                // context
                val context = callbackArg_0.getContext()
                // context.baseActivity
                val contextBaseActivity = context.findActivity() as? BaseActivity
                // If no BaseActivity is found, the click does nothing; firstOrNull makes an empty
                // history list send a null journey id rather than throw.
                if (contextBaseActivity != null)
                {
                    // item.historyPerDay.historyList.firstOrNull()
                    val itemHistoryPerDayHistoryListFirstOrNull = item.historyPerDay.historyList.firstOrNull()
                    // Only the journey id (fourth id); mask 2|4|8|32 leaves the rest at their defaults.
                    ReceiptHelper.sendReceipt(contextBaseActivity, null, null, null, itemHistoryPerDayHistoryListFirstOrNull?.journeyId, 46)
                }
            }
        }
    }
    /**
     * sViewsWithIds maps the dividerView id to slot 8, which lets mapBindings fill os[8] for that
     * view.
     */
    companion object {
        @JvmField val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.dividerView, 8)
        }
    }
}
