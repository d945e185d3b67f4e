/*
 * Fills a ticket summary row from a TicketOptionViewModel. It shows a period title, the total
 * price, the traveller's name or a counted bike or dog label with its icon, a summary shown only
 * for persons, an offer icon and a list of items. setVariable sets bit 0x1 and invalidateAll bit
 * 0x2; executeBindings takes and clears them under a lock. When either bit is set, it recomputes
 * every value and writes all views in one pass. onFieldChange never marks the binding dirty, so
 * only those two calls lead to a rebind.
 */
package app.databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import android.content.Context
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.PeriodSegment
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TravellerType
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionViewModel
import ch.mnc.zvv.oneapp.extensions.GeoUtils
import ch.mnc.zvv.oneapp.extensions.bindObservableList
import ch.mnc.zvv.oneapp.extensions.setContentDescriptionRes
import ch.mnc.zvv.oneapp.extensions.setImageResourceFromId
import adapters.TextBindingAdapters
import app.context.AppUtils

/**
 * Hands its views to the parent InfoRowBinding; the extension properties at the bottom give them
 * the names that executeBindings uses.
 */
class TicketSummaryBinding(
    bindingComponent: DataBindingComponent?,
    root: View,
    itemsLayout: LinearLayout,
    priceLabel: TextView,
    offerIcon: ImageView,
    summaryLabel: TextView,
    travellerLabel: TextView,
    travellerIcon: AppCompatImageView,
    titleLabel: TextView,
) : InfoRowBinding(bindingComponent, root, itemsLayout, priceLabel, offerIcon, summaryLabel, travellerLabel, travellerIcon, titleLabel) {
    /**
     * 0x1 view model set, 0x2 full rebind; the -1 from the mapping constructor lasts until
     * invalidateAll sets 0x2.
     */
    var mDirtyFlags: Long = 0L

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = this.viewModel as TicketOptionViewModel?
        val changed = dirtyFlags and 3L
        var observableItems: MyObservableArrayList<*>? = null
        var travellerType: TravellerType? = null
        var offerVisibility = 0
        val summaryText: String?
        val priceText: String?
        val travellerText: String?
        val titleText: String?
        val iconType: Int
        val iconTypeAccessibility: Int
        val summaryVisibility: Int
        // Both bits lead to the same full recompute; there is no partial update in this binding.
        if (changed != 0L) {
            val receivesSwisspassOffer: Boolean
            val traveller: Traveller?
            if (viewModel != null) {
                summaryText = viewModel.summaryText
                receivesSwisspassOffer = viewModel.receivesSwisspassOffer
                observableItems = viewModel.observableItems
                traveller = viewModel.traveller
                val context: Context = AppUtils.getAppContext()
                // Total is (offer price plus return offer price, or 0 without one) times quantity;
                // e.g. 5 + 3 with quantity 2 gives 16, which formatAmount renders into the price
                // string.
                val price = viewModel.offer.price
                val additionalOffer: NovaOffer? = viewModel.returnOffer
                priceText = context.getString(
                    2131953048,
                    GeoUtils.formatAmount(
                        31,
                        (price + (additionalOffer?.price ?: 0)) * viewModel.quantity
                    )
                )
                val currentTraveller: Traveller = viewModel.traveller
                // A bike or dog shows the quantity and a label, e.g. quantity 2 gives "2x "
                // followed by the string; a bike is checked first if both flags are set. Any other
                // traveller shows fullname.
                if (currentTraveller.isBike) {
                    travellerText = viewModel.quantity.toString() + "x " + AppUtils.getAppContext()
                        .getString(2131953396)
                } else if (currentTraveller.isDog) {
                    travellerText = viewModel.quantity.toString() + "x " + AppUtils.getAppContext()
                        .getString(2131953401)
                } else {
                    travellerText = currentTraveller.fullname
                }
                val offer: NovaOffer = viewModel.offer
                // The title fills a format string with the offer's duration as rendered by
                // PeriodSegment.display().
                titleText = AppUtils.getAppContext().getString(
                    2131953005,
                    PeriodSegment(offer.durationValue, offer.durationUnit).display()
                )
            } else {
                titleText = null
                priceText = null
                travellerText = null
                summaryText = null
                observableItems = null
                traveller = null
                receivesSwisspassOffer = false
            }
            if (changed != 0L) {
                dirtyFlags = dirtyFlags or (if (receivesSwisspassOffer) 8L else 4L)
            }
            // The offer icon is VISIBLE only when receivesSwisspassOffer is true; a null model
            // counts as false and hides it with GONE.
            if (receivesSwisspassOffer) {
                offerVisibility = View.VISIBLE
            } else {
                offerVisibility = View.GONE
            }
            // Without a traveller, the icon and accessibility ids are 0 and the type stays null.
            if (traveller != null) {
                iconType = traveller.iconType
                iconTypeAccessibility = traveller.iconTypeAccessibility
                travellerType = traveller.type
            } else {
                iconType = 0
                iconTypeAccessibility = 0
            }
            // Only PERSON shows the summary; a null model or any other type hides it with GONE.
            val isPerson: Boolean = travellerType === TravellerType.PERSON
            if ((dirtyFlags and 3L) != 0L) {
                dirtyFlags = dirtyFlags or (if (isPerson) 32L else 16L)
            }
            if (isPerson) {
                summaryVisibility = View.VISIBLE
            } else {
                summaryVisibility = View.GONE
            }
        } else {
            titleText = null
            priceText = null
            travellerText = null
            summaryText = null
            summaryVisibility = 0
            iconType = 0
            iconTypeAccessibility = 0
        }
        // All views are written together whenever either bit is set, so a null model clears every
        // text and hides the summary and offer icon.
        if ((dirtyFlags and 3L) != 0L) {
            // Fills the LinearLayout from observableItems, which is null when no model is bound.
            bindObservableList(mboundView1 as LinearLayout, observableItems, 2131558790)
            TextBindingAdapters.setText(priceView, priceText)
            mboundView6.setVisibility(offerVisibility)
            TextBindingAdapters.setText(mboundView7, summaryText)
            mboundView7.setVisibility(summaryVisibility)
            TextBindingAdapters.setText(travellerView, travellerText)
            // The traveller icon view gets both its content description and its image from the
            // traveller's ids, 0 when there is no traveller.
            setContentDescriptionRes(iconTypeAccessibility, mboundView5 as AppCompatImageView)
            setImageResourceFromId(mboundView5 as AppCompatImageView, iconType)
            TextBindingAdapters.setText(mboundView2, titleText)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 2L }
        requestRebind()
    }

    /**
     * No fields are observed, so this always returns false and no notification marks the binding
     * dirty.
     */
    override fun onFieldChange(localFieldId: Int, changed: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Only id 6 is accepted: it stores the model, sets 0x1, notifies property 6 and requests a
     * rebind; other ids return false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (6 == variableId) {
            viewModel = variable as TicketOptionViewModel?
            synchronized(this) { mDirtyFlags = mDirtyFlags or 1L }
            notifyPropertyChanged(6)
            requestRebind()
            return true
        }
        return false
    }

    /**
     * Maps ten views; sViewsWithIds adds mainLayout at index 8 and titleText at 9, which are not
     * passed on to the constructor.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 10, null, sViewsWithIds))

    /**
     * Array order to constructor: 4 item list, 2 price, 7 offer icon, 6 summary, 3 traveller, 1
     * traveller icon, 5 title; 0 is the root layout.
     */
    private constructor(root: View, bindings: Array<Any?>) : this(
        null, root, bindings[4] as LinearLayout, bindings[2] as TextView, bindings[7] as ImageView,
        bindings[6] as TextView, bindings[3] as TextView, bindings[1] as AppCompatImageView, bindings[5] as TextView
    ) {
        mDirtyFlags = -1L
        (bindings[6] as View).setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        (bindings[1] as View).setTag(null)
        (bindings[2] as View).setTag(null)
        (bindings[3] as View).setTag(null)
        (bindings[4] as View).setTag(null)
        (bindings[7] as View).setTag(null)
        (bindings[5] as View).setTag(null)
        // Tags the root with this binding; invalidateAll then replaces the -1 with 0x2 and
        // schedules the first bind.
        setRootTag(root)
        invalidateAll()
    }

    companion object {
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.mainLayout, 8)
            sViewsWithIds.put(R.id.titleText, 9)
        }
    }
}

// The generated names of the views, in InfoRowBinding's second constructor's order.
private val TicketSummaryBinding.mboundView1: View get() = leftDivider
/**
 * By that order the price label is the parent's titleView and the title label its trailingText;
 * executeBindings writes them through these aliases.
 */
private val TicketSummaryBinding.priceView: TextView get() = titleView
private val TicketSummaryBinding.mboundView6: ImageView get() = iconView
private val TicketSummaryBinding.mboundView7: TextView get() = primaryText
private val TicketSummaryBinding.travellerView: TextView get() = secondaryText
/**
 * Cast to AppCompatImageView in executeBindings for the traveller icon and its content
 * description.
 */
private val TicketSummaryBinding.mboundView5: View get() = rightDivider
private val TicketSummaryBinding.mboundView2: TextView get() = trailingText
