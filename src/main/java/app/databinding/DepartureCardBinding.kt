/*
 * Binds a DepartureViewModel to one departure card. It collects the card's views from the layout,
 * turns the model's fields into texts, colours, images and visibilities, and posts a
 * DepartureWithStop on the default EventBus when the card is tapped. Progress is tracked in
 * mDirtyFlags, a bit set changed only under synchronized(this): setViewModel sets 0x4,
 * invalidateAll sets 0x8, and changes to the two observed fields set 0x1 and 0x2. executeBindings
 * takes and clears those bits in one step and refreshes only the views whose mask they hit, so
 * every setter must set its bit before calling requestRebind.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import adapters.TextBindingAdapters
import callback.ClickHandler
import callback.ClickListener
import app.input.ContextDrawables
import org.greenrobot.eventbus.EventBus
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.api.hafas.DepartureElement
import ch.mnc.zvv.oneapp.business.departureboard.DepartureViewModel
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField
import ch.mnc.zvv.oneapp.extensions.setBoldText
import ch.mnc.zvv.oneapp.extensions.setImageResourceFromId
import ch.mnc.zvv.oneapp.helpers.DepartureWithStop

/**
 * Extends DepartureItemBaseBinding, which supplies the view fields and mViewModel used here. It
 * also implements ClickHandler, so the ClickListener built in the constructor calls back into
 * onClick.
 */
class DepartureCardBinding : DepartureItemBaseBinding, ClickHandler {

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x8 before
     * any binding pass runs.
     */
    var mDirtyFlags: Long = -1
    val clickListener: ClickListener

    /**
     * mapBindings fills a 25-slot array from the root view. sViewsWithIds supplies slots 20 to 24
     * for the views it finds by resource id.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 25, null, sViewsWithIds))

    /**
     * Each slot is cast to a nullable type, so a slot the layout did not fill passes null to the
     * base class instead of failing the cast.
     */
    private constructor(root: View, bindings: Array<Any?>) : super(null, root,
            bindings[19] as AppCompatImageView?,
            bindings[3] as ConstraintLayout?,
            bindings[18] as TextView?,
            bindings[1] as TextView?,
            bindings[13] as AppCompatImageView?,
            bindings[14] as TextView?,
            bindings[8] as TextView?,
            bindings[7] as AppCompatImageView?,
            bindings[17] as AppCompatImageView?,
            bindings[16] as AppCompatImageView?,
            bindings[20] as ConstraintLayout?,
            bindings[21] as View?,
            bindings[2] as View?,
            bindings[9] as TextView?,
            bindings[12] as TextView?,
            bindings[11] as ImageView?,
            bindings[10] as TextView?,
            bindings[15] as AppCompatImageView?,
            bindings[6] as AppCompatImageView?,
            bindings[4] as TextView?,
            bindings[5] as ConstraintLayout?,
            bindings[23] as ConstraintLayout?
    ) {
        // Clears the tag of each bound view, and of the root LinearLayout in slot 0, once
        // mapBindings has read them.
        arrow.setTag(null)
        cardContent.setTag(null)
        delay.setTag(null)
        departureTime.setTag(null)
        bell.setTag(null)
        line.setTag(null)
        lineNotes.setTag(null)
        chevron.setTag(null)
        platformIcon.setTag(null)
        starred.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        platformView.setTag(null)
        lineType.setTag(null)
        platformText.setTag(null)
        icon.setTag(null)
        status.setTag(null)
        stopIcon.setTag(null)
        statusIcon.setTag(null)
        title.setTag(null)
        leftContainer.setTag(null)
        setRootTag(root)
        // Id 1 comes back as sourceId in onClick. The listener is created before invalidateAll so
        // that the first pass can attach it.
        clickListener = ClickListener(this, 1)
        // Sets bit 0x8 and schedules the first pass, which fills every view and attaches the click
        // listener.
        invalidateAll()
    }

    companion object {
        /**
         * Maps layout resource ids to slots in the bindings array. It is filled once in the
         * companion's init, before any instance maps its views.
         */
        val sViewsWithIds = SparseIntArray()
        init {

            sViewsWithIds.put(R.id.track_changed_icon, 20);
            sViewsWithIds.put(R.id.track_changed_line, 21);
            sViewsWithIds.put(R.id.track_changed_text, 22);
            sViewsWithIds.put(R.id.transport_name_layout, 23);
            sViewsWithIds.put(R.id.notes_layout, 24);
        }
    }

