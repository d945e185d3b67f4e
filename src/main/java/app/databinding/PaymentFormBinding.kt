/*
 * Binds a refund view model to a payment form: text and visibility of the refund lines, a list of
 * description items, an input field with error text and watcher, an action button and an included
 * payment method layout held in profile. dirtyFlags carries one bit per source: 0x1, 0x4 and 0x8
 * for the observed submitEnabled, showError and receiptEmail fields, 0x10 for a new view model and
 * 0x20 for a full refresh. executeBindings takes and clears these bits, re-reads only the sources
 * whose bits are set and updates only the views depending on them, then runs the included profile
 * binding. invalidateAll, hasPendingBindings and setLifecycleOwner each reach profile too.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import app.context.AppUtils
import ch.mnc.zvv.oneapp.business.common.FakeActionBar
import ch.mnc.zvv.oneapp.business.common.RefundViewModel
import ch.mnc.zvv.oneapp.business.profile.PaymentMethodViewModel
import ch.mnc.zvv.oneapp.extensions.bindObservableList
import ch.mnc.zvv.oneapp.helpers.TextChangedListener
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import adapters.TextBindingAdapters
import app.databinding.ActionHolder

/**
 * The private constructor passes 20 of the 25 mapped slots to the superclass in its parameter
 * order; slot 20 is the included profile binding, and slots 0 and 21 to 24 are handled in init.
 */
