/*
 * Binds a ticket detail screen to a TicketDetailViewModel: plain properties of the view model and
 * its ticket fill labels and visibilities, while nine watched values drive the action button, QR
 * image, card color, footer, close button and the rotated layout's margin. One of the watched
 * values is a LiveData, and the other eight are observables read with get(). Each watched value
 * owns one bit in mDirtyFlags; setDetail, invalidateAll and the onChange handlers only set bits
 * and request a rebind. executeBindings snapshots and clears the bits, recomputes just the values
 * whose own bit or the view-model or full-rebind bit is set, and then applies them. The back
 * button receives mCallback as its click listener, and onClick reports the current ticket through
 * statusLiveData.
 */
package app.databinding

import adapters.TextBindingAdapters
import android.graphics.drawable.BitmapDrawable
import android.text.Spanned
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.databinding.ViewDataBinding
import callback.ClickHandler
import callback.ClickListener
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.common.SquareRotatedLayout
import ch.mnc.zvv.oneapp.business.tickets.TicketDetailViewModel
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.extensions.bindObservableList
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.ValidityState
import com.google.android.material.card.MaterialCardView
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import app.util.AppHelpers

class TicketDetailBinding3 : TicketDetailBinding2, ClickHandler {
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces that with 1024 (0x400),
     * which lies in every mask executeBindings tests, so the first pass computes all values and
     * attaches the back button's listener.
     */
    var mDirtyFlags: Long = -1
    /**
     * Created once in the constructor with this handler and source id 1.
     */
    val mCallback: ClickListener

