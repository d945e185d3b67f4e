/*
 * Binds a promo-code order screen to an AboOrderViewModel, following the ViewDataBinding pattern.
 * The constructor maps the inflated layout into a 24-slot array, passes most slots to the
 * AboEditBinding base class and keeps a progress bar and two included child bindings. Observable
 * view-model values are registered under local field ids 0 to 12. onFieldChange turns a change in
 * one of them into a bit in mDirtyFlags, setViewModel and invalidateAll set higher bits, and a
 * rebind runs executeBindings, which recomputes only the values those bits mark and writes them to
 * the views. Inverse listeners copy the input text and the terms switch back into the view model,
 * and a third listener is set on the confirmation switch.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import kotlin.jvm.internal.Intrinsics
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import adapters.TextBindingAdapters
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import app.context.AppUtils
import androidx.databinding.ViewDataBinding.IncludedLayouts
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.abos.AboOrderViewModel
import ch.mnc.zvv.oneapp.business.common.FakeActionBar
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.extensions.EventBusRegistry
import ch.mnc.zvv.oneapp.extensions.bindObservableList
import ch.mnc.zvv.oneapp.helpers.TextChangedListener
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.Traveller
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ralderel.sdk.core.internal.notification.call.activity.a_2
import com.ralderel.sdk.core.internal.ui.utils.ChatRefreshConsumer
import io.sentry.android.core.internal.util.JoinFailureListener

/**
 * Each base-class constructor argument is taken from a fixed slot of the mapped array. Slot 16
 * (the included badge) and slot 22 are cast as nullable, and every other slot is cast as required,
 * so a layout without one of those views fails here with a cast error.
 */