class PaymentFormBinding private constructor(rootView: View, os: Array<Any?>) : TicketDetailBinding(
    null,
    rootView,
    os[13] as ConstraintLayout,
    os[11] as TextView,
    os[8] as TextView,
    os[4] as TextView,
    os[6] as TextView,
    os[9] as TextView,
    os[1] as LinearLayout,
    os[14] as TextView,
    os[10] as TextView,
    os[17] as TextInputLayout,
    os[18] as TextInputEditText,
    os[15] as AppCompatImageView,
    os[7] as TextView,
    os[16] as TextView,
    os[20] as ProfileBinding,
    os[3] as TextView,
    os[5] as TextView,
    os[19] as Button,
    os[12] as View,
    os[2] as TextView
) {

    constructor(rootView: View) : this(rootView, mapBindings(null, rootView, 25, includes, viewsWithIds))

    /**
     * Attached to inputField only during a full refresh, when bit 0x20 is set.
     */
    val inputTextListener = ActionHolder(this, 1)
    var dirtyFlags: Long = -1L
    /**
     * Remembers the watcher last added to inputField, so the next rebind can remove it before
     * adding the current one.
     */
    private var attachedInputWatcher: TextChangedListener? = null

    init {
        // mapped views without a field in the binding
        os[23] as TextView
        os[21] as FakeActionBar?
        os[22] as MaterialCardView
        os[24] as View

        root.setTag(null)
        headline.setTag(null)
        subtitle.setTag(null)
        price.setTag(null)
        discount.setTag(null)
        passengerCount.setTag(null)
        detailsLayout.setTag(null)
        travellerName.setTag(null)
        couponLabel.setTag(null)
        inputLayout.setTag(null)
        inputField.setTag(null)
        icon.setTag(null)
        refundLabel.setTag(null)
        (os[0] as CoordinatorLayout).setTag(null)
        refundAmount.setTag(null)
        // Registers the included profile binding as a child of this binding.
        setContainedBinding(profile)
        kickback.setTag(null)
        transactionCredit.setTag(null)
        actionButton.setTag(null)
        divider.setTag(null)
        note.setTag(null)
        setRootTag(rootView)
        invalidateAll()
    }

    override fun executeBindings() {
        var myDirtyFlags = synchronized(this) {
            val current = dirtyFlags
            dirtyFlags = 0L
            current
        }
        val myViewModel = mViewModel
        var secondVisibility = 0
        var firstVisibility = 0
        var paymentMethodVisibility = 0
        var inputEnabled = false
        var fourthValue: String? = null
        var thirdValue: String? = null
        var header: String? = null
        var inputVisibility = 0
        var paymentMethod: PaymentMethodViewModel? = null
        var detailsVisibility = 0
        var submitEnabled = false
        var items: MyObservableArrayList<*>? = null
        var inputError: String? = null
        var secondValue: String? = null
        var paymentMethodDescription: String? = null
        var summary: String? = null
        var firstValue: String? = null
        var inputText: String? = null
        var infoVisibility = 0
        var inputWatcher: TextChangedListener? = null

        // 0x3d covers the view model bit, the full refresh bit and the bits of the three observed
        // fields, which are the sources this block reads.
        if ((myDirtyFlags and 0x3dL) != 0L) {
            // 0x30 means a new view model or a full refresh; only then are the plain view model
            // properties read again.
            val viewModelChanged = myDirtyFlags and 0x30L
            if (viewModelChanged != 0L) {
                var showInput = false
                if (myViewModel != null) {
                    paymentMethodVisibility = myViewModel.paymentMethodVisibility
                    secondValue = myViewModel.transactionCreditText
                    firstVisibility = myViewModel.kickbackVisibility
                    inputWatcher = myViewModel.commandHelper
                    secondVisibility = myViewModel.creditVisibility
                    fourthValue = myViewModel.couponDiscountText
                    // Joins a string resource, a comma with a space and the payment method's logo
                    // description into the content description set on root below.
                    paymentMethodDescription = listOf(
                        AppUtils.getContext().getString(2131951685),
                        ", ",
                        myViewModel.profileViewModel.logoDescription
                    ).joinToString("")
                    firstValue = myViewModel.kickbackText
                    items = myViewModel.descriptionItems
                    // Example: showCancelButton true gives inputVisibility VISIBLE and
                    // infoVisibility GONE, so the input layout and action button show and
                    // refundAmount hides; false gives the reverse.
                    showInput = myViewModel.showCancelButton
                    paymentMethod = myViewModel.profileViewModel
                    inputEnabled = myViewModel.inputEnabled
                    thirdValue = myViewModel.negativeKickbackText
                    summary = myViewModel.refundAmountText
                    detailsVisibility = myViewModel.creditsVisibility
                    header = myViewModel.refundReasonText
                }
                if (viewModelChanged != 0L) {
                    myDirtyFlags = myDirtyFlags or if (showInput) 640L else 320L
                }
                inputVisibility = if (showInput) View.VISIBLE else View.GONE
                infoVisibility = if (!showInput) View.VISIBLE else View.GONE
            }
            // Also entered on 0x10 or 0x20, so a new view model moves registration slot 0 to its
            // own submitEnabled, and later changes to it arrive in onFieldChange with localFieldId
            // 0.
            if ((myDirtyFlags and 0x31L) != 0L) {
                val submitEnabledField: ObservableBoolean? = myViewModel?.submitEnabled
                updateRegistration(0, submitEnabledField)
                // A missing view model or field leaves the action button disabled.
                submitEnabled = submitEnabledField?.get() ?: false
            }
            if ((myDirtyFlags and 0x34L) != 0L) {
                val inputErrorField = myViewModel?.showError
                updateRegistration(2, inputErrorField)
                inputError = inputErrorField?.get()
            }
            // Example: when receiptEmail changes, onFieldChange sets 0x8; the next pass skips the
            // 0x30 block and only rewrites the input text, since 0x38 is the only other mask 0x8
            // matches.
            if ((myDirtyFlags and 0x38L) != 0L) {
                val inputTextField = myViewModel?.receiptEmail
                updateRegistration(3, inputTextField)
                inputText = inputTextField?.get()
            }
        }

        if ((myDirtyFlags and 0x30L) != 0L) {
            if (getBuildSdkInt() >= 4) {
                root.contentDescription = paymentMethodDescription
            }
            TextBindingAdapters.setText(headline, fourthValue)
            headline.visibility = detailsVisibility
            TextBindingAdapters.setText(subtitle, thirdValue)
            subtitle.visibility = detailsVisibility
            TextBindingAdapters.setText(price, firstValue)
            price.visibility = firstVisibility
            TextBindingAdapters.setText(discount, secondValue)
            discount.visibility = secondVisibility
            TextBindingAdapters.setText(passengerCount, summary)
            // Passes the description items, null without a view model, with the id argument to
            // bindObservableList.
            bindObservableList(detailsLayout, items, 2131558789)
            travellerName.visibility = paymentMethodVisibility
            couponLabel.visibility = detailsVisibility
            inputLayout.isEnabled = inputEnabled
            inputLayout.visibility = inputVisibility
            // Removing the watcher added last time before adding the current one keeps each rebind
            // from stacking another listener on inputField; with no view model the old one is
            // removed and none is added.
            attachedInputWatcher?.let { inputField.removeTextChangedListener(it) }
            inputWatcher?.let { inputField.addTextChangedListener(it) }
            attachedInputWatcher = inputWatcher
            icon.visibility = paymentMethodVisibility
            refundLabel.visibility = detailsVisibility
            refundAmount.visibility = infoVisibility
            profile.root.visibility = paymentMethodVisibility
            // The included binding gets the payment method model here; executeBindingsOn at the
            // end of this pass then applies it.
            profile.setProfileModel(paymentMethod)
            kickback.visibility = firstVisibility
            transactionCredit.visibility = secondVisibility
            actionButton.visibility = inputVisibility
            divider.visibility = paymentMethodVisibility
            TextBindingAdapters.setText(note, header)
        }
        if ((myDirtyFlags and 0x34L) != 0L) {
            // the error is held as the message text
            val layout: TextInputLayout = inputLayout
            // A null error clears the error shown on the layout.
            layout.error = inputError
        }
        if ((myDirtyFlags and 0x38L) != 0L) {
            TextBindingAdapters.setText(inputField, inputText)
        }
        // Bit 0x20 is set only by invalidateAll, so this watcher is attached at construction and
        // on later full refreshes.
        if ((myDirtyFlags and 0x20L) != 0L) {
            TextBindingAdapters.setTextWatcher(inputField, inputTextListener)
        }
        if ((myDirtyFlags and 0x31L) != 0L) {
            actionButton.isEnabled = submitEnabled
        }
        // Runs after profile has been given its model and visibility, so the included layout binds
        // the current values.
        executeBindingsOn(profile)
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        // Pending work in the included binding also counts as pending work for this one.
        return if (profile.hasPendingBindings()) {
            true
        } else {
            false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces the flags with the full refresh bit and invalidates profile too, because
            // the included layout keeps its own flags.
            dirtyFlags = 0x20L
        }
        profile.invalidateAll()
        requestRebind()
    }

    /**
     * Returns true only for fieldId 0 on local fields 0 to 3, after setting bit 1 shl
     * localFieldId; any other change is ignored and false is returned.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // field id 0 means that all properties of the observed field changed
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
        }
        return false
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // Forwards the owner, so the included binding observes under the same lifecycle as this
        // one.
        profile.setLifecycleOwner(lifecycleOwner)
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // 6 is the id of the view model variable
        if (6 == variableId) {
            setViewModel(variable as RefundViewModel?)
            return true
        } else {
            return false
        }
    }

    override fun setViewModel(viewModel: RefundViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            // Bit 0x10 makes the next pass re-read every view model property and re-register all
            // three observed fields.
            dirtyFlags = dirtyFlags or 0x10L
        }
        notifyPropertyChanged(6)
        requestRebind()
    }

    companion object {
        private val includes = ViewDataBinding.IncludedLayouts(25)

        @JvmField
        val viewsWithIds = SparseIntArray()

        init {
            // Marks slot 13 as holding an include named payment_method whose binding goes into
            // slot 20, together with the given layout id.
            includes.setIncludes(13, arrayOf("payment_method"), intArrayOf(20), intArrayOf(2131559239))
            // Views without binding fields are looked up by id into slots 21 to 24.
            viewsWithIds.put(2131362410, 21)
            viewsWithIds.put(2131362668, 22)
            viewsWithIds.put(2131362237, 23)
            viewsWithIds.put(2131363097, 24)
        }
    }
}
