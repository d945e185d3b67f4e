/*
 * Keeps the views of one journey-stop row in step with a JourneyStopViewModel. setVariable stores
 * the model, and invalidateAll or the LiveData callbacks set bits in mDirtyFlags; executeBindings
 * later reads and clears those bits and writes only the views whose inputs changed. Bits 0x1 to
 * 0x10 stand for the five observed LiveData values (showPosition, stopLineColor, relativePosition,
 * positionInfo, positionLineColor), 0x20 for a new model and 0x40 for a full invalidate. Plain
 * model properties are re-read only when 0x20 or 0x40 is set, while each LiveData is re-read and
 * re-registered on its own bit or on either of those two. After construction, every change to
 * mDirtyFlags happens inside synchronized(this).
 */
package app.databinding

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import ch.mnc.zvv.oneapp.business.cico.TileDrawable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import adapters.TextBindingAdapters
import app.input.ContextDrawables
import app.util.AppHelpers
import ch.mnc.zvv.oneapp.api.hafas.JourneyDetailResponse
import ch.mnc.zvv.oneapp.business.map.JourneyStopViewModel
import ch.mnc.zvv.oneapp.extensions.setBackgroundColorValue
import ch.mnc.zvv.oneapp.extensions.setBoldText
import ch.mnc.zvv.oneapp.extensions.setConstraintBias
import ch.mnc.zvv.oneapp.extensions.setImageResourceFromId

/**
 * The superclass receives the views at fixed slots of the array built by mapBindings. Slot 3 is
 * kept here as mContainer, and slots 16 to 19 are the views matched through sViewsWithIds.
 */
