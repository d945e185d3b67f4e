/*
 * Keeps the timetable options views in step with a TimetableViewModel2 in both directions.
 * Observable fields on the view model are read into switches, chips, sliders and labels, and
 * change listeners are attached to those views so that user edits flow back. All state lives in
 * one Long of dirty bits: onFieldChange sets bit n for the field registered under local id n
 * (0..20), setViewModel sets 0x200000 and invalidateAll sets 0x400000. executeBindings takes and
 * clears those bits under the lock, re-reads only the fields they select, then writes the matching
 * views.
 */
package app.databinding

import androidx.databinding.adapters.CompoundButtonBindingAdapter
import adapters.TextBindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ViewDataBinding
import callback.ClickHandler
import callback.ClickListener
import ch.mnc.zvv.oneapp.business.common.FakeActionBar
import ch.mnc.zvv.oneapp.business.timetable.TimetableOptions
import ch.mnc.zvv.oneapp.business.timetable.TimetableViewModel2
import ch.mnc.zvv.oneapp.extensions.SliderValueChangeListener
import ch.mnc.zvv.oneapp.models.UserMode
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.slider.Slider
import app.databinding.CheckedChangeListener2
import app.databinding.FilterCheckListener
import app.databinding.CheckedChangeListener
import app.databinding.SettingsChangeListener

/**
 * Binds the timetable options screen to a TimetableViewModel2. Each bindings slot 1..20 is a bound
 * view and 21..28 are id-only views; the slot numbers must match the order the base class expects.
 */