    /**
     * mapBindings collects 25 views: tagged ones at their binding indexes, and views carrying the
     * ids in sViewsWithIds at the indexes given there.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 25, null, sViewsWithIds)) {
    }

    /**
     * Views are handed to the superclass in the order its constructor expects, not in index order;
     * index 0 holds the root NestedScrollView, and each bound view's tag is cleared once
     * mapBindings has found it.
     */
    private constructor(root: View, os: Array<Any?>) : super(
        null,
        root,
        os[3] as AppCompatImageButton?,
        os[5] as Button?,
        os[22] as FrameLayout?,
        os[15] as TextView?,
        os[13] as TextView?,
        os[1] as LinearLayout?,
        os[17] as TextView?,
        os[2] as AppCompatImageButton?,
        os[7] as TextView?,
        os[12] as MaterialProgressBar?,
        os[18] as AppCompatImageView?,
        os[16] as SquareRotatedLayout?,
        os[14] as TextView?,
        os[11] as TextView?,
        os[4] as TextView?,
        os[6] as TextView?,
        os[8] as MaterialCardView?,
        os[9] as TextView?,
        os[10] as TextView?
    ) {
        this.backButton.setTag(null)
        this.actionButton.setTag(null)
        this.titleLabel.setTag(null)
        this.subtitleLabel.setTag(null)
        this.headerPanel.setTag(null)
        (os[0] as NestedScrollView).setTag(null)
        this.priceLabel.setTag(null)
        this.closeButton.setTag(null)
        this.dateLabel.setTag(null)
        this.loadingBar.setTag(null)
        this.logoImage.setTag(null)
        this.rotatedLayout.setTag(null)
        this.durationLabel.setTag(null)
        this.zoneLabel.setTag(null)
        this.validLabel.setTag(null)
        this.categoryLabel.setTag(null)
        this.ticketCard.setTag(null)
        this.priceNoteLabel.setTag(null)
        this.footerLabel.setTag(null)
        setRootTag(root)
        mCallback = ClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Assigning 1024 rather than ORing discards other pending bits, which loses nothing because
     * 0x400 makes every block recompute.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1024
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

    /**
     * Variable id 6 is the only one handled, as the detail view model; other ids return false.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (6 == variableId) {
            this.setDetail(value as TicketDetailViewModel?)
            return true
        }
        return false
    }

    /**
     * Marks 0x200 so the next pass re-reads every value from the new view model and registers its
     * observables in place of the old ones; notifyPropertyChanged(6) tells this binding's
     * listeners that the variable changed.
     */
    override fun setDetail(detail: TicketDetailViewModel?) {
        this.detail = detail
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x200L
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    override fun executeBindings() {
        // Bits 0x1..0x100 mark the observables, 0x200 a new view model, 0x400 a full rebind.
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val detail: TicketDetailViewModel? = this.detail
        var personInfo: String? = null
        var titleLabelVisibility = 0
        var timeFromText: String? = null
        var validUntilText: String? = null
        var detailDescriptionItems: MyObservableArrayList<*>? = null
        var dateFromText: String? = null
        var countdownColor = 0
        var countdownText: String? = null
        var qrCodeDrawable: BitmapDrawable? = null
        var textFromStringDateLabel: String? = null
        var detailTicketVerticalInfo: String? = null
        var backButtonVisibility = 0
        var dateLabelVisibility = 0
        var dateUntilText: String? = null
        var footerLabelVisibility = 0
        var validityText: String? = null
        var closeButtonVisibility = 0
        var descriptionVisibility = 0
        var detailTicketClassAndPriceCategory: String? = null
        var isValid = false
        var timeUntilToText: String? = null
        var validityColor = 0
        var rotatedBottomMargin = 0
        var multicardMessageGet: String? = null
        var validFromText: String? = null
        // 2047 (0x7FF) covers all eleven bits, so a pass with no dirty bits computes nothing.
        if (dirtyFlags and 2047L != 0L) {
            // Each block tests its own bit together with 0x600: 1537 = 0x600 | 0x1, so the
            // multicard message is re-read on a new detail, a full rebind or a change of that
            // observable alone.
            if (dirtyFlags and 1537L != 0L) {
                val multicardMessage = detail?.multicardMessage
                // Slot 0 matches the 0x1 bit set in onChangeDetailMulticardMessage; with no
                // detail, null is registered and the old observable is dropped.
                updateRegistration(0, multicardMessage)
                multicardMessageGet =
                    if (multicardMessage != null) multicardMessage.get() else null
                // For example, get() returning null hides the action button (GONE), while any
                // message, even an empty one, shows it with that text.
                val multicard = multicardMessageGet == null
                if (multicard) {
                    dirtyFlags = dirtyFlags or 0x400000L
                } else {
                    dirtyFlags = dirtyFlags or 0x200000L
                }
                descriptionVisibility = if (multicard) View.GONE else View.VISIBLE
            }
            if (dirtyFlags and 1538L != 0L) {
                val detailObservables = detail?.observables
                updateRegistration(1, detailObservables)
                // observables must hold a BitmapDrawable or null, since the cast is checked at run
                // time; with no detail the QR image is cleared.
                qrCodeDrawable =
                    if (detailObservables != null) detailObservables.get() as BitmapDrawable? else null
            }
            // These values are read directly from the view model and its ticket rather than
            // observed, so they refresh only on setDetail or invalidateAll.
            if (dirtyFlags and 1536L != 0L) {
                var detailTicket: Ticket? = null
                var detailIsNotCheckedIn = false
                if (detail != null) {
                    detailTicket = detail.ticket
                    personInfo = detail.personInfo
                    detailIsNotCheckedIn = detail.isNotCheckedIn
                    validUntilText = detail.validUntilText
                    detailDescriptionItems = detail.descriptionItems
                    validFromText = detail.validFromText
                }
                if (detailIsNotCheckedIn) {
                    dirtyFlags = dirtyFlags or 65536L
                } else {
                    dirtyFlags = dirtyFlags or 32768L
                }
                var ticketValidFrom: Long? = null
                var ticketValidUntil: Long? = null
                var detailTicketAdditionalInfo: String? = null
                var detailTicketPrice: String? = null
                if (detailTicket != null) {
                    detailTicketClassAndPriceCategory = detailTicket.classAndPriceCategory
                    detailTicketVerticalInfo = detailTicket.verticalInfo
                    ticketValidFrom = detailTicket.validFrom
                    ticketValidUntil = detailTicket.validUntil
                    detailTicketAdditionalInfo = detailTicket.additionalInfo
                    detailTicketPrice = detailTicket.price
                }
                // titleLabel and subtitleLabel are shown only while the detail reports
                // isNotCheckedIn; with no detail that stays false and both are hidden.
                titleLabelVisibility =
                    if (detailIsNotCheckedIn) View.VISIBLE else View.GONE
                // safeUnbox turns a missing validFrom or validUntil into 0, so the date and time
                // texts below are then formatted from timestamp 0 instead of being skipped.
                val ticketValidFromDate = ViewDataBinding.safeUnbox(ticketValidFrom)
                val ticketValidUntilDate = ViewDataBinding.safeUnbox(ticketValidUntil)
                val ticketAdditionalInfoNull = detailTicketAdditionalInfo == null
                val detailTicketPriceNull = detailTicketPrice == null
                // The price is formatted into this string even when null, but dateLabel is then
                // GONE, so that text is not shown.
                textFromStringDateLabel = this.dateLabel.getResources().getString(
                    R.string.date_time_and_price,
                    detailTicketPrice
                )
                if (dirtyFlags and 1536L != 0L) {
                    if (ticketAdditionalInfoNull) {
                        dirtyFlags = dirtyFlags or 262144L
                    } else {
                        dirtyFlags = dirtyFlags or 131072L
                    }
                }
                if (dirtyFlags and 1536L != 0L) {
                    if (detailTicketPriceNull) {
                        dirtyFlags = dirtyFlags or 1048576L
                    } else {
                        dirtyFlags = dirtyFlags or 524288L
                    }
                }
                // durationLabel later gets the formatTime of validFrom and zoneLabel its hour and
                // minute, while titleLabel and subtitleLabel get the same two forms of validUntil.
                timeFromText = DateUtils2.formatHourMinute(ticketValidFromDate)
                dateFromText = DateUtils2.formatTime(ticketValidFromDate)
                dateUntilText = DateUtils2.formatTime(ticketValidUntilDate)
                timeUntilToText = DateUtils2.formatHourMinute(ticketValidUntilDate)
                // backButton is visible only when the ticket has additionalInfo, and dateLabel
                // only when it has a price.
                backButtonVisibility =
                    if (ticketAdditionalInfoNull) View.GONE else View.VISIBLE
                dateLabelVisibility =
                    if (detailTicketPriceNull) View.GONE else View.VISIBLE
            }
            if (dirtyFlags and 1540L != 0L) {
                val detailValidityColor = detail?.validityColor
                updateRegistration(2, detailValidityColor)
                // A missing observable or value unboxes to 0, which as a card background color is
                // fully transparent.
                validityColor = ViewDataBinding.safeUnbox(
                    if (detailValidityColor != null) detailValidityColor.get() as Int? else null
                )
            }
            if (dirtyFlags and 1544L != 0L) {
                val validityState = detail?.validityState
                updateRegistration(3, validityState)
                val validityStateGet =
                    if (validityState != null) validityState.get() else null
                // Identity comparison with the enum constant: only ValidityState.Valid counts, and
                // null or any other state hides footerLabel and sets loadingBar determinate.
                isValid = validityStateGet === ValidityState.Valid
                if (isValid) {
                    dirtyFlags = dirtyFlags or 0x1000L
                } else {
                    dirtyFlags = dirtyFlags or 0x800L
                }
                footerLabelVisibility =
                    if (!isValid) View.GONE else View.VISIBLE
            }
            if (dirtyFlags and 1552L != 0L) {
                val detailValidityText = detail?.validityText
                updateRegistration(4, detailValidityText)
                validityText =
                    if (detailValidityText != null) detailValidityText.get() as String? else null
            }
            if (dirtyFlags and 1568L != 0L) {
                val zonesLiveData = detail?.zonesLiveData
                // Slot 5 uses updateLiveDataRegistration because zonesLiveData is a LiveData; a
                // null LiveData or unset value unboxes to false and hides closeButton.
                updateLiveDataRegistration(5, zonesLiveData)
                val zonesLiveDataGet = ViewDataBinding.safeUnbox(
                    if (zonesLiveData != null) zonesLiveData.getValue() as Boolean? else null
                )
                closeButtonVisibility =
                    if (zonesLiveDataGet) View.VISIBLE else View.GONE
                if (zonesLiveDataGet) {
                    dirtyFlags = dirtyFlags or 0x4000L
                } else {
                    dirtyFlags = dirtyFlags or 0x2000L
                }
            }
            if (dirtyFlags and 1600L != 0L) {
                val detailRotatedBottomMargin = detail?.durationObservable
                updateRegistration(6, detailRotatedBottomMargin)
                // The int value of durationObservable becomes rotatedLayout's bottom margin, with
                // null giving 0.
                rotatedBottomMargin = ViewDataBinding.safeUnbox(
                    if (detailRotatedBottomMargin != null) detailRotatedBottomMargin.get() as Int? else null
                )
            }
            if (dirtyFlags and 1664L != 0L) {
                val detailCountdownText = detail?.countdownText
                updateRegistration(7, detailCountdownText)
                countdownText =
                    if (detailCountdownText != null) detailCountdownText.get() as String? else null
            }
            if (dirtyFlags and 1792L != 0L) {
                val detailCountdownColor = detail?.countdownColor
                updateRegistration(8, detailCountdownColor)
                // countdownText and countdownColor both end up on footerLabel, which is visible
                // only while the ticket is valid.
                countdownColor = ViewDataBinding.safeUnbox(
                    if (detailCountdownColor != null) detailCountdownColor.get() as Int? else null
                )
            }
        }
        // The listener is attached only on a full rebind, not on setDetail, so the same mCallback
        // serves every detail the binding later receives.
        if (dirtyFlags and 1024L != 0L) {
            this.backButton.setOnClickListener(mCallback)
        }
        if (dirtyFlags and 1536L != 0L) {
            this.backButton.setVisibility(backButtonVisibility)
            TextBindingAdapters.setText(this.titleLabel, dateUntilText)
            this.titleLabel.setVisibility(titleLabelVisibility)
            TextBindingAdapters.setText(this.subtitleLabel, timeUntilToText)
            this.subtitleLabel.setVisibility(titleLabelVisibility)
            // The header panel is bound to the description items, one R.layout.description_item each,
            // only when the detail is replaced or fully rebound.
            bindObservableList(this.headerPanel, detailDescriptionItems, R.layout.description_item)
            TextBindingAdapters.setText(this.priceLabel, detailTicketVerticalInfo)
            TextBindingAdapters.setText(this.dateLabel, textFromStringDateLabel)
            this.dateLabel.setVisibility(dateLabelVisibility)
            TextBindingAdapters.setText(this.durationLabel, dateFromText)
            TextBindingAdapters.setText(this.zoneLabel, timeFromText)
            TextBindingAdapters.setText(this.validLabel, personInfo)
            TextBindingAdapters.setText(this.categoryLabel, detailTicketClassAndPriceCategory)
            // Content descriptions are set only from SDK level 4, giving subtitleLabel
            // validUntilText and zoneLabel validFromText for accessibility services.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.subtitleLabel.setContentDescription(validUntilText)
                this.zoneLabel.setContentDescription(validFromText)
            }
        }
        if (dirtyFlags and 1537L != 0L) {
            TextBindingAdapters.setText(this.actionButton, multicardMessageGet)
            this.actionButton.setVisibility(descriptionVisibility)
        }
        if (dirtyFlags and 1568L != 0L) {
            this.closeButton.setVisibility(closeButtonVisibility)
        }
        if (dirtyFlags and 1544L != 0L) {
            this.loadingBar.setIndeterminate(isValid)
            this.footerLabel.setVisibility(footerLabelVisibility)
        }
        if (dirtyFlags and 1538L != 0L) {
            this.logoImage.setImageDrawable(qrCodeDrawable)
        }
        if (dirtyFlags and 1600L != 0L) {
            val rotatedLayoutView: View = this.rotatedLayout
            // rotatedLayout's layout params must be MarginLayoutParams for this cast;
            // setLayoutParams is called again so the new bottom margin triggers a layout request.
            val squareRotatedLayoutLp = rotatedLayoutView.getLayoutParams() as ViewGroup.MarginLayoutParams
            squareRotatedLayoutLp.bottomMargin = AppHelpers.roundFloatToInt(rotatedBottomMargin.toFloat())
            rotatedLayoutView.setLayoutParams(squareRotatedLayoutLp)
        }
        if (dirtyFlags and 1540L != 0L) {
            this.ticketCard.setCardBackgroundColor(validityColor)
        }
        if (dirtyFlags and 1552L != 0L) {
            TextBindingAdapters.setText(this.priceNoteLabel, validityText)
        }
        if (dirtyFlags and 1664L != 0L) {
            TextBindingAdapters.setText(this.footerLabel, countdownText)
        }
        if (dirtyFlags and 1792L != 0L) {
            this.footerLabel.setTextColor(countdownColor)
        }
    }

    /**
     * Local ids 0 to 8 match the registration slots in executeBindings, and each handler sets the
     * bit 1 shl id, so slot 5 (zonesLiveData) sets 0x20; any other id returns false.
     */
    override fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        when (localFieldId) {
            0 -> return onChangeDetailMulticardMessage(`object`, fieldId)
            1 -> return onChangeDetailObservables(`object`, fieldId)
            2 -> return onChangeDetailValidityColor(`object`, fieldId)
            3 -> return onChangeDetailValidityState(`object`, fieldId)
            4 -> return onChangeDetailValidityText(`object`, fieldId)
            5 -> return onChangeDetailZonesLiveData(`object`, fieldId)
            6 -> return onChangeDetailRotatedBottomMargin(`object`, fieldId)
            7 -> return onChangeDetailCountdownText(`object`, fieldId)
            8 -> return onChangeDetailCountdownColor(`object`, fieldId)
        }
        return false
    }