class JourneyDetailBinding private constructor(
        root: View, bindings: Array<Any?>
) : InfoPanelBinding(
        null,
        root,
        bindings[12] as TextView?,
        bindings[15] as TextView?,
        bindings[0] as ConstraintLayout?,
        bindings[4] as AppCompatImageView?,
        bindings[2] as AppCompatImageView?,
        bindings[5] as ConstraintLayout?,
        bindings[7] as View?,
        bindings[6] as Space?,
        bindings[1] as View?,
        bindings[13] as TextView?,
        bindings[8] as ConstraintLayout?,
        bindings[10] as ImageView?,
        bindings[9] as Space?,
        bindings[11] as TextView?,
        bindings[14] as ImageView?
) {
    // Bit set of the bindings that still have to be applied
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * LinearLayout from slot 3. Its visibility comes from containerVisibility in executeBindings,
     * which shows it only when allStopsCancelled is true and isDeparture is false.
     */
    @JvmField
    val mContainer: LinearLayout

    /**
     * mapBindings walks the inflated view tree into a 20-slot array, using sViewsWithIds for the
     * views that are placed by id.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 20, null, sViewsWithIds))

    init {
        val anchorView1 = bindings[18] as Space?
        val transportIcon = bindings[17] as ImageView?
        val progressContainer = bindings[16] as ConstraintLayout?
        val progressSpacer = bindings[19] as ConstraintLayout?

        captionText.setTag(null)
        // The binding tags served mapBindings to find these views; they are cleared now that each
        // view is held in a field.
        footerText.setTag(null)
        captionView.setTag(null)
        startIcon.setTag(null)
        endIcon.setTag(null)
        contentLayout.setTag(null)
        contentTopPadding.setTag(null)
        contentStartSpace.setTag(null)
        contentBottomPadding.setTag(null)
        mContainer = bindings[3] as LinearLayout
        mContainer.setTag(null)
        subtitleText.setTag(null)
        infoPanel.setTag(null)
        icon.setTag(null)
        contentEndSpace.setTag(null)
        titleText.setTag(null)
        trailingIcon.setTag(null)
        // setRootTag links the root view to this binding. invalidateAll comes last because the
        // rebind it requests reads every field assigned above.
        setRootTag(root)
        invalidateAll()
    }

    /**
     * True while any dirty bit remains, from construction until the first executeBindings and
     * again after any later change.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (mDirtyFlags != 0L) return true }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. Bit 0x40 alone is enough because every mask tested in
            // executeBindings (0x60, 0x61, 0x62, 0x64, 0x68, 0x70, 0x7f) contains it, so the next
            // pass rewrites every view.
            mDirtyFlags = 64
        }
        requestRebind()
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 is
     * showPosition, 1 stopLineColor, 2 relativePosition, 3 positionInfo and 4 positionLineColor.
     * Any other slot reports no change.
     */
    override fun onFieldChange(localFieldId: Int, sender: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                onChangeMapModelIsActive(sender as LiveData<*>?, fieldId)
            }
            1 -> {
                onChangeMapModelLineColor(sender as LiveData<*>?, fieldId)
            }
            2 -> {
                onChangeMapModelProgressFraction(sender as LiveData<*>?, fieldId)
            }
            3 -> {
                onChangeMapModelProgress(sender as LiveData<*>?, fieldId)
            }
            4 -> {
                onChangeMapModelDelayColor(sender as LiveData<*>?, fieldId)
            }
            else -> false
        }
    }

    private fun onChangeMapModelIsActive(MapModelIsActive: LiveData<*>?, fieldId: Int): Boolean {
        // Only fieldId 0 counts as a change; any other id leaves the flags alone and returns
        // false. The four handlers below follow the same pattern, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x1 makes the next pass re-read showPosition, which toggles infoPanel.
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeMapModelLineColor(MapModelLineColor: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x2 re-reads stopLineColor, which colours contentLayout and
                // contentBottomPadding.
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeMapModelProgressFraction(MapModelProgressFraction: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x4 re-reads relativePosition, which moves both constraint spaces.
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangeMapModelProgress(MapModelProgress: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x8 re-reads positionInfo, which drives captionView's translationZ.
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    private fun onChangeMapModelDelayColor(MapModelDelayColor: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 0x10 re-reads positionLineColor, which repaints contentTopPadding.
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    public override fun executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and leads to another pass instead of being lost. The local copy is
        // then ORed with extra bits that only steer the rest of this pass.
        var dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val model = mModel
        var detailResponse: JourneyDetailResponse? = null
        var timeTextColor: Int
        var title: SpannableString?
        var hideUpperLine: Boolean
        var progressLineVisibility: Int
        var delayColor: Int?
        var timeText: String?
        var indicatorSize: Int
        var hideLines: Boolean
        var iconTint: Int
        var indicatorMarginStart: Int
        var infoTextColor: Int
        var infoText: String?
        var hideLowerLine: Boolean
        var isBold: Boolean
        var statusIcon: TileDrawable?
        var contentDescription: String?
        var indicatorBackground: Drawable?
        var highlightVisibility: Int
        var progress: Int
        var activeVisibility: Int
        var useDefaultIndicator: Boolean
        var secondaryText: String?
        var iconResource: Int
        var iconBackground: Drawable?
        var lineColor: Int?
        var progressFraction: Double
        // 0x7f covers all seven input bits. When none is set, every value takes its default in the
        // final else branch and all the guarded view writes below are skipped.
        if ((dirtyFlags and 0x7fL) != 0L) {
            // The plain model properties are not registered for change callbacks here. A change
            // inside the same model is therefore not seen until bit 0x20 or 0x40 is set again.
            val dirtyModel = dirtyFlags and 0x60L
            if (dirtyModel != 0L) {
                val iconResourceValue: Int?
                val highlighted: Boolean?
                val timeTextColorValue: Int?
                if (model != null) {
                    useDefaultIndicator = model.cancelled
                    timeText = model.delayText
                    hideUpperLine = model.isDeparture
                    iconTint = model.transportNameColor
                    secondaryText = model.time
                    title = model.nameWithIcon
                    highlighted = model.trackChanged
                    contentDescription = model.contentDescription
                    timeTextColorValue = model.delayColor
                    indicatorMarginStart = model.stopDotOuterSize
                    iconBackground = model.realtimeBackground
                    hideLines = model.allStopsCancelled
                    isBold = model.isFirstStop
                    statusIcon = model.tiledBackground
                    hideLowerLine = model.isArrival
                    iconResourceValue = model.transportIcon
                    infoText = model.track
                    indicatorSize = model.stopDotSize
                } else {
                    iconBackground = null
                    timeText = null
                    timeTextColorValue = null
                    contentDescription = null
                    secondaryText = null
                    title = null
                    highlighted = null
                    statusIcon = null
                    iconResourceValue = null
                    infoText = null
                    hideLines = false
                    indicatorSize = 0
                    isBold = false
                    indicatorMarginStart = 0
                    useDefaultIndicator = false
                    hideUpperLine = false
                    iconTint = 0
                    hideLowerLine = false
                }
                if (dirtyModel != 0L) {
                    // The ORed constants add branch bits for the rest of this pass. The value used
                    // when cancelled is false includes 0x20000, the bit that later allows
                    // journeyDetail to be read for the indicator tint.
                    dirtyFlags = dirtyFlags or (if (useDefaultIndicator) 278528L else 139264L)
                }
                if ((dirtyFlags and 0x60L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (hideUpperLine) 20971520L else 10485760L)
                }
                if ((dirtyFlags and 0x60L) != 0L) {
                    // 0x10000000 is added only when allStopsCancelled is true; the showContainer
                    // check after this block reads it.
                    dirtyFlags = if (hideLines) {
                        dirtyFlags or 0x10000000L
                    } else {
                        dirtyFlags or 0x8000000L
                    }
                }
                if ((dirtyFlags and 0x60L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (hideLowerLine) 1073741824L else 536870912L)
                }
                // endIcon's background is one of two drawable resources, chosen by model.cancelled
                // and loaded with endIcon's context.
                indicatorBackground = if (useDefaultIndicator) {
                    ContextDrawables.getDrawable(endIcon.context, 2131231527)
                } else {
                    ContextDrawables.getDrawable(endIcon.context, 2131231670)
                }
                // progressLineVisibility hides contentTopPadding at a departure stop.
                progressLineVisibility = if (hideUpperLine) View.GONE else View.VISIBLE
                // safeUnbox turns a null Boolean or Integer into false or 0. A null model
                // therefore leaves trailingIcon GONE, the time text colour 0 and the icon resource
                // 0.
                val highlightedValue = ViewDataBinding.safeUnbox(highlighted)
                timeTextColor = ViewDataBinding.safeUnbox(timeTextColorValue)
                iconResource = ViewDataBinding.safeUnbox(iconResourceValue)
                if ((dirtyFlags and 0x60L) != 0L) {
                    dirtyFlags = dirtyFlags or (if (highlightedValue) 1280L else 640L)
                }
                highlightVisibility = if (highlightedValue) View.VISIBLE else View.GONE
                val colorView: TextView
                val colorResource: Int
                // Both branches target footerText; only the colour resource changes with
                // trackChanged. The resource used for a changed track is the same one used for the
                // cancelled tint further down.
                if (highlightedValue) {
                    colorView = footerText
                    colorResource = 2131100545
                } else {
                    colorView = footerText
                    colorResource = 2131100526
                }
                infoTextColor = ViewDataBinding.getColorFromResource(colorView, colorResource)
            } else {
                iconBackground = null
                timeText = null
                contentDescription = null
                secondaryText = null
                indicatorBackground = null
                statusIcon = null
                infoText = null
                infoTextColor = 0
                isBold = false
                progressLineVisibility = 0
                indicatorMarginStart = 0
                useDefaultIndicator = false
                timeTextColor = 0
                hideUpperLine = false
                iconTint = 0
                hideLowerLine = false
                iconResource = 0
                hideLines = false
                highlightVisibility = 0
                indicatorSize = 0
                title = null
            }
            // 0x61 means showPosition changed, the model was replaced or everything was
            // invalidated. updateLiveDataRegistration points listener slot 0 at the current
            // model's LiveData, so its later changes arrive through onFieldChange with
            // localFieldId 0.
            val dirtyActive = dirtyFlags and 0x61L
            if (dirtyActive != 0L) {
                val isActive = if (model != null) model.showPosition else null
                updateLiveDataRegistration(0, isActive)
                // An unset or null value counts as false, so infoPanel stays GONE until
                // showPosition holds true.
                val active = ViewDataBinding.safeUnbox(if (isActive != null) isActive.value as Boolean? else null)
                if (dirtyActive != 0L) {
                    dirtyFlags = dirtyFlags or (if (active) 65536L else 32768L)
                }
                activeVisibility = if (!active) View.GONE else View.VISIBLE
            } else {
                activeVisibility = 0
            }
            if ((dirtyFlags and 0x62L) != 0L) {
                val lineColorData = if (model != null) model.stopLineColor else null
                updateLiveDataRegistration(1, lineColorData)
                // lineColor may stay null and is passed unchanged to setBackgroundColorValue.
                lineColor = if (lineColorData != null) lineColorData.value as Int? else null
            } else {
                lineColor = null
            }
            if ((dirtyFlags and 0x64L) != 0L) {
                val progressFractionData = if (model != null) model.relativePosition else null
                updateLiveDataRegistration(2, progressFractionData)
                val progressFractionValue: Double? = if (progressFractionData != null) {
                    progressFractionData.value as Double?
                } else {
                    null
                }
                // A missing fraction falls back to 0.0, which goes to setConstraintBias for both
                // spaces.
                progressFraction = if (progressFractionValue != null) progressFractionValue else 0.0
            } else {
                progressFraction = 0.0
            }
            if ((dirtyFlags and 0x68L) != 0L) {
                val progressData = if (model != null) model.positionInfo else null
                updateLiveDataRegistration(3, progressData)
                // A null positionInfo value becomes 0, giving translationZ 0.
                progress = ViewDataBinding.safeUnbox(if (progressData != null) progressData.value as Int? else null)
            } else {
                progress = 0
            }
            if ((dirtyFlags and 0x70L) != 0L) {
                val delayColorData = if (model != null) model.positionLineColor else null
                updateLiveDataRegistration(4, delayColorData)
                // positionLineColor follows the same pattern and colours contentTopPadding; a null
                // value stays null.
                delayColor = if (delayColorData != null) delayColorData.value as Int? else null
            } else {
                delayColor = null
            }
        } else {
            timeText = null
            infoText = null
            statusIcon = null
            secondaryText = null
            iconBackground = null
            title = null
            indicatorBackground = null
            delayColor = null
            lineColor = null
            contentDescription = null
            timeTextColor = 0
            iconResource = 0
            infoTextColor = 0
            isBold = false
            progressLineVisibility = 0
            indicatorMarginStart = 0
            indicatorSize = 0
            useDefaultIndicator = false
            hideUpperLine = false
            iconTint = 0
            activeVisibility = 0
            progressFraction = 0.0
            hideLowerLine = false
            progress = 0
            hideLines = false
            highlightVisibility = 0
        }
        // showContainer starts as !hideUpperLine only when the allStopsCancelled bit was added.
        // Together with the reset below, this makes mContainer VISIBLE only for hideLines true and
        // hideUpperLine false.
        var showContainer: Boolean = if ((dirtyFlags and 0x10000000L) != 0L) {
            !hideUpperLine
        } else {
            false
        }
        var lineBackground: Int
        // journeyDetail is read only when bit 0x20000 was added, which means the stop is not
        // cancelled. A null model or null response gives 0.
        if ((dirtyFlags and 0x20000L) != 0L) {
            if (model != null) {
                detailResponse = model.journeyDetail
            }
            lineBackground = if (detailResponse != null) {
                detailResponse.transportLineBackground
            } else {
                0
            }
        } else {
            lineBackground = 0
        }
        val dirtyLines = dirtyFlags and 0x60L
        val upperLineVisibility: Int
        val lowerLineVisibility: Int
        if (dirtyLines != 0L) {
            // Each line hides for its own flag or when all stops are cancelled. Example:
            // isDeparture true and allStopsCancelled false give hideUpper true and hideLower
            // false, so only contentLayout disappears.
            val hideUpper = if (hideUpperLine) true else hideLines
            val hideLower = if (hideLowerLine) true else hideLines
            if (dirtyLines != 0L) {
                dirtyFlags = dirtyFlags or (if (hideUpper) 1048576L else 524288L)
            }
            if ((dirtyFlags and 0x60L) != 0L) {
                dirtyFlags = dirtyFlags or (if (hideLower) 67108864L else 33554432L)
            }
            upperLineVisibility = if (hideUpper) View.GONE else View.VISIBLE
            lowerLineVisibility = if (hideLower) View.GONE else View.VISIBLE
        } else {
            upperLineVisibility = 0
            lowerLineVisibility = 0
        }
        val dirtyContainer = dirtyFlags and 0x60L
        val containerVisibility: Int
        if (dirtyContainer != 0L) {
            // For a cancelled stop the tint is replaced by a colour resource, so journeyDetail's
            // value never applies to it.
            if (useDefaultIndicator) {
                lineBackground = ViewDataBinding.getColorFromResource(endIcon, 2131100545)
            }
            // Worked cases: hideLines true with hideUpperLine false gives VISIBLE; hideLines true
            // with isDeparture true gives GONE; hideLines false gives GONE in every case.
            if (!hideLines) {
                showContainer = false
            }
            if (dirtyContainer != 0L) {
                dirtyFlags = dirtyFlags or (if (showContainer) 4096L else 2048L)
            }
            containerVisibility = if (showContainer) View.VISIBLE else View.GONE
        } else {
            // These defaults are never written, because the block that applies them uses the same
            // 0x60 guard.
            containerVisibility = 0
            lineBackground = 0
        }
        // Every view fed by plain model properties is written here, and only after a new model or
        // a full invalidate.
        if ((dirtyFlags and 0x60L) != 0L) {
            TextBindingAdapters.setText(captionText, timeText)
            captionText.setTextColor(timeTextColor)
            TextBindingAdapters.setText(footerText, infoText)
            footerText.setTextColor(infoTextColor)
            setBoldText(footerText, isBold)
            startIcon.setImageDrawable(statusIcon)
            // Width and height both take stopDotSize as given, while the start margin goes through
            // AppHelpers.dpToPx. Reassigning the layout params makes the view lay out again.
            val widthView = endIcon
            val layoutParams = widthView.layoutParams
            layoutParams.width = indicatorSize
            widthView.layoutParams = layoutParams
            val heightView = endIcon
            val layoutParams1 = heightView.layoutParams
            layoutParams1.height = indicatorSize
            heightView.layoutParams = layoutParams1
            val marginView = endIcon
            // This cast requires endIcon's layout params to be MarginLayoutParams; any other type
            // throws ClassCastException.
            val params = marginView.layoutParams as ViewGroup.MarginLayoutParams
            params.marginStart = AppHelpers.dpToPx(indicatorMarginStart)
            marginView.layoutParams = params
            endIcon.background = indicatorBackground
            // contentLayout takes the upper-line visibility, contentBottomPadding the lower-line
            // one, and contentTopPadding the departure-dependent one.
            contentLayout.visibility = upperLineVisibility
            contentTopPadding.visibility = progressLineVisibility
            contentBottomPadding.visibility = lowerLineVisibility
            mContainer.visibility = containerVisibility
            TextBindingAdapters.setText(subtitleText, title)
            setBoldText(subtitleText, isBold)
            icon.background = iconBackground
            setImageResourceFromId(icon, iconResource)
            TextBindingAdapters.setText(titleText, secondaryText)
            setBoldText(titleText, isBold)
            trailingIcon.visibility = highlightVisibility
            // contentDescription is guarded at API 4 and the tint lists at API 21, so releases
            // below each level skip those writes.
            val sdkInt = ViewDataBinding.getBuildSdkInt()
            if (sdkInt >= 4) {
                captionView.contentDescription = contentDescription
            }
            if (sdkInt >= 21) {
                // A lineBackground of 0 gives a fully transparent tint list.
                endIcon.backgroundTintList = ColorStateList.valueOf(lineBackground)
                icon.imageTintList = ColorStateList.valueOf(iconTint)
            }
        }
        // translationZ exists from API 21, so positionInfo has no visible effect below that level.
        if ((dirtyFlags and 0x68L) != 0L && ViewDataBinding.getBuildSdkInt() >= 21) {
            captionView.translationZ = progress.toFloat()
        }
        if ((dirtyFlags and 0x62L) != 0L) {
            // contentLayout and contentBottomPadding share stopLineColor, and a null colour is
            // passed through unchanged.
            setBackgroundColorValue(contentLayout, lineColor)
            setBackgroundColorValue(contentBottomPadding, lineColor)
        }
        if ((dirtyFlags and 0x70L) != 0L) {
            setBackgroundColorValue(contentTopPadding, delayColor)
        }
        if ((dirtyFlags and 0x64L) != 0L) {
            // Both spaces get the same bias, so they move together.
            setConstraintBias(contentStartSpace, progressFraction)
            setConstraintBias(contentEndSpace, progressFraction)
        }
        if ((dirtyFlags and 0x61L) != 0L) {
            // infoPanel is written only for its own bit or for a new model or full refresh, so
            // changes to the other LiveData values leave it alone.
            infoPanel.visibility = activeVisibility
        }
    }

    /**
     * Only variable id 6 is accepted. It stores the model and sets 0x20, so the next pass re-reads
     * every property and re-registers all five LiveData slots against the new model. Any other id
     * returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (6 == variableId) {
            mModel = variable as JourneyStopViewModel?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            notifyPropertyChanged(6)
            requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    companion object {
        /**
         * Maps view ids to slots 16 to 19 of the binding array; it is filled once when the
         * companion is initialised.
         */
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(2131363302, 16)
            sViewsWithIds.put(2131362964, 17)
            sViewsWithIds.put(2131362007, 18)
            sViewsWithIds.put(2131363317, 19)
        }
    }
}
