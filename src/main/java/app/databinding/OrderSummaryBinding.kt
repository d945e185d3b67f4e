/*
 * Binds an AboOffersViewModel to an offer summary: valid-from text, traveller name and birthdate,
 * class and duration choices, the action button's enabled state, an icon driven by zonesLiveData,
 * and a list of description lines. Eight LiveData fields are observed as local fields 0 to 7, and
 * each maps to dirty bit 1 << n; the view model itself uses bit 0x100 and invalidateAll uses
 * 0x200. executeBindings reads and clears the flags under the lock, recomputes each value whose
 * mask is hit while re-registering the matching LiveData, and then writes only the views under
 * those same masks. Every mask includes 0x300, so a new view model or a full rebind refreshes all
 * of them.
 */
package app.databinding

import android.content.res.Resources
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ViewDataBinding
import ch.mnc.zvv.oneapp.business.abos.AboOffersViewModel
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.extensions.EventBusRegistry
import ch.mnc.zvv.oneapp.extensions.setTopMargin
import ch.mnc.zvv.oneapp.extensions.bindObservableList
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.PeriodSegment
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import app.context.AppUtils
import app.input.ContextDrawables
import adapters.TextBindingAdapters
import app.bindingadapters.SelectionBindingAdapters

class OrderSummaryBinding private constructor(
    root: View,
    bindings: Array<Any?>
) : AboBinding(
    null,
    root,
    bindings[6] as TextView,
    bindings[12] as RadioGroup,
    bindings[11] as TextView,
    bindings[15] as Button,
    bindings[13] as RadioButton,
    bindings[2] as AppCompatImageView,
    bindings[9] as RadioButton,
    bindings[8] as RadioGroup,
    bindings[10] as RadioButton,
    bindings[7] as TextView,
    bindings[14] as RadioButton,
    bindings[3] as TextView,
    bindings[5] as AppCompatImageButton,
    bindings[4] as TextView
) {
    /**
     * Holds bits 0x1 to 0x80 for the LiveData fields, 0x100 for the view model and 0x200 for a
     * full rebind; the initial -1 is overwritten by the invalidateAll call in init.
     */
    var dirtyFlags: Long = -1L
    val contentLayout: LinearLayout

    /**
     * mapBindings collects 22 slots: 0 and 1 are cast in init, 2 to 15 go to the super
     * constructor, and 16 to 21 come from sViewsWithIds.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 22, null, sViewsWithIds))

    init {
        titleText.tag = null
        optionGroup.tag = null
        optionLabel.tag = null
        actionButton.tag = null
        optionButton1.tag = null
        (bindings[0] as CoordinatorLayout).tag = null
        contentLayout = bindings[1] as LinearLayout
        contentLayout.tag = null
        iconImage.tag = null
        optionButton2.tag = null
        secondOptionGroup.tag = null
        secondOptionButton1.tag = null
        footerText.tag = null
        secondOptionButton2.tag = null
        labelText.tag = null
        closeButton.tag = null
        valueText.tag = null
        setRootTag(root)
        // Sets 0x200 so that the first executeBindings fills every view.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 512L
        }
        requestRebind()
    }

    /**
     * Local field ids are the ones passed to updateLiveDataRegistration in executeBindings, and
     * only fieldId 0 is accepted. For example, a new klassLiveData value arrives as localFieldId 1
     * and sets 0x2. Any other combination returns false and marks nothing.
     */
    override fun onFieldChange(localFieldId: Int, 变量: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x1L
                    }
                    return true
                }
            }
            1 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x2L
                    }
                    return true
                }
            }
            2 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x4L
                    }
                    return true
                }
            }
            3 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x8L
                    }
                    return true
                }
            }
            4 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x10L
                    }
                    return true
                }
            }
            5 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x20L
                    }
                    return true
                }
            }
            6 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x40L
                    }
                    return true
                }
            }
            7 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x80L
                    }
                    return true
                }
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, 变量: Any?): Boolean  {
        var variableSet = true
        when (variableId) {
            6 -> {
                setViewModel(变量 as AboOffersViewModel?)
            }
            else -> {
                variableSet = false
            }
        }
        return variableSet
    }

    /**
     * Sets 0x100, which every mask in executeBindings includes, so the next pass re-reads and
     * re-registers all eight LiveData fields.
     */
    override fun setViewModel(ViewModel: AboOffersViewModel?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x100L
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirty: Long = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0L
            flags
        }
        val viewModel = mViewModel
        // A default here reaches a view only if its compute block ran, because each view update
        // below uses the same mask as the block that fills its value.
        var topMargin = 0.0f
        var firstSegmentSelected = false
        var firstClassSelected = false
        var secondClassSelected = false
        var secondSegmentSelected = false
        var actionEnabled = false
        var items: MyObservableArrayList<*>? = null
        var notRenewVisibility = 0
        var birthdateText: String? = null
        var fullname: String? = null
        var validFromText: String? = null
        var multipleKlassesVisibility = 0
        var multipleDurationUnitsVisibility = 0
        var zonesVisibility = 0
        // 0x3ff covers all ten dirty bits used here, so any pending change enters the compute
        // section.
        if ((dirty and 0x3ffL) != 0L) {
            val durationUnitsMask = dirty and 0x301L
            if (durationUnitsMask != 0L) {
                val multipleDurationUnits = viewModel?.multipleDurationUnitsLiveData
                // Registering under local id 0 routes later changes of this LiveData to case 0 of
                // onFieldChange. With a null view model, null is passed and the visibility falls
                // back to GONE.
                updateLiveDataRegistration(0, multipleDurationUnits)
                val hasMultipleDurationUnits = ViewDataBinding.safeUnbox(multipleDurationUnits?.value)
                if (durationUnitsMask != 0L) {
                    dirty = dirty or (if (hasMultipleDurationUnits) 655360L else 327680L)
                }
                multipleDurationUnitsVisibility = if (hasMultipleDurationUnits) View.VISIBLE else View.GONE
                val resources: Resources = optionGroup.resources
                // Picks one of two dimension resources for the option group's top margin,
                // depending on hasMultipleDurationUnits.
                topMargin = resources.getDimension(if (hasMultipleDurationUnits) 2131165279 else 2131165277)
            }
            if ((dirty and 0x302L) != 0L) {
                val klassLiveData = viewModel?.klassLiveData
                updateLiveDataRegistration(1, klassLiveData)
                val selectedClass: ProductOptionsClass? = klassLiveData?.value
                firstClassSelected = selectedClass == ProductOptionsClass.Class1
                // A null class value leaves both class buttons unselected.
                secondClassSelected = selectedClass == ProductOptionsClass.Class2
            }
            if ((dirty and 0x304L) != 0L) {
                val durationSegmentsLiveData = viewModel?.durationSegmentsLiveData
                val segments = viewModel?.durationSegments
                updateLiveDataRegistration(2, durationSegmentsLiveData)
                val selectedSegment: PeriodSegment? = durationSegmentsLiveData?.value
                var secondSegment: PeriodSegment? = null
                var firstSegment: PeriodSegment? = null
                if (segments != null) {
                    // getFromList yields null for a missing index, so with a one-element list the
                    // second button is selected only when the selection itself is null.
                    secondSegment = ViewDataBinding.getFromList(segments, 1)
                    firstSegment = ViewDataBinding.getFromList(segments, 0)
                }
                // Identity, not equals, decides which segment button is selected; when both the
                // selection and the segments are null, both comparisons are true.
                secondSegmentSelected = selectedSegment === secondSegment
                firstSegmentSelected = selectedSegment === firstSegment
            }
            if ((dirty and 0x320L) != 0L) {
                val order: NovaOrder? = viewModel?.novaOrder
                val travellerLiveData = viewModel?.travellerLiveData
                updateLiveDataRegistration(5, travellerLiveData)
                val selectedNovaOffer: NovaOffer? = order?.selectedNovaOffer
                val traveller: Traveller? = travellerLiveData?.value
                val validFromTime = selectedNovaOffer?.customerValidFromTime
                val birthdate = traveller?.birthdate
                fullname = traveller?.fullname
                // isReduced receives the selected offer's customerValidFromTime, which is null
                // when there is no order or selected offer.
                val reduced = traveller != null && traveller.isReduced(validFromTime)
                val birthdateMillis = ViewDataBinding.safeUnbox(birthdate)
                val timeFormatPattern = EventBusRegistry.timeFormatPattern
                val reductionText: String = AppUtils.getAppContext().getString(if (reduced) 2131952414 else 2131952413)
                // The text is the birthdate formatted by DateUtils2.formatTime, then a newline,
                // then one of two string resources chosen by the reduced flag; a null birthdate
                // unboxes to 0 before formatting.
                birthdateText = DateUtils2.formatTime(birthdateMillis) + "\n" + reductionText
            }
            val klassesMask = dirty and 0x308L
            if (klassesMask != 0L) {
                val multipleKlasses = viewModel?.multipleKlassesLiveData
                updateLiveDataRegistration(3, multipleKlasses)
                val hasMultipleKlasses = ViewDataBinding.safeUnbox(multipleKlasses?.value)
                if (klassesMask != 0L) {
                    dirty = dirty or (if (hasMultipleKlasses) 32768L else 16384L)
                }
                multipleKlassesVisibility = if (hasMultipleKlasses) View.VISIBLE else View.GONE
            }
            if ((dirty and 0x310L) != 0L) {
                val busyLiveData = viewModel?.busyLiveData
                updateLiveDataRegistration(4, busyLiveData)
                // The button's enabled state is the inverse of the busyLiveData value. Null unboxes
                // to false and enables the button.
                actionEnabled = !ViewDataBinding.safeUnbox(busyLiveData?.value)
            }
            val itemsMask = dirty and 0x300L
            if (itemsMask != 0L) {
                val notRenew: Boolean
                if (viewModel != null) {
                    // items and notRenew are read straight from the view model, not from LiveData,
                    // so they change on screen only when 0x100 or 0x200 is set.
                    items = viewModel.descriptionLineItems
                    notRenew = viewModel.notRenew
                } else {
                    items = null
                    notRenew = false
                }
                if (itemsMask != 0L) {
                    dirty = dirty or (if (notRenew) 2048L else 1024L)
                }
                notRenewVisibility = if (notRenew) View.VISIBLE else View.GONE
            }
            val zonesMask = dirty and 0x340L
            if (zonesMask != 0L) {
                val zonesLiveData = viewModel?.zonesLiveData
                updateLiveDataRegistration(6, zonesLiveData)
                val hasZones = ViewDataBinding.safeUnbox(zonesLiveData?.value)
                if (zonesMask != 0L) {
                    dirty = dirty or (if (hasZones) 8192L else 4096L)
                }
                zonesVisibility = if (hasZones) View.VISIBLE else View.GONE
            }
            if ((dirty and 0x380L) != 0L) {
                val validFromLiveData = viewModel?.validFromLiveData
                updateLiveDataRegistration(7, validFromLiveData)
                // A null LiveData value leaves validFromText null, and the title text is then set
                // to null.
                validFromText = validFromLiveData?.value?.let(DateUtils2::formatTime)
            }
        }
        if ((dirty and 0x380L) != 0L) {
            TextBindingAdapters.setText(this.titleText, validFromText)
        }
        if ((dirty and 0x301L) != 0L) {
            // The margin and the visibility of secondOptionGroup and footerText all follow
            // hasMultipleDurationUnits from the 0x301 block.
            setTopMargin(this.optionGroup, topMargin)
            this.secondOptionGroup.setVisibility(multipleDurationUnitsVisibility)
            this.footerText.setVisibility(multipleDurationUnitsVisibility)
        }
        if ((dirty and 0x308L) != 0L) {
            // optionGroup and optionLabel stay GONE unless hasMultipleKlasses is true, including
            // when the view model is null.
            this.optionGroup.setVisibility(multipleKlassesVisibility)
            this.optionLabel.setVisibility(multipleKlassesVisibility)
        }
        if ((dirty and 0x310L) != 0L) {
            this.actionButton.setEnabled(actionEnabled)
        }
        if ((dirty and 0x302L) != 0L) {
            // optionButton1 reflects Class1 and secondOptionButton2 reflects Class2.
            SelectionBindingAdapters.setSelected(this.optionButton1, firstClassSelected)
            SelectionBindingAdapters.setSelected(this.secondOptionButton2, secondClassSelected)
        }
        if ((dirty and 0x300L) != 0L) {
            // Rebinds the description lines into contentLayout with the given resource id; the
            // close button is visible only when notRenew is true.
            bindObservableList(this.contentLayout, items, 2131558789)
            this.closeButton.setVisibility(notRenewVisibility)
        }
        if ((dirty and 0x340L) != 0L) {
            // The icon is visible only while zonesLiveData holds true.
            this.iconImage.setVisibility(zonesVisibility)
        }
        if ((dirty and 0x304L) != 0L) {
            // optionButton2 reflects element 0 and secondOptionButton1 reflects element 1 of
            // durationSegments.
            SelectionBindingAdapters.setSelected(this.optionButton2, firstSegmentSelected)
            SelectionBindingAdapters.setSelected(this.secondOptionButton1, secondSegmentSelected)
        }
        if ((dirty and 0x320L) != 0L) {
            TextBindingAdapters.setText(this.labelText, fullname)
            TextBindingAdapters.setText(this.valueText, birthdateText)
        }
    }

    companion object {
        // View ids mapped to their binding indices
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            // 22 slots are mapped, so these indices 16 to 21 fit after slots 0 to 15, which the
            // constructor and init cast.
            put(2131362410, 16)
            put(2131362668, 17)
            put(2131361978, 18)
            put(2131363360, 19)
            put(2131363095, 20)
            put(2131362902, 21)
        }
    }
}