class TimetableOptionsBinding private constructor(
    view: View,
    bindings: Array<Any?>
) : TimetableFilterBindingBase(
    null,
    view,
    bindings[4] as SwitchCompat,
    bindings[3] as SwitchCompat,
    bindings[8] as Chip,
    bindings[15] as TextView,
    bindings[17] as TextView,
    bindings[16] as Slider,
    bindings[6] as Chip,
    bindings[5] as Chip,
    bindings[7] as Chip,
    bindings[2] as SwitchCompat,
    bindings[20] as Button,
    bindings[13] as Chip,
    bindings[11] as Chip,
    bindings[14] as Chip,
    bindings[12] as Chip,
    bindings[9] as Chip,
    bindings[10] as Chip,
    bindings[1] as SwitchCompat,
    bindings[18] as Slider,
    bindings[19] as TextView
), ClickHandler {

    /**
     * mapBindings walks the view tree into a 29-entry array, so slots 0..28 always exist.
     * viewsWithIds supplies the ids of the views that land in slots 21 through 28. The primary
     * constructor then casts each slot to a fixed type, so a layout whose views differ in type
     * fails here with a ClassCastException.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 29, null, viewsWithIds))

    /**
     * Each two-way listener is built from this binding and an index from 0 to 3. The same index
     * repeats across the four listener classes. None is attached to a view until a full-refresh
     * pass of executeBindings runs.
     */
    val accessibilityContrastAttrChanged = CheckedChangeListener2(this, 1)
    val baimAttrChanged = FilterCheckListener(this, 2)
    val cheapestAttrChanged = CheckedChangeListener(this, 2)
    val minimumTransferTimeAttrChanged = SettingsChangeListener(this, 2)
    val firstAttrChanged = CheckedChangeListener2(this, 2)
    val mobilityWithoutAttrChanged = FilterCheckListener(this, 3)
    val noChangeAttrChanged = CheckedChangeListener(this, 3)
    val priceAttrChanged = SettingsChangeListener(this, 3)
    val boatAttrChanged = CheckedChangeListener2(this, 3)
    val busAttrChanged = FilterCheckListener(this, 0)
    val mountainAttrChanged = CheckedChangeListener(this, 0)
    val nightAttrChanged = SettingsChangeListener(this, 0)
    val trainAttrChanged = CheckedChangeListener2(this, 0)
    val cableAttrChanged = FilterCheckListener(this, 1)
    val viaAttrChanged = CheckedChangeListener(this, 1)
    val walkAttrChanged = SettingsChangeListener(this, 1)
    /**
     * Bits 0..20 follow the observable fields by local id, 0x200000 marks a new view model and
     * 0x400000 a full refresh. The value starts with every bit set, but init ends with
     * invalidateAll, which replaces it with 0x400000. Every access in the methods below happens
     * inside synchronized(this).
     */
    var dirtyFlags = -1L
    /**
     * Assigned in init before invalidateAll, so it already exists when executeBindings sets it as
     * submitButton's click listener.
     */
    val resetClickCallback: ClickListener

    init {
        // Views with ids but without bindings; the casts only check their types.
        bindings[24] as ChipGroup
        bindings[26] as ChipGroup
        // The nullable cast lets this slot be empty without failing, unlike the other id-only
        // slots.
        bindings[21] as FakeActionBar?
        bindings[23] as TextView
        bindings[28] as Button
        bindings[22] as TextView
        bindings[25] as TextView
        bindings[27] as TextView
        (bindings[0] as CoordinatorLayout).tag = null
        nowSwitch.tag = null
        arrivalSwitch.tag = null
        anyChip.tag = null
        titleText.tag = null
        subtitleText.tag = null
        durationSlider.tag = null
        chipFirst.tag = null
        chipSecond.tag = null
        chipThird.tag = null
        walkSwitch.tag = null
        submitButton.tag = null
        chipFour.tag = null
        chipFilterTrain.tag = null
        chipFilterBus.tag = null
        chipFilterTram.tag = null
        chipFilterBoat.tag = null
        chipFilterCable.tag = null
        transferSwitch.tag = null
        walkSlider.tag = null
        walkLabel.tag = null
        setRootTag(view)
        // Created with this binding and 1. It must be set before the invalidateAll call below,
        // which requests the first pass.
        resetClickCallback = ClickListener(this, 1)
        // Runs last, so the first pass sees every view and the click callback in place. Its
        // 0x400000 bit makes that pass read every field and attach all listeners.
        invalidateAll()
    }

    /**
     * Ignores the index and the view it was called with. It resets the options by applying a new
     * default TimetableOptions to the view model.
     */
    override fun onClick(index: Int, view: View?) {
        val viewModel = this.viewModel
        // With no view model set, the call does nothing.
        if (viewModel != null) {
            viewModel.applyOptions(TimetableOptions())
        }
    }

    override fun executeBindings() {
        // Taking the bits and zeroing them is one locked step. A field that changes while this
        // pass runs therefore sets a fresh bit for the next pass instead of being lost.
        var flags: Long = synchronized(this) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }
        // Read once into a local. When it is null, every field read below yields null and the
        // locals keep their defaults (false, 0, 0.0f or null), which are then written to the
        // views.
        val viewModel = this.viewModel
        var walkFromLastStopLabel: String? = null
        var optionsCable = false
        var walkToFirstStopLabel: String? = null
        var minimumTransferTime = 0.0f
        var optionsCheapest = false
        var optionsTransportMountain = false
        var optionsTransportTrain = false
        var optionsVia = false
        var optionsFirst = false
        var transferTimeSlider: String? = null
        var optionsNoChange = false
        var transferTimeVisibility = 0
        var walkToFirstAndFromLastStop = 0.0f
        var optionsMobilityWithout = false
        var optionsPrice = false
        var optionsTransportBus = false
        var optionsBaim = false
        var optionsAccessibilityContrast = false
        var optionsTransportBoat = false
        var priceVisibility = 0
        var optionsTransportNight = false
        var transferTimeLabel: String? = null
        // 0x7fffff covers bits 0..22. Every read mask below is the field's own bit plus 0x600000,
        // so a new view model or a full refresh re-reads all fields. Example: only optionsVia
        // changed, so flags = 0x80 and only the 0x600080 block runs, updating transferSwitch
        // alone.
        if ((flags and 0x7fffffL) != 0L) {
            if ((flags and 0x600001L) != 0L) {
                val field = viewModel?.walkFromLastStopLabel
                // updateRegistration ties local id 0 to the current field, so later changes reach
                // onFieldChange with localFieldId 0. A null field drops the earlier registration.
                // Ids 1 to 20 below follow the same pattern, each matching its bit in
                // onFieldChange.
                updateRegistration(0, field)
                walkFromLastStopLabel = field?.get()
            }
            if ((flags and 0x600002L) != 0L) {
                val field = viewModel?.optionsCable
                updateRegistration(1, field)
                optionsCable = field?.get() ?: false
            }
            if ((flags and 0x600004L) != 0L) {
                val field = viewModel?.walkToFirstStopLabel
                updateRegistration(2, field)
                walkToFirstStopLabel = field?.get()
            }
            if ((flags and 0x600008L) != 0L) {
                val field = viewModel?.minimumTransferTime
                updateRegistration(3, field)
                minimumTransferTime = field?.get() ?: 0.0f
            }
            if ((flags and 0x600010L) != 0L) {
                val field = viewModel?.optionsCheapest
                updateRegistration(4, field)
                optionsCheapest = field?.get() ?: false
            }
            if ((flags and 0x600020L) != 0L) {
                val field = viewModel?.optionsTransportMountain
                updateRegistration(5, field)
                optionsTransportMountain = field?.get() ?: false
            }
            if ((flags and 0x600040L) != 0L) {
                val field = viewModel?.optionsTransportTrain
                updateRegistration(6, field)
                optionsTransportTrain = field?.get() ?: false
            }
            if ((flags and 0x600080L) != 0L) {
                val field = viewModel?.optionsVia
                updateRegistration(7, field)
                optionsVia = field?.get() ?: false
            }
            if ((flags and 0x600100L) != 0L) {
                val field = viewModel?.optionsFirst
                updateRegistration(8, field)
                optionsFirst = field?.get() ?: false
            }
            if ((flags and 0x600200L) != 0L) {
                val field = viewModel?.transferTimeSlider
                updateRegistration(9, field)
                transferTimeSlider = field?.get()
            }
            // One bit drives two results: the checked state of chipThird and the visibility of the
            // transfer-time views.
            val noChangeFlag = flags and 0x600400L
            if (noChangeFlag != 0L) {
                val field = viewModel?.optionsNoChange
                updateRegistration(10, field)
                optionsNoChange = field?.get() ?: false
                // Example: optionsNoChange true gives View.GONE, which hides titleText,
                // subtitleText and durationSlider further down. False, including the null default,
                // shows them.
                transferTimeVisibility = if (optionsNoChange) View.GONE else View.VISIBLE
                if (noChangeFlag != 0L) {
                    flags = flags or if (optionsNoChange) 0x4000000L else 0x2000000L
                }
            }
            if ((flags and 0x600800L) != 0L) {
                val field = viewModel?.walkToFirstAndFromLastStop
                updateRegistration(11, field)
                // If the field is null, the local keeps 0.0f, so walkSlider is set to 0.0f.
                if (field != null) {
                    walkToFirstAndFromLastStop = field.get()
                }
            }
            if ((flags and 0x601000L) != 0L) {
                val field = viewModel?.optionsMobilityWithout
                updateRegistration(12, field)
                optionsMobilityWithout = field?.get() ?: false
            }
            if ((flags and 0x602000L) != 0L) {
                val field = viewModel?.optionsPrice
                updateRegistration(13, field)
                optionsPrice = field?.get() ?: false
            }
            if ((flags and 0x604000L) != 0L) {
                val field = viewModel?.optionsTransportBus
                updateRegistration(14, field)
                optionsTransportBus = field?.get() ?: false
            }
            if ((flags and 0x608000L) != 0L) {
                val field = viewModel?.optionsBaim
                updateRegistration(15, field)
                optionsBaim = field?.get() ?: false
            }
            if ((flags and 0x610000L) != 0L) {
                val field = viewModel?.optionsAccessibilityContrast
                updateRegistration(16, field)
                optionsAccessibilityContrast = field?.get() ?: false
            }
            if ((flags and 0x620000L) != 0L) {
                val field = viewModel?.optionsTransportBoat
                updateRegistration(17, field)
                optionsTransportBoat = field?.get() ?: false
            }
            val userModeFlag = flags and 0x640000L
            if (userModeFlag != 0L) {
                val field = viewModel?.observableMap
                updateRegistration(18, field)
                // A null view model or a null value counts as not anonymous. In that case
                // priceVisibility stays View.VISIBLE and walkSwitch is shown.
                val anonymous = field?.get() == UserMode.ANONYMOUS
                if (userModeFlag != 0L) {
                    flags = flags or if (anonymous) 0x1000000L else 0x800000L
                }
                priceVisibility = if (anonymous) View.GONE else View.VISIBLE
            }
            if ((flags and 0x680000L) != 0L) {
                val field = viewModel?.optionsTransportNight
                updateRegistration(19, field)
                optionsTransportNight = field?.get() ?: false
            }
            // Bit 0x100000 belongs to local id 20, the highest field id. Its mask therefore
            // reaches into the 0x600000 range.
            if ((flags and 0x700000L) != 0L) {
                val field = viewModel?.transferTimeLabel
                updateRegistration(20, field)
                transferTimeLabel = field?.get()
            }
        }
        // From here on, views are only written. Each write mask equals the read mask of its field
        // above, so a view is never given a default left over from a skipped read.
        if ((flags and 0x610000L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(nowSwitch, optionsAccessibilityContrast)
        }
        // Listeners are attached only when the 0x400000 bit set by invalidateAll is present, not
        // on a view-model change. Compound buttons get a null plain change listener plus the
        // two-way listener. The sliders get the listener wrapped in SliderValueChangeListener
        // through addOnChangeListener.
        if ((flags and 0x400000L) != 0L) {
            CompoundButtonBindingAdapter.setListeners(nowSwitch, null, accessibilityContrastAttrChanged)
            CompoundButtonBindingAdapter.setListeners(arrivalSwitch, null, baimAttrChanged)
            CompoundButtonBindingAdapter.setListeners(anyChip, null, cheapestAttrChanged)
            durationSlider.addOnChangeListener(SliderValueChangeListener(minimumTransferTimeAttrChanged))
            CompoundButtonBindingAdapter.setListeners(chipFirst, null, firstAttrChanged)
            CompoundButtonBindingAdapter.setListeners(chipSecond, null, mobilityWithoutAttrChanged)
            CompoundButtonBindingAdapter.setListeners(chipThird, null, noChangeAttrChanged)
            CompoundButtonBindingAdapter.setListeners(walkSwitch, null, priceAttrChanged)
            // The reset callback is attached here, in the same full-refresh block as the change
            // listeners.
            submitButton.setOnClickListener(resetClickCallback)
            CompoundButtonBindingAdapter.setListeners(chipFour, null, boatAttrChanged)
            CompoundButtonBindingAdapter.setListeners(chipFilterTrain, null, busAttrChanged)
            CompoundButtonBindingAdapter.setListeners(chipFilterBus, null, mountainAttrChanged)
            CompoundButtonBindingAdapter.setListeners(chipFilterTram, null, nightAttrChanged)
            CompoundButtonBindingAdapter.setListeners(chipFilterBoat, null, trainAttrChanged)
            CompoundButtonBindingAdapter.setListeners(chipFilterCable, null, cableAttrChanged)
            CompoundButtonBindingAdapter.setListeners(transferSwitch, null, viaAttrChanged)
            walkSlider.addOnChangeListener(SliderValueChangeListener(walkAttrChanged))
        }
        if ((flags and 0x608000L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(arrivalSwitch, optionsBaim)
        }
        if ((flags and 0x600010L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(anyChip, optionsCheapest)
        }
        // All four views depend only on optionsNoChange. Example: with optionsNoChange true,
        // titleText, subtitleText and durationSlider become GONE and chipThird is checked.
        if ((flags and 0x600400L) != 0L) {
            titleText.visibility = transferTimeVisibility
            subtitleText.visibility = transferTimeVisibility
            durationSlider.visibility = transferTimeVisibility
            CompoundButtonBindingAdapter.setChecked(chipThird, optionsNoChange)
        }
        // The label is written whenever bit 0x100000 or a refresh bit is set, even if it is null.
        if ((flags and 0x700000L) != 0L) {
            TextBindingAdapters.setText(subtitleText, transferTimeLabel)
        }
        // contentDescription is written only when getBuildSdkInt reports at least 4.
        if ((flags and 0x600200L) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            durationSlider.contentDescription = transferTimeSlider
        }
        if ((flags and 0x600008L) != 0L) {
            // With no view model, this sets the slider to 0.0f.
            durationSlider.value = minimumTransferTime
        }
        if ((flags and 0x600100L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(chipFirst, optionsFirst)
        }
        if ((flags and 0x601000L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(chipSecond, optionsMobilityWithout)
        }
        if ((flags and 0x602000L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(walkSwitch, optionsPrice)
        }
        // walkSwitch takes its checked state from optionsPrice and its visibility from the user
        // mode. These are separate bits, so a change in either one updates only its own property.
        if ((flags and 0x640000L) != 0L) {
            walkSwitch.visibility = priceVisibility
        }
        if ((flags and 0x620000L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(chipFour, optionsTransportBoat)
        }
        if ((flags and 0x604000L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(chipFilterTrain, optionsTransportBus)
        }
        if ((flags and 0x600020L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(chipFilterBus, optionsTransportMountain)
        }
        if ((flags and 0x680000L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(chipFilterTram, optionsTransportNight)
        }
        if ((flags and 0x600040L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(chipFilterBoat, optionsTransportTrain)
        }
        if ((flags and 0x600002L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(chipFilterCable, optionsCable)
        }
        if ((flags and 0x600080L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(transferSwitch, optionsVia)
        }
        // Uses the same SDK check as durationSlider before setting contentDescription.
        if ((flags and 0x600001L) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            walkSlider.contentDescription = walkFromLastStopLabel
        }
        if ((flags and 0x600800L) != 0L) {
            // walkSlider.value comes from the float field with local id 11, independent of its
            // content description.
            walkSlider.value = walkToFirstAndFromLastStop
        }
        if ((flags and 0x600004L) != 0L) {
            // Text for walkLabel comes from walkToFirstStopLabel and can be null when no view
            // model is set.
            TextBindingAdapters.setText(walkLabel, walkToFirstStopLabel)
        }
    }

    /**
     * Returns true while any dirty bit is set, including the 0x400000 left by init. It reads the
     * bits under the same lock that executeBindings uses to clear them.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Replaces, rather than adds to, the pending bits with 0x400000. That single bit passes every
     * read mask in executeBindings, so all fields are re-read and the listeners are attached.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x400000L
        }
        requestRebind()
    }

    /**
     * Turns a change on the observable registered under localFieldId (0..20) into dirty bit 1 shl
     * localFieldId. Only fieldId 0 marks the bit and returns true. Any other fieldId, or an
     * unknown local id, returns false. Example: local id 13 with fieldId 0 sets 0x2000, which
     * selects optionsPrice and walkSwitch.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                // The cast checks only that the observable has the type expected for this id. A
                // null observable passes it.
                observable as ObservableField<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x1L
                        return true
                    }
                }
            }
            1 -> {
                observable as ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x2L
                        return true
                    }
                }
            }
            2 -> {
                observable as ObservableField<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x4L
                        return true
                    }
                }
            }
            3 -> {
                observable as ObservableFloat?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x8L
                        return true
                    }
                }
            }
            4 -> {
                observable as ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x10L
                        return true
                    }
                }
            }
            5 -> {
                observable as ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x20L
                        return true
                    }
                }
            }
            6 -> {
                observable as ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x40L
                        return true
                    }
                }
            }
            7 -> {
                observable as ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x80L
                        return true
                    }
                }
            }
            8 -> {
                observable as ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x100L
                        return true
                    }
                }
            }
            9 -> {
                observable as ObservableField<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x200L
                        return true
                    }
                }
            }
            10 -> {
                observable as ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x400L
                        return true
                    }
                }
            }
            11 -> {
                observable as ObservableFloat?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x800L
                        return true
                    }
                }
            }
            12 -> {
                observable as ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x1000L
                        return true
                    }
                }
            }
            13 -> {
                observable as ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x2000L
                        return true
                    }
                }
            }
            14 -> {
                observable as ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x4000L
                        return true
                    }
                }
            }
            15 -> {
                observable as ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x8000L
                        return true
                    }
                }
            }
            16 -> {
                observable as ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x10000L
                        return true
                    }
                }
            }
            17 -> {
                observable as ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x20000L
                        return true
                    }
                }
            }
            18 -> {
                observable as ObservableField<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x40000L
                        return true
                    }
                }
            }
            19 -> {
                observable as ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x80000L
                        return true
                    }
                }
            }
            20 -> {
                observable as ObservableField<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x100000L
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Only variable id 6, the view model, is handled. Any other id returns false to signal that it
     * was not used. A value that is not a TimetableViewModel2 fails the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (6 == variableId) {
            setViewModel(variable as TimetableViewModel2?)
            return true
        }
        return false
    }

    /**
     * Stores the view model and sets 0x200000, so the next pass re-reads and re-registers every
     * field from it. It then notifies observers of variable 6 and schedules that pass. Listeners
     * are not re-attached, because that needs the 0x400000 bit.
     */
    override fun setViewModel(viewModel: TimetableViewModel2?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x200000L
        }
        notifyPropertyChanged(6)
        requestRebind()
    }

    /**
     * Shared by every instance. It maps view ids to array slots 21..28 for mapBindings. These are
     * the views that init casts only to check their type.
     */
    companion object {
        @JvmField
        val viewsWithIds = SparseIntArray()

        init {
            viewsWithIds.put(2131362410, 21)
            viewsWithIds.put(2131362828, 22)
            viewsWithIds.put(2131362814, 23)
            viewsWithIds.put(2131362166, 24)
            viewsWithIds.put(2131362834, 25)
            viewsWithIds.put(2131362167, 26)
            viewsWithIds.put(2131362843, 27)
            viewsWithIds.put(2131362819, 28)
        }
    }
}
