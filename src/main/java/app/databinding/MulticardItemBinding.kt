/*
 * Binds a multicard ticket row to a MulticardTicketViewModel: a one-based position number, a
 * status line, a validity icon, colours and a click that opens the ticket. setVariable sets bit
 * 0x2 and invalidateAll sets 0x4, and changes of the model's observable validityState arrive
 * through onFieldChange as 0x1. executeBindings takes and clears these bits under a lock and
 * touches only the views tied to them. A click posts a GoToTicketFromMulticardEvent on the default
 * EventBus, but only for a valid ticket.
 */
package app.databinding

import android.content.Context
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding

import ch.mnc.zvv.oneapp.helpers.GoToTicketFromMulticardEvent
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.ValidityState
import ch.mnc.zvv.oneapp.business.multicards.MulticardTicketViewModel
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.extensions.setBoldText
import ch.mnc.zvv.oneapp.business.CommonUtils
import adapters.TextBindingAdapters
import callback.ClickHandler
import callback.ClickListener
import app.context.AppUtils
import org.greenrobot.eventbus.EventBus

/**
 * Passes array entries 3, 1 and 2 to the parent; entry 0 is kept here as rootLayout.
 */
class MulticardItemBinding private constructor(root: View, mapBindings: Array<Any?>) : MulticardTicketItemBinding(
    null,
    root,
    mapBindings[3] as TextView,
    mapBindings[1] as TextView,
    mapBindings[2] as AppCompatImageView
), ClickHandler {
    /**
     * Bits: 0x1 validityState changed, 0x2 view model set, 0x4 full rebind. The -1 lasts only
     * until invalidateAll in init replaces it with 0x4.
     */
    var mDirtyFlags: Long = -1L
    val rootLayout: ConstraintLayout
    val clickListener: ClickListener

    /**
     * Maps five views; sViewsWithIds adds one view by id at index 4.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds))

    init {
        rootLayout = mapBindings[0] as ConstraintLayout
        rootLayout.setTag(null)
        mboundView1.setTag(null)
        (mboundView3 as TextView).setTag(null)
        (mBoundView0 as AppCompatImageView).setTag(null)
        setRootTag(root)
        // Attached to rootLayout only when bit 0x4 is processed.
        clickListener = ClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Without a model, without a ticket, or with a ticket in any state other than Valid, the click
     * does nothing.
     */
    override fun onClick(index: Int, view: View?) {
        val viewModel = this.viewModel
        if (viewModel != null) {
            val ticket: Ticket? = viewModel.ticket
            if (ticket != null && ticket.validityState == ValidityState.Valid) {
                EventBus.getDefault().post(GoToTicketFromMulticardEvent(ticket.uuid))
            }
        }
    }

    /**
     * Bits are copied and cleared under the lock first, so changes arriving during the bind start
     * a new pass.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = this.viewModel
        var statusText: String? = null
        var numberColor: Int = 0
        var isSelected: Boolean = false
        val numberText: String?
        val iconVisibility: Int
        val numberVisibility: Int
        val statusColor: Int
        if ((dirtyFlags and 7L) != 0L) {
            // 6 means model set or full rebind; everything computed in this block comes from plain
            // model properties.
            val ticketChanged = dirtyFlags and 6L
            if (ticketChanged != 0L) {
                val index: Int
                val ticket: Ticket?
                if (viewModel != null) {
                    index = viewModel.index
                    ticket = viewModel.ticket
                    // A ticket's status is its validFrom formatted with a pattern from resources.
                    // Without a ticket, the multicard's state picks the text in the order below,
                    // so a card that is both expired and refunded shows the expired text.
                    if (ticket != null) {
                        val pattern = AppUtils.getAppContext().getString(2131952913)
                        statusText = DateUtils2.createFormat(pattern).format(ticket.validFrom)
                    } else {
                        val multicard: Multicard = viewModel.multicard
                        if (multicard.isExpired) {
                            statusText = CommonUtils.getStringResource(2131952919, "getString(...)")
                        } else if (multicard.manualRefundAvailable) {
                            statusText = CommonUtils.getStringResource(2131952909, "getString(...)")
                        } else if (multicard.manuallyRefunded) {
                            statusText = CommonUtils.getStringResource(2131952940, "getString(...)")
                        } else if (multicard.isCanceled && multicard.savDate != null) {
                            val context: Context = AppUtils.getAppContext()
                            val savDate = multicard.savDate
                            statusText = context.getString(
                                2131952960,
                                if (savDate != null) DateUtils2.formatDateTimeHm(savDate) else null
                            )
                        } else if (multicard.refunded) {
                            statusText = CommonUtils.getStringResource(2131952912, "getString(...)")
                        } else {
                            statusText = ""
                        }
                    }
                } else {
                    statusText = null
                    ticket = null
                    index = 0
                }
                val viewModelTicketValidity: ValidityState? = ticket?.validityState
                // Position is one-based: index 0 shows "1".
                numberText = String.format("%d", index + 1)
                // A null ticket gives null validity, so the row is neither valid nor past.
                val isValid: Boolean = viewModelTicketValidity === ValidityState.Valid
                val isPast: Boolean = viewModelTicketValidity === ValidityState.Expired
                if (ticketChanged != 0L) {
                    dirtyFlags = dirtyFlags or (if (isValid) 0x500L else 0x280L)
                }
                if ((dirtyFlags and 6L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (isPast) 0x10L else 0x8L)
                }
                // Valid gives a visible icon and an INVISIBLE number that keeps its space; any
                // other state hides the icon with GONE and shows the number.
                iconVisibility = if (isValid) View.VISIBLE else View.GONE
                numberVisibility = if (isValid) View.INVISIBLE else View.VISIBLE
                // Expired tickets get one colour resource; every other state gets the other.
                numberColor = ViewDataBinding.getColorFromResource(
                    mboundView3 as TextView,
                    if (isPast) 2131099729 else 2131100526
                )
            } else {
                statusText = null
                numberText = null
                numberColor = 0
                numberVisibility = 0
                iconVisibility = 0
            }
            // This observable is separate from ticket.validityState. Registering it in slot 0
            // makes its changes set 0x1, and it alone decides isSelected.
            val validityState = viewModel?.validityState
            updateRegistration(0, validityState)
            var currentValidity: ValidityState? = null
            if (validityState != null) {
                currentValidity = validityState.get()
            }
            // Only Valid selects, which picks the status colour and makes the text bold; a null
            // model or null value is unselected.
            isSelected = currentValidity === ValidityState.Valid
            if ((dirtyFlags and 7L) != 0L) {
                dirtyFlags = dirtyFlags or (if (isSelected) 0x40L else 0x20L)
            }
            statusColor = ViewDataBinding.getColorFromResource(
                mboundView1,
                if (isSelected) 2131099856 else 2131100529
            )
        } else {
            numberText = null
            statusColor = 0
            numberVisibility = 0
            iconVisibility = 0
        }
        // The listener is set only on a full rebind, not on every model change.
        if ((dirtyFlags and 4L) != 0L) {
            rootLayout.setOnClickListener(clickListener)
        }
        if ((dirtyFlags and 6L) != 0L) {
            TextBindingAdapters.setText(mboundView1, statusText)
            TextBindingAdapters.setText(mboundView3 as TextView, numberText)
            mboundView3.setTextColor(numberColor)
            mboundView3.setVisibility(numberVisibility)
            (mBoundView0 as AppCompatImageView).setVisibility(iconVisibility)
        }
        // Colour and bold follow the observable state, so they refresh on 0x1 alone, while the
        // texts above wait for 0x2 or 0x4.
        if ((dirtyFlags and 7L) != 0L) {
            mboundView1.setTextColor(statusColor)
            setBoldText(mboundView1, isSelected)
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

    /**
     * Replaces all bits with 0x4, which is part of every mask in executeBindings, so a full pass
     * follows.
     */
    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 4L }
        requestRebind()
    }

    /**
     * Only local field 0 with fieldId 0 sets 0x1; any other notification returns false.
     */
    override fun onFieldChange(localFieldId: Int, changed: Any?, fieldId: Int): Boolean {
        if (localFieldId == 0) {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    /**
     * Only id 6 is accepted: it stores the model, sets 0x2, notifies property 6 and requests a
     * rebind. A non-null value of another type makes the cast throw; other ids return false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (6 == variableId) {
            viewModel = variable as MulticardTicketViewModel?
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
            notifyPropertyChanged(6)
            requestRebind()
            return true
        }
        return false
    }

    companion object {
        /**
         * Maps one view id to mapped index 4 for mapBindings.
         */
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(2131362001, 4)
        }
    }
}
