/*
 * Binds a RelationOfferViaViewModel into a row. The title text shows a starting price, which is
 * the minimum price among the via offers after class-upgrade products are filtered out by order
 * type. Two LinearLayouts receive the firstLineItems and lineItems lists. setVariable stores the
 * view model and sets dirty bit 1, and invalidateAll sets bit 2; executeBindings consumes both
 * under the lock, computes values only when a view model is present, and attaches the root click
 * listener for bit 2. A click routes by mainProductType to the abo offers, the ticket or
 * specific-ticket screen, or the multicard options, passing the via offers and novaOrder.
 */
package app.databinding

import android.app.Activity
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import appcontext.AppContext
import callback.OnClickCallback
import callback.OnClickListener
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.abos.AboOptionsActivity
import ch.mnc.zvv.oneapp.business.common.RelationOfferViaViewModel
import ch.mnc.zvv.oneapp.business.multicards.MulticardOptionsActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketShopSpecificTicketActivity
import ch.mnc.zvv.oneapp.extensions.GeoUtils
import ch.mnc.zvv.oneapp.extensions.ListBindingAdapters
import ch.mnc.zvv.oneapp.models.MULTICARD_CLASS_UPGRADE_PRODUCTS
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.TICKET_CLASS_UPGRADE_PRODUCTS
import androidx.databinding.adapters.TextViewBindingAdapter
import app.offer.OfferUtils
import app.context.ContextUtils
import ch.mnc.zvv.oneapp.business.abos.AboOfferRouter
import ch.mnc.zvv.oneapp.business.common.OrderType
import ch.mnc.zvv.oneapp.business.tickets.TicketNavigator
import ch.mnc.zvv.oneapp.extensions.openMulticardOptions
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.buildSpecificOffer

/**
 * Slots 3, 2 and 1 fill the ItemRowBinding views named beside each cast, slot 0 is the root
 * ConstraintLayout, and slot 4 is the contentRoot view from sViewsWithIds.
 */
