/*
 * Binds one of two row layouts to a view model, chosen by variant. Variant 0 shows a departure
 * board transport element: its name, colours, an icon and a click that picks the element as a
 * filter. Variant 1 shows a traveller ticket: price, title and an offer icon. setVariable stores
 * the model, sets a dirty bit and requests a rebind; executeBindings later takes and clears
 * mDirtyFlags under a lock and updates only the views whose inputs match the taken bits. The two
 * shared Any? fields hold different types per variant, so each method branches on variant before
 * casting them.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.ObservableField
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingComponent

import ch.mnc.zvv.oneapp.business.departureboard.TransportElementViewModel
import ch.mnc.zvv.oneapp.business.departureboard.TransportElement
import ch.mnc.zvv.oneapp.business.tickets.TravellerTicketViewModel
import ch.mnc.zvv.oneapp.extensions.GeoUtils
import adapters.TextBindingAdapters
import callback.ClickHandler
import callback.ClickListener
import app.context.AppUtils

class DepartureItemBinding : ViewDataBinding, ClickHandler {
    // 0: departure board transport item, 1: traveller ticket item
    val variant: Int
    /**
     * Pending-update bits read by executeBindings. Variant 0: 0x1 enabled changed, 0x2
     * enabledState changed, 0x4 view model set, 0x8 full rebind. Variant 1: 0x1 view model set,
     * 0x2 full rebind. Always read and written inside synchronized(this).
     */
    var mDirtyFlags: Long = 0L
    /**
     * Label view: transport name in variant 0, formatted price in variant 1.
     */
    val mboundView3: TextView
    /**
     * Icon whose visibility follows enabled in variant 0 and the offer flag in variant 1.
     */
    val mboundView2: ImageView

    // variant 0: click callback, variant 1: TravellerTicketViewModel
    var listenerOrViewModel: Any? = null

    // variant 0: TransportElementViewModel, variant 1: title TextView
    var viewModelOrTitle: Any? = null

    /**
     * Variant 0 constructor; the 2 passed to super reserves two observed-field slots, which
     * executeBindings fills with the enabled and enabledState registrations 0 and 1.
     */
    constructor(view: View) : super(null, view, 2) {
        variant = 0
        // Collects the three bound views into an array: index 0 root layout, 1 label, 2 icon.
        val mapBindings = ViewDataBinding.mapBindings(null, view, 3, null, null)
        mDirtyFlags = -1L
        (mapBindings[0] as ConstraintLayout).setTag(null)
        mboundView3 = mapBindings[1] as TextView
        mboundView3.setTag(null)
        mboundView2 = mapBindings[2] as ImageView
        mboundView2.setTag(null)
        // Tags the root view with this binding.
        setRootTag(view)
        // Wraps this ClickHandler with index 1; it is attached to the label only when bit 0x8 is
        // processed, so a plain model change does not reattach it.
        listenerOrViewModel = ClickListener(this, 1)
        // Replaces the -1 set above with 0x8 and schedules the first full bind.
        invalidateAll()
    }

    /**
     * Variant 1 constructor: the views come in directly, no observed fields are reserved (0), and
     * listenerOrViewModel stays null until setVariable supplies a TravellerTicketViewModel.
     */
    constructor(
        bindingComponent: DataBindingComponent?,
        view: View,
        iconView: ImageView,
        labelView: TextView,
        titleView: TextView,
    ) : super(bindingComponent, view, 0) {
        variant = 1
        mboundView2 = iconView
        mboundView3 = labelView
        viewModelOrTitle = titleView
    }

    /**
     * Variant 0 click: writes this row's transportElement into the view model's filterTransport
     * field; with no view model bound the click changes nothing.
     */
    override fun onClick(index: Int, view: View?) {
        val viewModel = viewModelOrTitle as TransportElementViewModel?
        if (viewModel != null) {
            (viewModel.filterTransport as ObservableField<Any?>).set(viewModel.transportElement)
        }
    }

    /**
     * Flags are copied and cleared under the lock before any view work, so a change arriving
     * mid-bind sets fresh bits and leads to another pass instead of being lost.
     */
    override fun executeBindings() {
        when (variant) {
            0 -> {
                var dirtyFlags: Long
                synchronized(this) {
                    dirtyFlags = mDirtyFlags
                    mDirtyFlags = 0L
                }
                val viewModel = viewModelOrTitle as TransportElementViewModel?
                var transportNameColor: Int = 0
                var contentDescription: String? = null
                var transportNameBackground: Drawable? = null
                val iconVisibility: Int
                val transportName: String?
                if ((dirtyFlags and 0xfL) != 0L) {
                    // 0xd means enabled changed (0x1), view model set (0x4) or full rebind (0x8);
                    // only these recompute the icon visibility.
                    val enabledChanged = dirtyFlags and 0xdL
                    if (enabledChanged != 0L) {
                        val enabled = viewModel?.enabled
                        // Re-registers slot 0 on the current enabled LiveData so its later changes
                        // come back through onFieldChange as 0x1; with no view model null is
                        // registered.
                        updateLiveDataRegistration(0, enabled)
                        // safeUnbox turns a missing Boolean into false, so with no model or no
                        // value the icon stays visible.
                        val isEnabled = ViewDataBinding.safeUnbox(if (enabled != null) enabled.value else null)
                        if (enabledChanged != 0L) {
                            dirtyFlags = dirtyFlags or (if (isEnabled) 32L else 16L)
                        }
                        // Example: enabled true gives GONE; false or absent gives VISIBLE.
                        iconVisibility = if (isEnabled) View.GONE else View.VISIBLE
                    } else {
                        iconVisibility = 0
                    }
                    // 0xc means model set or full rebind; name, colour and background depend only
                    // on the model, not on observed data.
                    if ((dirtyFlags and 0xcL) != 0L) {
                        val transportElement: TransportElement? = viewModel?.transportElement
                        if (transportElement != null) {
                            transportNameBackground = transportElement.transportNameBackground
                            transportNameColor = transportElement.transportNameColor
                            transportName = transportElement.transportName
                        } else {
                            transportNameColor = 0
                            transportName = null
                            transportNameBackground = null
                        }
                    } else {
                        transportNameColor = 0
                        transportName = null
                        transportNameBackground = null
                    }
                    // 0xe means enabledState changed (0x2), model set or full rebind; the slot 1
                    // registration makes later enabledState changes set 0x2.
                    if ((dirtyFlags and 0xeL) != 0L) {
                        val enabledState = viewModel?.enabledState
                        updateLiveDataRegistration(1, enabledState)
                        if (enabledState != null) {
                            contentDescription = enabledState.value as String?
                        }
                    }
                } else {
                    iconVisibility = 0
                    contentDescription = null
                    transportName = null
                }
                if ((dirtyFlags and 0xcL) != 0L) {
                    mboundView3.setBackground(transportNameBackground)
                    TextBindingAdapters.setText(mboundView3, transportName)
                    mboundView3.setTextColor(transportNameColor)
                }
                // The click listener is attached only on a full rebind (0x8), i.e. after
                // invalidateAll.
                if ((dirtyFlags and 8L) != 0L) {
                    mboundView3.setOnClickListener(listenerOrViewModel as ClickListener)
                }
                // The content description is written only when the reported build SDK is at least
                // 4.
                if ((dirtyFlags and 0xeL) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
                    mboundView3.setContentDescription(contentDescription)
                }
                if ((dirtyFlags and 0xdL) != 0L) {
                    mboundView2.setVisibility(iconVisibility)
                }
            }
            else -> {
                // Variant 1 uses the same take-and-clear step with two bits: 0x1 model set, 0x2
                // full rebind.
                var dirtyFlags: Long
                synchronized(this) {
                    dirtyFlags = mDirtyFlags
                    mDirtyFlags = 0L
                }
                val viewModel = listenerOrViewModel as TravellerTicketViewModel?
                val changed = dirtyFlags and 3L
                var priceValue: String? = null
                var visibility: Int = 0
                val title: String?
                if (changed != 0L) {
                    val quantity: Boolean
                    if (viewModel != null) {
                        val price = viewModel.price
                        // With no price, the same format string is filled with an amount of 0
                        // passed through GeoUtils.formatAmount.
                        if (price == null) {
                            priceValue = AppUtils.getAppContext()
                                .getString(2131953048, GeoUtils.formatAmount(31, 0))
                        } else {
                            priceValue = AppUtils.getAppContext().getString(2131953048, price)
                        }
                        title = viewModel.title
                        // receiveOnSwisspassOffer decides the icon: true keeps visibility 0
                        // (VISIBLE), false gives GONE; a null model counts as false.
                        quantity = viewModel.receiveOnSwisspassOffer
                    } else {
                        title = null
                        quantity = false
                    }
                    if (changed != 0L) {
                        if (quantity) {
                            dirtyFlags = dirtyFlags or 0x8L
                        } else {
                            dirtyFlags = dirtyFlags or 0x4L
                        }
                    }
                    if (!quantity) {
                        visibility = View.GONE
                    }
                } else {
                    title = null
                }
                // The three views are written together, so a null model clears price and title and
                // hides the icon.
                if ((dirtyFlags and 3L) != 0L) {
                    mboundView2.setVisibility(visibility)
                    TextBindingAdapters.setText(mboundView3, priceValue)
                    TextBindingAdapters.setText(viewModelOrTitle as TextView, title)
                }
            }
        }
    }

    /**
     * True while any dirty bit is still waiting for executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Overwrites rather than ORs the flags with the variant's full-rebind bit (0x8 or 0x2), then
     * schedules executeBindings.
     */
    override fun invalidateAll() {
        when (variant) {
            0 -> {
                synchronized(this) { mDirtyFlags = 8L }
                requestRebind()
            }
            else -> {
                synchronized(this) { mDirtyFlags = 2L }
                requestRebind()
            }
        }
    }

    /**
     * Only variant 0 observes data. Local field 0 (enabled) maps to 0x1 and field 1 (enabledState)
     * to 0x2, each only for fieldId 0; every other notification returns false and schedules
     * nothing.
     */
    override fun onFieldChange(localFieldId: Int, changed: Any?, fieldId: Int): Boolean {
        when (variant) {
            0 -> {
                if (localFieldId != 0) {
                    if (localFieldId == 1) {
                        if (fieldId == 0) {
                            synchronized(this) {
                                mDirtyFlags = mDirtyFlags or 0x2L
                            }
                            return true
                        }
                    }
                } else {
                    if (fieldId == 0) {
                        synchronized(this) {
                            mDirtyFlags = mDirtyFlags or 0x1L
                        }
                        return true
                    }
                }
                return false
            }
            else -> return false
        }
    }

    /**
     * Only variable id 6 is accepted. It stores the model in this variant's slot, sets 0x4 or 0x1,
     * notifies property 6 and requests a rebind. A non-null value of another type makes the cast
     * throw ClassCastException; other ids return false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variant) {
            0 -> {
                if (6 == variableId) {
                    viewModelOrTitle = variable as TransportElementViewModel?
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4L }
                    notifyPropertyChanged(6)
                    requestRebind()
                    return true
                }
                return false
            }
            else -> {
                if (6 == variableId) {
                    listenerOrViewModel = variable as TravellerTicketViewModel?
                    synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
                    notifyPropertyChanged(6)
                    requestRebind()
                    return true
                }
                return false
            }
        }
    }

    /**
     * Builds variant 1 from a four-entry mapped array: 0 root, 1 title, 2 icon, 3 price label.
     * Tags are cleared, the root is tagged with this binding, and invalidateAll then replaces the
     * -1 with 0x2.
     */
    private constructor(root: View, bindings: Array<Any?>) : this(
        null, root, bindings[2] as ImageView, bindings[3] as TextView, bindings[1] as TextView
    ) {
        mDirtyFlags = -1L
        (bindings[0] as ConstraintLayout).setTag(null)
        (bindings[1] as View).setTag(null)
        (bindings[2] as View).setTag(null)
        (bindings[3] as View).setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    companion object {
        /**
         * Binds a traveller_item row, the second layout this class serves (variant 1).
         */
        @JvmStatic
        fun bindTravellerItem(root: View): DepartureItemBinding =
            DepartureItemBinding(root, mapBindings(null, root, 4, null, null))
    }
}