    /**
     * Ignores sourceId and view. Without a view model a tap does nothing, and element must be
     * non-null at tap time because the !! throws otherwise.
     */
    override fun onClick(sourceId: Int, view: View?) {
        val departureViewModel: DepartureViewModel? = mViewModel
        if (departureViewModel != null) {
            EventBus.getDefault().post(DepartureWithStop(departureViewModel.element!!, departureViewModel.stop))
        }

    }

    /**
     * Runs one binding pass: it snapshots the dirty bits, reads the model into locals, then writes
     * views only under the masks the snapshot hits. Example: after setViewModel alone the snapshot
     * is 0x4, which hits 0xc, 0xd and 0xe, so every model-derived view is refreshed but the
     * 0x8-only click listener is not reattached.
     */
    override fun executeBindings() {
        var dirtyFlag: Long
        // Reading and zeroing in one locked step means a bit set by another thread during this
        // pass stays set for the next pass.
        synchronized(this) {
            dirtyFlag = mDirtyFlags
            mDirtyFlags = 0
        }
        val departureViewModel: DepartureViewModel? = mViewModel

        var accessiblity: String? = null
        var delayTextValue: String? = null
        var statusIconDrawable: Drawable? = null
        var departureTimeVisibility: Int = 0
        var currentState: String? = null
        var secondDividerVisibility: Int = 0
        var currentDate: String? = null
        var delayTextColor: Int = 0
        var trackChangedBoolean: Boolean = false
        var lowFloorVisibility: Int = 0
        var transportTextIcon: Int = 0
        var realtimeIconRes: Int = 0
        var arrowIconVisibility: Int = 0
        var bellIconVisibility: Int = 0
        var delayTextVisibility: Int = 0
        var lineImageVisibility: Int = 0
        var transportName: String? = null
        var leftLayoutVisibility: Int = 0
        var statusIconVisibility: Int = 0
        var notesTextVisibility: Int = 0
        var realtime2: String? = null
        var transportNameDrawable: Drawable? = null
        var transportNameColor: Int = 0
        var headerLayoutVisibility: Int = 0
        var currentTime2: String? = null
        var platformIconVisibility: Int = 0
        var realtimeTime: String? = null

        // The 0xf test covers all four bits, and each inner block re-reads only what its own mask
        // needs.
        if ((dirtyFlag and 0xfL) != 0L) {
            if ((dirtyFlag and 0xdL) != 0L) {
                // Runs for 0x1, 0x4 or 0x8, so both a new model and a change of this field refresh
                // the content description. updateRegistration ties local id 0 to the current
                // field, and its later changes reach onFieldChange as id 0.
                val accessibilityState: NonNullObservableField<String>? = departureViewModel?.accessibilityLabelState
                updateRegistration(0, accessibilityState)

                accessiblity = if (accessibilityState != null) accessibilityState.get() else null
            }

            // Mask 0xc covers a new model (0x4) or a full invalidate (0x8). These plain properties
            // are not observed, so they refresh only then.
            val elementFlags: Long = dirtyFlag and 0xcL
            if (elementFlags != 0L) {
                // Each property falls back to false, null or 0 when there is no view model, and
                // the visibility choices below then follow those defaults.
                val arrival: Boolean = if (departureViewModel != null) departureViewModel.arrival else false
                delayTextValue = if (departureViewModel != null) departureViewModel.delayText else null
                val trackChanged: Boolean? = if (departureViewModel != null) departureViewModel.trackChanged else null
                val hasElevator: Boolean = if (departureViewModel != null) departureViewModel.hasElevator else false
                currentTime2 = if (departureViewModel != null) departureViewModel.dateTimeText else null
                val dateChanged: Boolean = if (departureViewModel != null) departureViewModel.dateChanged else false
                realtimeIconRes = if (departureViewModel != null) departureViewModel.realtimeIconRes else 0
                currentState = if (departureViewModel != null) departureViewModel.timeText else null
                realtime2 = if (departureViewModel != null) departureViewModel.element?.track else null
                val cancelled: Boolean = if (departureViewModel != null) departureViewModel.cancelled else false
                realtimeTime = if (departureViewModel != null) departureViewModel.realtimeOrTrack else null
                val original: Boolean = if (departureViewModel != null) departureViewModel.original else false
                val element: DepartureElement? = if (departureViewModel != null) departureViewModel.element else null
                val hasMessages: Boolean = if (departureViewModel != null) departureViewModel.hasMessages else false
                val hasDirection: Boolean = if (departureViewModel != null) departureViewModel.hasDirection else false
                val lowFloor: Boolean = if (departureViewModel != null) departureViewModel.lowFloor else false

                if (elementFlags != 0L) {
                    dirtyFlag = if (arrival) dirtyFlag or 0x80000000L else dirtyFlag or 0x40000000L
                }
                if ((dirtyFlag and 0xcL) != 0L) {
                    dirtyFlag = if (hasElevator) dirtyFlag or 0x200 else dirtyFlag or 0x100
                }
                if ((dirtyFlag and 0xcL) != 0L) {
                    dirtyFlag = if (dateChanged) dirtyFlag or 0x800000 else dirtyFlag or 0x400000
                }
                if ((dirtyFlag and 0xcL) != 0L) {
                    dirtyFlag = if (cancelled) dirtyFlag or 0x8080 else dirtyFlag or 0x4040
                }
                if ((dirtyFlag and 0xcL) != 0L) {
                    dirtyFlag = if (original) dirtyFlag or 0x80000 else dirtyFlag or 0x40000
                }
                if ((dirtyFlag and 0xcL) != 0L) {
                    dirtyFlag = if (hasMessages) dirtyFlag or 0x20 else dirtyFlag or 0x10
                }
                if ((dirtyFlag and 0xcL) != 0L) {
                    dirtyFlag = if (hasDirection) dirtyFlag or 0x20000 else dirtyFlag or 0x10000
                }
                if ((dirtyFlag and 0xcL) != 0L) {
                    dirtyFlag = if (lowFloor) dirtyFlag or 0x2000 else dirtyFlag or 0x1000
                }
                // Loads the drawable through the chevron's own context: ic_arrival for arrivals,
                // ic_delay otherwise.
                if (arrival) {
                    statusIconDrawable = ContextDrawables.getDrawable(chevron.context, R.drawable.ic_arrival)
                } else {
                    statusIconDrawable = ContextDrawables.getDrawable(chevron.context, R.drawable.ic_delay)
                }

                // safeUnbox turns a null trackChanged into false, so an unknown track change is
                // shown as unchanged.
                trackChangedBoolean = ViewDataBinding.safeUnbox(trackChanged)
                bellIconVisibility = if (hasElevator) View.VISIBLE else View.GONE
                delayTextVisibility = if (dateChanged) View.VISIBLE else View.GONE
                // A realtimeIconRes of 0 sets bell to GONE, although setImageResourceFromId still
                // receives the 0.
                val hasNo: Boolean = realtimeIconRes == 0
                statusIconVisibility = if (cancelled) View.VISIBLE else View.GONE
                departureTimeVisibility = if (cancelled) View.GONE else View.VISIBLE
                // isEmpty is true for both null and zero length, so a missing realtimeOrTrack
                // leaves status GONE.
                val noRealtime: Boolean = TextUtils.isEmpty(realtimeTime)
                secondDividerVisibility = if (original) View.GONE else View.VISIBLE
                val hasElement: Boolean = element != null
                arrowIconVisibility = if (hasMessages) View.VISIBLE else View.GONE
                leftLayoutVisibility = if (hasDirection) View.VISIBLE else View.GONE
                lowFloorVisibility = if (lowFloor) View.VISIBLE else View.GONE

                if ((dirtyFlag and 0xcL) != 0L) {
                    dirtyFlag = if (trackChangedBoolean) dirtyFlag or 0x2000800 else dirtyFlag or 0x1000400
                }
                if ((dirtyFlag and 0xcL) != 0L) {
                    dirtyFlag = if (hasNo) dirtyFlag or 0x200000 else dirtyFlag or 0x100000
                }
                if ((dirtyFlag and 0xcL) != 0L) {
                    dirtyFlag = if (noRealtime) dirtyFlag or 0x20000000 else dirtyFlag or 0x10000000
                }
                if ((dirtyFlag and 0xcL) != 0L) {
                    dirtyFlag = if (hasElement) dirtyFlag or 0x8000000 else dirtyFlag or 0x4000000
                }

                // Without an element, transportIcon stays null and safeUnbox turns it into 0. The
                // title then gets a null background, colour 0 and null text.
                var transportIcon: Int? = null
                if (element != null) {
                    transportIcon = element.transportIcon
                    transportNameDrawable = element.transportNameBackground
                    transportNameColor = element.transportNameColor
                    transportName = element.transportName
                }
                // Example: trackChanged true gives cityHighlightColor and icon VISIBLE. False or
                // null gives primaryColorDark and icon GONE. setBoldText receives the same flag.
                delayTextColor = if (trackChangedBoolean) ViewDataBinding.getColorFromResource(platformText, R.color.cityHighlightColor) else ViewDataBinding.getColorFromResource(platformText, R.color.primaryColorDark)

                lineImageVisibility = if (trackChangedBoolean) View.VISIBLE else View.GONE
                platformIconVisibility = if (hasNo) View.GONE else View.VISIBLE
                notesTextVisibility = if (noRealtime) View.GONE else View.VISIBLE
                headerLayoutVisibility = if (hasElement) View.VISIBLE else View.GONE
                transportTextIcon = ViewDataBinding.safeUnbox(transportIcon)
            }

            // Mask 0xe covers a new model (0x4) or an extraText change (0x2), registered at local
            // id 1. A null field leaves currentDate null, and delay then receives null text.
            if ((dirtyFlag and 0xeL) != 0L) {
                val accesibilityObservable: NonNullObservableField<String>? = departureViewModel?.extraText
                updateRegistration(1, accesibilityObservable)
                if (accesibilityObservable != null) {
                    currentDate = accesibilityObservable.get()
                }
            }
        }
        // Worked case: cancelled true with realtimeIconRes 0 gives arrow VISIBLE, delay GONE and
        // bell GONE. With cancelled false, arrow and delay swap.
        if ((dirtyFlag and 0xcL) != 0L) {
            arrow.setVisibility(statusIconVisibility)
            cardContent.setVisibility(headerLayoutVisibility)
            delay.setVisibility(departureTimeVisibility)
            TextBindingAdapters.setText(departureTime, currentTime2)
            departureTime.setVisibility(delayTextVisibility)
            setImageResourceFromId(bell, realtimeIconRes)
            bell.setVisibility(platformIconVisibility)
            TextBindingAdapters.setText(line, delayTextValue)
            TextBindingAdapters.setText(lineNotes, realtime2)
            chevron.setImageDrawable(statusIconDrawable)
            platformIcon.setVisibility(bellIconVisibility)
            starred.setVisibility(lowFloorVisibility)
            platformView.setVisibility(secondDividerVisibility)
            TextBindingAdapters.setText(lineType, currentState)
            TextBindingAdapters.setText(platformText, realtimeTime)
            platformText.setTextColor(delayTextColor)
            setBoldText(platformText, trackChangedBoolean)
            icon.setVisibility(lineImageVisibility)
            status.setVisibility(notesTextVisibility)
            stopIcon.setVisibility(arrowIconVisibility)
            setImageResourceFromId(statusIcon, transportTextIcon)
            title.setBackground(transportNameDrawable)
            TextBindingAdapters.setText(title, transportName)
            title.setTextColor(transportNameColor)
            leftContainer.setVisibility(leftLayoutVisibility)
        }

        // Mask 0xd means an accessibilityLabelState change (0x1) updates only this description and
        // touches no other view.
        if ((dirtyFlag and 0xdL) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                cardContent.setContentDescription(accessiblity)
            }
        }
        // Only invalidateAll sets 0x8, so the listener is attached on the first pass and not on
        // each model change.
        if ((dirtyFlag and 0x8L) != 0L) {
            cardContent.setOnClickListener(clickListener)
        }
        if ((dirtyFlag and 0xeL) != 0L) {
            TextBindingAdapters.setText(delay, currentDate)
        }
    }

    /**
     * Returns true while any bit is set, including the 0x8 the constructor leaves until the first
     * pass.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }


    /**
     * Replaces the bits rather than adding to them. 0x8 alone hits every mask in executeBindings,
     * so a full pass follows.
     */
    override fun invalidateAll(): Unit {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * localFieldId is the id given to updateRegistration: 0 for accessibilityLabelState and 1 for
     * extraText. Any other id reports no change.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, changeType: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelCurrentOrEmptyState(obj as NonNullObservableField<String>, changeType)
            1 -> return onChangeViewModelExtraTextState(obj as NonNullObservableField<String>, changeType)
        }
        return false
    }
    private fun onChangeViewModelCurrentOrEmptyState(viewModelCurrentOrEmptyState: NonNullObservableField<String>, fieldId: Int): Boolean {
        // Only a change id of 0 marks the card dirty. Other ids return false and set no bit.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelExtraTextState(viewModelExtraTextState: NonNullObservableField<String>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2
            }
            return true
        }
        return false
    }
    /**
     * Variable id 6 is the only one handled. A value of the wrong type fails the cast, and any
     * other id returns false.
     */
    override fun setVariable(fieldId: Int, value: Any?): Boolean {
        when (fieldId) {
            6 -> setViewModel(value as DepartureViewModel?)
            else -> return false
        }
        return true
    }
    /**
     * Sets 0x4 under the lock before requestRebind, so the scheduled pass sees the new model. The
     * new model's observed fields are registered only during that pass.
     */
    override fun setViewModel(variable: DepartureViewModel?) {
        mViewModel = variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4
        }
        notifyPropertyChanged(6)
        requestRebind()
    }

}