class PromoCodeBinding private constructor(
    view: View,
    bindings: Array<Any?>,
) : AboEditBinding(
    null,
    view,
    bindings[22] as TextView?,
    bindings[1] as LinearLayout,
    bindings[14] as Button,
    bindings[4] as TextView,
    bindings[9] as TextInputLayout,
    bindings[10] as TextInputEditText,
    bindings[5] as TextView,
    bindings[16] as TitleTextBinding?,
    bindings[13] as Button,
    bindings[8] as LinearLayout,
    bindings[6] as TextView,
    bindings[7] as TextView,
    bindings[12] as SwitchCompat,
    bindings[2] as TextView,
    bindings[11] as SwitchCompat,
    bindings[3] as TextView
) {
    /**
     * Inverse binding for the input field: whenever its text changes, the text is written into the
     * view model's receiptEmail field. That field is also read back at slot 12 to fill the same
     * input, which closes the two-way loop. If no view model is set, the edit is dropped.
     */
    @JvmField
    val textWatcher = InverseBindingListener { mViewModel?.receiptEmail?.set(TextBindingAdapters.getTextValue(promoInput)) }

    /**
     * Inverse binding for the terms switch: its checked state is pushed into termsAccepted, and
     * termsAccepted is read back under local field id 6.
     */
    @JvmField
    val checkedListener = InverseBindingListener { mViewModel?.termsAccepted?.set(termsAgreeSwitch.isChecked) }

    /**
     * Installed on the confirmation switch during the first full bind, together with the two
     * inverse listeners above.
     */
    @JvmField
    val switchListener = a_2(this, 12)

    // The base class's views under the names this layout gives them, in constructor order.
    val listContainer get() = container
    val submitButton get() = primaryButton
    val validityLabel get() = infoText
    val promoInputLayout get() = inputLayout
    val promoInput get() = inputField
    val priceLabel get() = hintText
    val selector get() = includedLayout
    val actionButton get() = secondaryButton
    val errorContainer get() = optionsContainer
    val errorTitle get() = optionsTitle
    val errorMessage get() = summaryText
    val termsAgreeSwitch get() = enabledToggle
    val travellerName get() = enabledLabel
    val confirmationSwitch get() = secondToggle
    val travellerDetails get() = secondToggleLabel

    /**
     * Pending-change bits. Bits 0x1 to 0x1000 match local field ids 0 to 12, 0x2000 marks a new
     * view model and 0x4000 a full invalidation. It starts with every bit set, and init then
     * replaces it through invalidateAll. Read and cleared only while holding the lock on this.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * The watcher attached on the previous bind, kept so it can be removed before the new one is
     * added and the field never carries two at once.
     */
    private var mOldPromoCodeWatcher: TextChangedListener? = null

    /**
     * Taken from slot 15 in init. It is the only plain view this class keeps outside the base
     * class.
     */
    @JvmField
    val progressBar: ProgressBar

    /**
     * Child binding for the included warning layout in slot 17; its root visibility follows the
     * view model's promoError.
     */
    @JvmField
    val ticketTotal: EmptyContainerBinding

    /**
     * Public entry point: maps the view tree into 24 slots, using the include table and the
     * id-to-slot table from the companion, before delegating to the private constructor.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 24, sIncludes, sViewsWithIds))

    init {
        val offerFromLine = bindings[18] as FakeActionBar?
        val termsCard = bindings[19] as MaterialCardView?
        val validFrom = bindings[20] as View?
        val validUntil = bindings[21] as View?
        val gap = bindings[23] as View?

        listContainer.setTag(null)
        submitButton.setTag(null)
        validityLabel.setTag(null)
        promoInputLayout.setTag(null)
        promoInput.setTag(null)
        priceLabel.setTag(null)
        (bindings[0] as CoordinatorLayout).setTag(null)
        progressBar = bindings[15] as ProgressBar
        progressBar.setTag(null)
        ticketTotal = bindings[17] as EmptyContainerBinding
        // Registering the included bindings as children lets hasPendingBindings, invalidateAll and
        // setLifecycleOwner reach them through this binding.
        setContainedBinding(ticketTotal)
        val badge = selector
        if (badge != null) {
            setContainedBinding(badge)
        }
        actionButton.setTag(null)
        errorContainer.setTag(null)
        errorTitle.setTag(null)
        errorMessage.setTag(null)
        termsAgreeSwitch.setTag(null)
        travellerName.setTag(null)
        confirmationSwitch.setTag(null)
        travellerDetails.setTag(null)
        // Marks the root view as owned by this binding. invalidateAll then schedules the first
        // full bind with 0x4000 set.
        setRootTag(view)
        invalidateAll()
    }

    public override fun executeBindings() {
        // Local copy of the dirty bits. Besides the bits that arrive from outside, later steps OR
        // in bits above 0x4000 to record which branch a value took. Of those, only 0x10000
        // (confirmation on) and 0x40000 (submit allowed) are read again.
        var dirtyFlags: Long
        // Snapshot and reset happen together under the lock, so a change that lands while views
        // are being written is kept for the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = this.mViewModel
        var promoCodeErrorRes: Int? = null
        var actionButtonVisibility = 0
        var isLoadingValue: Boolean? = null
        var priceText: String? = null
        var termsAcceptedValue = false
        var promoCodeValue: String? = null
        var badgeTextValue: String? = null
        var validityPeriod: String? = null
        var travellerDetailsText: String? = null
        var submitButtonTextValue: String? = null
        var confirmationCheckedValue = false
        var travellerFullname: String? = null
        var listItems: MyObservableArrayList<*>? = null
        var promoCodeWatcher: TextChangedListener? = null
        var warningVisibility = 0
        var progressVisibility = 0
        var errorMessageValue: String? = null
        var isLoadingLive: MutableLiveData<Boolean>? = null
        var errorViewsVisibility = 0
        // The mask covers every incoming bit except 0x100, the included title binding, which no
        // step reads. A pass triggered only by that bit therefore skips all view-model reads.
        if ((dirtyFlags and 0x7effL) != 0L) {
            if ((dirtyFlags and 0x6001L) != 0L) {
                val submitButtonTextLive = viewModel?.totalText
                // Registering under id 0 makes later totalText updates arrive in onFieldChange as
                // local field 0, setting bit 0x1.
                updateLiveDataRegistration(0, submitButtonTextLive)
                submitButtonTextValue = submitButtonTextLive?.value
            }
            val loadingFlags = dirtyFlags and 0x6002L
            if (loadingFlags != 0L) {
                isLoadingLive = viewModel?.loading
                updateLiveDataRegistration(1, isLoadingLive)
                isLoadingValue = isLoadingLive?.value
                // safeUnbox turns a null or missing value into false, so the progress bar stays
                // hidden until loading reports true.
                val loading = ViewDataBinding.safeUnbox(isLoadingValue)
                if (loadingFlags != 0L) {
                    dirtyFlags = if (loading) dirtyFlags or 0x400000L else dirtyFlags or 0x200000L
                }
                progressVisibility = if (loading) View.VISIBLE else View.GONE
            }
            // Runs only for a new view model or a full invalidation, because order, traveller,
            // items and the text watcher are plain properties with no registered observer.
            if ((dirtyFlags and 0x6000L) != 0L) {
                var order: NovaOrder? = null
                var traveller: Traveller? = null
                if (viewModel != null) {
                    order = viewModel.order
                    promoCodeWatcher = viewModel.textChangedListener
                    val fromOffer: NovaOffer? = order.selectedNovaOffer
                    val validFromTime = fromOffer?.customerValidFromTime
                    val validFromText =
                        if (validFromTime != null) DateUtils2.getDateFormat().format(validFromTime) else null
                    val untilOffer: NovaOffer? = order.selectedNovaOffer
                    val validUntilTime = untilOffer?.customerValidUntilTime
                    val validUntilText =
                        if (validUntilTime != null) DateUtils2.getDateFormat().format(validUntilTime) else null
                    // Formats the offer's valid-from and valid-until dates into one string
                    // resource. When no offer is selected, both date arguments are null.
                    validityPeriod = AppUtils.getAppContext().getString(2131951671, validFromText, validUntilText)
                    listItems = viewModel.items
                    traveller = viewModel.traveller
                }
                val selectedOffer: NovaOffer? = order?.selectedNovaOffer
                var birthdate: Long? = null
                if (traveller != null) {
                    travellerFullname = traveller.fullname
                    birthdate = traveller.birthdate
                }
                val offerValidFrom = selectedOffer?.customerValidFromTime
                // A missing birthdate unboxes to 0, so formatDate is still called and gets 0
                // rather than null.
                val birthdateMillis = ViewDataBinding.safeUnbox(birthdate)
                // Whether the traveller counts as reduced is judged at the offer's valid-from
                // time. Without a traveller the non-reduced text is chosen.
                val reduced = if (traveller != null) traveller.isReduced(offerValidFrom) else false
                val birthdateText = DateUtils2.formatDate(birthdateMillis)
                val reductionText = AppUtils.getAppContext().getString(if (reduced) 2131952414 else 2131952413)
                // Two lines: the formatted birthdate, a line break, then the reduction text.
                travellerDetailsText = Intrinsics.stringPlus(birthdateText + "\n", reductionText)
            }
            if ((dirtyFlags and 0x6008L) != 0L) {
                val errorMessageLive = viewModel?.errorMessage
                updateLiveDataRegistration(3, errorMessageLive)
                errorMessageValue = errorMessageLive?.value
            }
            val warningFlags = dirtyFlags and 0x6010L
            if (warningFlags != 0L) {
                val warningLive = viewModel?.promoError
                updateLiveDataRegistration(4, warningLive)
                // A null or absent promoError counts as false, which keeps the warning layout
                // hidden.
                val showWarning = ViewDataBinding.safeUnbox(warningLive?.value)
                if (warningFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (showWarning) 1048576L else 524288L)
                }
                warningVisibility = if (!showWarning) View.GONE else View.VISIBLE
            }
            if ((dirtyFlags and 0x6020L) != 0L) {
                val badgeTextLive = viewModel?.discountMessage
                updateLiveDataRegistration(5, badgeTextLive)
                badgeTextValue = badgeTextLive?.value
            }
            if ((dirtyFlags and 0x6040L) != 0L) {
                val termsAcceptedField = viewModel?.termsAccepted
                updateRegistration(6, termsAcceptedField)
                termsAcceptedValue = ViewDataBinding.safeUnbox(termsAcceptedField?.get())
            }
            if ((dirtyFlags and 0x6080L) != 0L) {
                val formattedPriceLive = viewModel?.priceText
                updateLiveDataRegistration(7, formattedPriceLive)
                val formattedPrice = formattedPriceLive?.value
                // Even when the formatted price is null, the label still gets the resource text
                // with that null argument.
                priceText = priceLabel.resources.getString(2131953048, formattedPrice)
            }
            if ((dirtyFlags and 0x6200L) != 0L) {
                val promoCodeErrorField = viewModel?.ticketTotal
                updateRegistration(9, promoCodeErrorField)
                // This field holds a string resource id rather than text. Null clears the input
                // layout's error when it is applied below.
                promoCodeErrorRes = promoCodeErrorField?.get() as Int?
            }
            // The mask also includes the inputValid bit 0x4 and the loading bit 0x2, because the
            // submit button's enabled state below depends on all three values.
            val confirmationFlags = dirtyFlags and 0x6406L
            if (confirmationFlags != 0L) {
                val confirmationLive = viewModel?.confirmationChecked
                updateLiveDataRegistration(10, confirmationLive)
                confirmationCheckedValue = ViewDataBinding.safeUnbox(confirmationLive?.value)
                if (confirmationFlags != 0L) {
                    // 0x10000 records that confirmation is on. The inputValid read below happens
                    // only when that bit is set.
                    dirtyFlags = if (confirmationCheckedValue) dirtyFlags or 0x10000L else dirtyFlags or 0x8000L
                }
            }
            val errorFlags = dirtyFlags and 0x6800L
            if (errorFlags != 0L) {
                val hasErrorLive = viewModel?.hasError
                updateLiveDataRegistration(11, hasErrorLive)
                val hasError = ViewDataBinding.safeUnbox(hasErrorLive?.value)
                // Visibilities are opposite. With hasError true, the action button is GONE and the
                // three error views are VISIBLE; with false, it is the reverse.
                actionButtonVisibility = if (hasError) View.GONE else View.VISIBLE
                if (errorFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (hasError) 83886080L else 41943040L)
                }
                errorViewsVisibility = if (hasError) View.VISIBLE else View.GONE
            }
            if ((dirtyFlags and 0x7000L) != 0L) {
                val promoCodeField = viewModel?.receiptEmail
                updateRegistration(12, promoCodeField)
                promoCodeValue = promoCodeField?.get() as String?
            }
        }
        // the input check is only observed while the confirmation switch is on
        var submitAllowed: Boolean
        // With confirmation off, inputValid is neither read nor registered, and its registration
        // under id 2 is left as it was.
        if ((dirtyFlags and 0x10000L) != 0L) {
            val inputValidField = viewModel?.inputValid
            updateRegistration(2, inputValidField)
            submitAllowed = ViewDataBinding.safeUnbox(inputValidField?.get())
        } else {
            submitAllowed = false
        }
        // Submit is allowed only when confirmation is on and inputValid is true. The result is
        // kept as 0x40000 (allowed) or 0x20000 (not allowed).
        val enabledFlags = dirtyFlags and 0x6406L
        if (enabledFlags != 0L) {
            if (!confirmationCheckedValue) {
                submitAllowed = false
            }
            if (enabledFlags != 0L) {
                dirtyFlags = if (submitAllowed) dirtyFlags or 0x40000L else dirtyFlags or 0x20000L
            }
        } else {
            submitAllowed = false
        }
        var buttonEnabled: Boolean
        // Loading is read again only when submit is allowed. If the LiveData is null, the value
        // read earlier is used instead, and null unboxes to false.
        if ((dirtyFlags and 0x40000L) != 0L) {
            if (viewModel != null) {
                isLoadingLive = viewModel.loading
            }
            updateLiveDataRegistration(1, isLoadingLive)
            val loading = ViewDataBinding.safeUnbox(if (isLoadingLive != null) isLoadingLive.value else isLoadingValue)
            if ((dirtyFlags and 0x6002L) != 0L) {
                dirtyFlags = if (loading) dirtyFlags or 0x400000L else dirtyFlags or 0x200000L
            }
            buttonEnabled = !loading
        } else {
            buttonEnabled = false
        }
        val enabledChanged = (dirtyFlags and 0x6406L) != 0L
        // Example: confirmation true, inputValid true and loading false give enabled true. Any one
        // of them flipped, or none of the mask bits set, gives false.
        if (!enabledChanged || !submitAllowed) {
            buttonEnabled = false
        }
        if ((dirtyFlags and 0x6000L) != 0L) {
            // Rebinds the item list into the container with a fixed item layout. The validity,
            // traveller and watcher updates in this block share the plain-property condition
            // above.
            bindObservableList(listContainer, listItems, 2131558789)
            TextBindingAdapters.setText(validityLabel, validityPeriod)
            // The old watcher is removed before the new one is added. Without this step, each
            // rebind for a new view model would stack another listener on the field.
            mOldPromoCodeWatcher?.let { promoInput.removeTextChangedListener(it) }
            promoInput.addTextChangedListener(promoCodeWatcher)
            mOldPromoCodeWatcher = promoCodeWatcher
            TextBindingAdapters.setText(travellerName, travellerFullname)
            TextBindingAdapters.setText(travellerDetails, travellerDetailsText)
        }
        if (enabledChanged) {
            // The enabled state is written only when one of its inputs changed. Otherwise the
            // button keeps its current state.
            submitButton.isEnabled = buttonEnabled
        }
        if ((dirtyFlags and 0x6001L) != 0L) {
            TextBindingAdapters.setText(submitButton, submitButtonTextValue)
        }
        if ((dirtyFlags and 0x6200L) != 0L) {
            val layout = promoInputLayout
            layout.error = if (promoCodeErrorRes == null) null else layout.context.getString(promoCodeErrorRes)
        }
        if ((dirtyFlags and 0x7000L) != 0L) {
            TextBindingAdapters.setText(promoInput, promoCodeValue)
        }
        // 0x4000 is set only by invalidateAll, so these listeners are installed on a full
        // invalidation, not when only the view model changes.
        if ((dirtyFlags and 0x4000L) != 0L) {
            TextBindingAdapters.setTextWatcher(promoInput, textWatcher)
            CompoundButtonBindingAdapter.setListeners(termsAgreeSwitch, null, checkedListener)
            CompoundButtonBindingAdapter.setListeners(confirmationSwitch, null, switchListener)
        }
        if ((dirtyFlags and 0x6080L) != 0L) {
            TextBindingAdapters.setText(priceLabel, priceText)
        }
        if ((dirtyFlags and 0x6002L) != 0L) {
            progressBar.visibility = progressVisibility
        }
        if ((dirtyFlags and 0x6010L) != 0L) {
            // The warning is shown or hidden through the included layout's root view.
            ticketTotal.root.visibility = warningVisibility
        }
        if ((dirtyFlags and 0x6020L) != 0L) {
            selector.setTitle(badgeTextValue)
        }
        if ((dirtyFlags and 0x6800L) != 0L) {
            actionButton.visibility = actionButtonVisibility
            errorContainer.visibility = errorViewsVisibility
            errorTitle.visibility = errorViewsVisibility
            errorMessage.visibility = errorViewsVisibility
        }
        if ((dirtyFlags and 0x6008L) != 0L) {
            // The error text is updated separately from the error views' visibility, each under
            // its own bit, so either can change without the other.
            TextBindingAdapters.setText(errorMessage, errorMessageValue)
        }
        if ((dirtyFlags and 0x6040L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(termsAgreeSwitch, termsAcceptedValue)
        }
        if ((dirtyFlags and 0x6400L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(confirmationSwitch, confirmationCheckedValue)
        }
        // Child bindings run after this one has written its own views.
        executeBindingsOn(selector)
        executeBindingsOn(ticketTotal)
    }

    /**
     * Pending work exists if this binding's own bits are set or either child binding still has
     * work.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (selector.hasPendingBindings()) {
            return true
        }
        if (ticketTotal.hasPendingBindings()) {
            return true
        }
        return false
    }

    public override fun invalidateAll() {
        synchronized(this) {
            // Only 0x4000 is kept. Every view mask in executeBindings includes that bit, so the
            // next pass recomputes everything and reinstalls the listeners; pending bits from
            // before are dropped.
            mDirtyFlags = 16384L
        }
        selector.invalidateAll()
        ticketTotal.invalidateAll()
        requestRebind()
    }

    /**
     * Maps a change in a registered observable to its dirty bit: local id n sets bit 1 shl n. Only
     * fieldId 0 is acted on; any other id returns false, and no rebind follows from this call.
     */
    public override fun onFieldChange(localFieldId: Int, changedObject: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                changedObject as MutableLiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 1L
                        return true
                    }
                }
            }

            1 -> {
                changedObject as MutableLiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 2L
                        return true
                    }
                }
            }

            2 -> {
                changedObject as ObservableField<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 4L
                        return true
                    }
                }
            }

            3 -> {
                changedObject as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 8L
                        return true
                    }
                }
            }

            4 -> {
                changedObject as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x10L
                        return true
                    }
                }
            }

            5 -> {
                changedObject as MutableLiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x20L
                        return true
                    }
                }
            }

            6 -> {
                changedObject as ObservableField<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x40L
                        return true
                    }
                }
            }

            7 -> {
                changedObject as MutableLiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x80L
                        return true
                    }
                }
            }

            8 -> {
                changedObject as TitleTextBinding?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x100L
                        return true
                    }
                }
            }

            9 -> {
                changedObject as ObservableField<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x200L
                        return true
                    }
                }
            }

            10 -> {
                changedObject as MutableLiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x400L
                        return true
                    }
                }
            }

            11 -> {
                changedObject as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x800L
                        return true
                    }
                }
            }

            12 -> {
                changedObject as ObservableField<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x1000L
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Passes the same owner to both child bindings, so their LiveData observations follow the same
     * lifecycle as this binding's.
     */
    public override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        selector.setLifecycleOwner(lifecycleOwner)
        ticketTotal.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Only variable id 6 is handled, and it is taken as the view model. Any other id returns false
     * and leaves the binding untouched.
     */
    public override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (6 == variableId) {
            setViewModel(variable as AboOrderViewModel?)
            return true
        }
        return false
    }

    /**
     * Sets 0x2000, which every view-model mask in executeBindings includes, so all derived views
     * recompute; 0x4000 is not set, so the listeners are not reinstalled.
     */
    public override fun setViewModel(viewModel: AboOrderViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2000L
        }
        notifyPropertyChanged(6)
        requestRebind()
    }

    companion object {
        /**
         * Describes the layouts included in the 24-slot mapping.
         */
        private val sIncludes = IncludedLayouts(24)

        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            // Both includes sit under the view in slot 8: the badge layout goes to slot 16 and the
            // warning layout to slot 17, each paired with its layout resource in the same order.
            sIncludes.setIncludes(
                8,
                arrayOf("promocode_badge", "promocode_warning_exceeds_price"),
                intArrayOf(16, 17),
                intArrayOf(R.layout.promocode_badge, R.layout.promocode_warning_exceeds_price)
            )
            // Views found by id rather than by mapping tag, with the slot each one fills. Slots 18
            // to 21 and 23 are cast in init, and slot 22 is passed to the base class.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.trip_price, 18)
            sViewsWithIds.put(R.id.offer, 19)
            sViewsWithIds.put(R.id.title_line2, 20)
            sViewsWithIds.put(R.id.title_line3, 21)
            sViewsWithIds.put(R.id.counter, 22)
            sViewsWithIds.put(R.id.title_line4, 23)
        }
    }
}