    /**
     * Like the eight handlers below, it reacts only to whole-value notifications (field id 0) and
     * returns false for other field ids without marking anything.
     */
    private fun onChangeDetailMulticardMessage(`object`: Any?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
    }

    private fun onChangeDetailObservables(`object`: Any?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        return true
    }

    private fun onChangeDetailValidityColor(`object`: Any?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        return true
    }

    private fun onChangeDetailValidityState(`object`: Any?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        return true
    }

    private fun onChangeDetailValidityText(`object`: Any?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        return true
    }

    private fun onChangeDetailZonesLiveData(`object`: Any?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        return true
    }

    private fun onChangeDetailRotatedBottomMargin(`object`: Any?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        return true
    }

    private fun onChangeDetailCountdownText(`object`: Any?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80L
        }
        return true
    }

    private fun onChangeDetailCountdownColor(`object`: Any?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100L
        }
        return true
    }

    /**
     * Ignores which view was clicked; with no detail set the click does nothing, otherwise the
     * detail's ticket, possibly null, is pushed with setValue, which LiveData allows only on the
     * main thread.
     */
    override fun onClick(sourceView: Int, view: View) {
        val detail: TicketDetailViewModel? = this.detail
        if (detail != null) {
            detail.statusLiveData.setValue(detail.ticket)
        }
    }

    companion object {
        /**
         * Maps view ids to binding indexes 19 to 24 so mapBindings can place views that are found
         * by id instead of by tag.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.topShadeElement, 19)
            sViewsWithIds.put(R.id.actionButton, 20)
            sViewsWithIds.put(R.id.validUntilLabel, 21)
            sViewsWithIds.put(R.id.footerLabel, 22)
            sViewsWithIds.put(R.id.zoneLabel, 23)
            sViewsWithIds.put(R.id.backButton, 24)
        }
    }
}