class OfferGroupBinding private constructor(root: View, os: Array<Any?>) : ItemRowBinding(null, root
            , os[3] as LinearLayout? //titleText
            , os[2] as LinearLayout? //divider
            , os[1] as TextView? //indicator

), OnClickCallback {
    // views
    @JvmField val mRootLayout: ConstraintLayout
    // variables
    @JvmField var mDirtyFlags: Long = -1
    // listeners
    @JvmField val mOnClickCallback200: OnClickListener

    /**
     * mapBindings fills a 5-slot array, and sViewsWithIds places contentRoot in slot 4.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds))

    init {
        // Slot 4 is only type-checked; no field keeps it.
        os[4] as View?
        this.mRootLayout = os[0] as ConstraintLayout
        this.mRootLayout.setTag(null)
        this.titleText.setTag(null)
        this.divider.setTag(null)
        this.indicator.setTag(null)
        setRootTag(root)
        // listeners
        mOnClickCallback200 = OnClickListener(this, 1)
        // The first bind runs with bit 2, so it also attaches mOnClickCallback200 to the root.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Overwrites pending bits with 2, which refreshes the lists and title and reattaches
            // the root listener.
            mDirtyFlags = 2L
        }
        requestRebind()
    }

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
        if (6 == variableId) {
            mViewModel = variable as RelationOfferViaViewModel?
            synchronized(this) {
                // Bit 1 recomputes the title and lists but does not touch the listener.
                mDirtyFlags = mDirtyFlags or 1L
            }
            notifyPropertyChanged(6)
            super.requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Always false, so changes inside the view model do not trigger a rebind by themselves.
        return false
    }

    public override fun executeBindings() {
        var itemLineItems: MyObservableArrayList<*>? = null
        var itemTitleItems: MyObservableArrayList<*>? = null
        var javaLangStringInt0: String? = null
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            // Copying and clearing under the lock means a setVariable during binding schedules
            // another pass.
            this.mDirtyFlags = 0
        }

        val item = this.mViewModel as RelationOfferViaViewModel?

        if ((dirtyFlags and 3) != 0L && item != null) {
            // With no view model nothing below runs, so both lists and the title text reach the
            // adapters as null.
            itemLineItems = item.lineItems
            // The application context from AppContext formats the title, so it does not depend on
            // the row's own context.
            val context = AppContext.get()

            // class upgrade products are left out of the starting price
            val itemViaOffers = item.via.offers.filter { offer ->
                when (item.mainProductType) {
                    OrderType.ABO -> true
                    // Tickets and multicards drop offers whose productNumber is in their matching
                    // upgrade set, while ABO and any other order type keep every offer.
                    OrderType.TICKET -> !TICKET_CLASS_UPGRADE_PRODUCTS.contains(offer.productNumber)
                    OrderType.MULTICARD -> !MULTICARD_CLASS_UPGRADE_PRODUCTS.contains(offer.productNumber)
                    else -> true
                }
            }

            // A linear scan keeps the smallest price; for example, filtered prices 520, 380 and
            // 450 give 380, and an empty filtered list leaves the minimum null.
            val itemViaOffersIterator = itemViaOffers.iterator()
            var minimumPriceItemViaOffers: Int? = null
            if (itemViaOffersIterator.hasNext()) {
                minimumPriceItemViaOffers = itemViaOffersIterator.next().price
                while (itemViaOffersIterator.hasNext()) {
                    val price = itemViaOffersIterator.next().price
                    // Once a second offer exists, both the running minimum and each later price
                    // must be non-null, or the !! throws; a lone offer with a null price is
                    // allowed.
                    val cmpResult = minimumPriceItemViaOffers!!.compareTo(price!!)
                    if (cmpResult > 0) {
                        minimumPriceItemViaOffers = price
                    }
                }
            }
            var formattedMinimumPrice: Any? = null
            if (minimumPriceItemViaOffers != null) {
                // Formatting happens only when a minimum exists; otherwise the format argument
                // stays null.
                formattedMinimumPrice = GeoUtils.formatAmount(31, minimumPriceItemViaOffers)
            }
            // The formatted minimum, or null, is the single format argument of a fixed title
            // string resource.
            javaLangStringInt0 = context.getString(2131953511, formattedMinimumPrice)
            itemTitleItems = item.firstLineItems
        }
        if ((dirtyFlags and 2) != 0L) {
            // The listener goes on only for bit 2, that is, the first bind and any later
            // invalidateAll.
            this.mRootLayout.setOnClickListener(mOnClickCallback200)
        }
        if ((dirtyFlags and 3) != 0L) {
            // divider receives firstLineItems and indicator receives lineItems, both with the same
            // row layout resource.
            ListBindingAdapters.bindObservableList(this.divider as LinearLayout, itemTitleItems, 2131558789)
            ListBindingAdapters.bindObservableList(this.indicator as LinearLayout, itemLineItems, 2131558789)
            TextViewBindingAdapter.setText(this.titleText, javaLangStringInt0)
        }
    }
    // Listener Stub Implementations

    override fun OnClickCallback(sourceId: Int, callbackArg_0: View)
    {
        // localize variables for thread safety
        // item
        val item = this.mViewModel as RelationOfferViaViewModel?
        if (item != null)
        {
            // item.mainProductType
            val itemMainProductType = item.mainProductType
            // item.firstLineItems
            val itemFirstLineItems = item.groupList
            // item.novaOrder
            val itemNovaOrder = item.novaOrder
            // item.via
            val itemVia = item.via
            // itemMainProductType
            when (itemMainProductType)
            {
                // Every branch casts the clicked view's context to Activity, so a non-Activity
                // context throws.
                OrderType.ABO ->                 {
                    // context
                    val activity = callbackArg_0.getContext() as Activity
                    // groupList is cast to a nullable Traveller list for the abo router, and no
                    // selected offer is passed.
                    AboOfferRouter.openAboOffers(activity, itemVia.offers, itemNovaOrder, itemFirstLineItems as List<Traveller>?, null)
                }
                OrderType.TICKET ->                 {
                    // offers with product number 4092 open the specific ticket screen
                    if (itemVia.offers.any { it.productNumber == 4092 })
                    {
                        val activity = callbackArg_0.getContext() as Activity
                        // buildSpecificOffer must return non-null when an offer has product number
                        // 4092, or the !! throws; the return skips the generic ticket options.
                        TicketShopSpecificTicketActivity.start(activity, OfferUtils.buildSpecificOffer(itemVia.offers)!!, itemNovaOrder)
                        return
                    }
                    val activity = callbackArg_0.getContext() as Activity
                    // For the generic ticket path, each groupList element is cast to Traveller, so
                    // any other element type throws ClassCastException.
                    TicketNavigator.startTicketOptions(activity, itemVia.offers, itemNovaOrder, null, itemFirstLineItems.map { it as Traveller })
                }
                OrderType.MULTICARD ->                 {
                    // context
                    val activity = callbackArg_0.getContext() as Activity
                    // Multicard options open with no traveller list, and order types outside the
                    // three cases ignore the click.
                    ContextUtils.openMulticardOptions(activity, itemVia.offers, itemNovaOrder, null)
                }
                else -> {}
            }
        }
    }
    /**
     * Maps the contentRoot id to slot 4 so mapBindings can locate that view by id.
     */
    companion object {
        @JvmField val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.contentRoot, 4)
        }
    }
}
