/*
 * Keeps a CICO requirements screen in step with a CicoRequirementsViewModel whose seven observable
 * fields drive a loading spinner, validity styling, description and status texts, button states, a
 * payment-style Compose view and an agreement switch. mDirtyFlags records what changed: bits 1 to
 * 64 come from onFieldChange for observable slots 0 to 6, 128 from setViewModel and 256 from
 * invalidateAll. executeBindings takes and clears those bits under a lock, rereads and
 * re-registers only the fields whose masks match, then writes the derived values to the views.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ViewDataBinding
import adapters.TextBindingAdapters
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import app.sharing.AdapterHolder
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.cico.CicoRequirementsViewModel
import ch.mnc.zvv.oneapp.extensions.PaymentStyleContent
import ch.mnc.zvv.oneapp.models.PaymentMethod

/**
 * Slots of the mapped array become the base class's views in this order; slot 0 is the root
 * CoordinatorLayout, and slots 3 and 11 are kept here as extra fields.
 */
class CicoRequirementsBinding private constructor(
    root: View,
    bindings: Array<Any?>
) : CicoRequirementsBindingBase(
    null,
    root,
    bindings[23] as TextView,    // back_button
    bindings[10] as Button,      // primary_button
    bindings[1] as Button,       // secondary_button (add phone number)
    bindings[2] as LinearLayout, // container
    bindings[8] as Button,       // help_button
    bindings[7] as TextView,     // description
    bindings[6] as ImageView,    // status_icon
    bindings[5] as TextView,     // status_message
    bindings[4] as Button,       // confirm_button (add payment method)
    bindings[9] as SwitchCompat, // switch_agree
) {

    /**
     * mapBindings fills a 24-slot array from the view tree; views whose ids appear in VIEW_ID_MAP
     * land in the slot given there, so back_button ends up in slot 23, where the base constructor
     * expects it.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 24, null, VIEW_ID_MAP))

    companion object {
        // Maps view ids to slot indexes 12 to 23; this map and the casts in the primary
        // constructor must agree, or a cast fails at construction.
        val VIEW_ID_MAP: SparseIntArray = SparseIntArray().apply {
            put(R.id.ic_header_logo,    12)
            put(R.id.payment_method,    13)
            put(R.id.payment_title,     14)
            put(R.id.payment_summary,   15)
            put(R.id.terms_container,   16)
            put(R.id.terms_link,        17)
            put(R.id.terms_subtitle,    18)
            put(R.id.terms_title,       19)
            put(R.id.divider1,          20)
            put(R.id.additional_separator, 21)
            put(R.id.divider2,          22)
            put(R.id.back_button,       23)
        }
    }

    // ── View references ─────────────────────────────────────────────────────

    val loadingProgress: ProgressBar = bindings[11] as ProgressBar
    val composeView: ComposeView = bindings[3] as ComposeView

    // ── State ────────────────────────────────────────────────────────────────

    override fun setViewModel(value: CicoRequirementsViewModel?) {
            // Bit 128 is part of every field mask in executeBindings (0x181 to 0x1C0), so
            // switching view models rereads and re-registers all seven observables; 6 is the same
            // variable id that setVariable accepts.
            viewModel = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 128 }
            notifyPropertyChanged(6)
            requestRebind()
        }

    /** The color of [resId] resolved against [view]'s theme. */
    private fun f(resId: Int, view: View): Int = ViewDataBinding.getColorFromResource(view, resId)

    /**
     * Starts with every bit set; init then calls invalidateAll, which replaces the value with 256
     * before the first bind.
     */
    var mDirtyFlags = -1L

    val clickCallback = AdapterHolder(this, 11)

    // ── Lifecycle ────────────────────────────────────────────────────────────

    init {
        primaryButton.tag = null
        (bindings[0] as CoordinatorLayout).tag = null
        loadingProgress.tag = null
        composeView.tag = null
        confirmButton.tag = null
        requirementsContainer.tag = null
        helpButton.tag = null
        descriptionText.tag = null
        statusIcon.tag = null
        statusText.tag = null
        secondaryButton.tag = null
        agreeSwitch.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun invalidateAll() {
        // Assigns rather than ORs, because 256 alone is enough: every mask tested in
        // executeBindings includes it, and it is the only bit that attaches the switch listeners.
        synchronized(this) { mDirtyFlags = 256L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean =
        synchronized(this) { mDirtyFlags != 0L }

    /**
     * localFieldId is the slot passed to updateRegistration and maps to bit 1 shl slot; only a
     * whole-object change (fieldId 0) marks it and returns true to ask for a rebind. For example,
     * a statusMessage change arrives as slot 6 and sets 64.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> (fieldId == 0)
                .also { if (it) synchronized(this) { mDirtyFlags = mDirtyFlags or 1L } }
            1 -> (fieldId == 0)
                .also { if (it) synchronized(this) { mDirtyFlags = mDirtyFlags or 2L } }
            2 -> (fieldId == 0)
                .also { if (it) synchronized(this) { mDirtyFlags = mDirtyFlags or 4L } }
            3 -> (fieldId == 0)
                .also { if (it) synchronized(this) { mDirtyFlags = mDirtyFlags or 8L } }
            4 -> (fieldId == 0)
                .also { if (it) synchronized(this) { mDirtyFlags = mDirtyFlags or 16L } }
            5 -> (fieldId == 0)
                .also { if (it) synchronized(this) { mDirtyFlags = mDirtyFlags or 32L } }
            6 -> (fieldId == 0)
                .also { if (it) synchronized(this) { mDirtyFlags = mDirtyFlags or 64L } }
            else -> false
        }
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Only the view model variable, id 6, is handled; any other id returns false.
        if (6 == variableId) {
            setViewModel(value as CicoRequirementsViewModel?)
            return true
        }
        return false
    }

    override fun executeBindings() {
        var flags: Long
        // Snapshots and clears under the same lock the setters use, so a change arriving mid-bind
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            flags = mDirtyFlags
            mDirtyFlags = 0L
        }
        var message: String? = null
        var isValid = false
        var loading = false
        var agreed = false
        var statusMsg: String? = null
        var ready = false
        var methodStyle: PaymentMethod.Style? = null
        val vm = viewModel
        var icVisible = 0
        var helpVisible = 0
        var textColor = 0
        var msgVisible = 0
        var confirmVisible = 0
        var secondaryVisible = 0
        var progressVisible = 0
        var reqVisible = 0

        // 0x1FF covers all nine dirty bits; the view model is read only when at least one is set.
        if ((flags and 0x1FFL) != 0L) {
            // 0x181 is 0x100, 0x80 and 0x1 combined, so this field is reread on full invalidation,
            // a new view model or an isLoading change. With no view model the observable is null,
            // safeUnbox yields false, and the spinner is GONE.
            if ((flags and 0x181L) != 0L) {
                val isLoadingObs = vm?.isLoading
                updateRegistration(0, isLoadingObs)
                loading = safeUnbox(isLoadingObs?.get())
                if ((flags and 0x181L) != 0L)
                    flags = flags or if (loading) 0x1000000L else 0x800000L
                progressVisible = if (loading) View.VISIBLE else View.GONE
            }
            if ((flags and 0x182L) != 0L) {
                val validObs = vm?.valid
                updateRegistration(1, validObs)
                isValid = safeUnbox(validObs?.get())
                if ((flags and 0x182L) != 0L)
                    flags = flags or if (isValid) 0x140000L else 0xA0000L
                // Valid shows the status icon, hides the help button and tints the description
                // with the first color; invalid reverses all three.
                icVisible = if (isValid) View.VISIBLE else View.GONE
                textColor = if (isValid) f(2131100526, descriptionText)
                else f(2131100545, descriptionText)
                if ((flags and 0x182L) != 0L)
                    flags = flags or if (isValid) 0x2000L else 0x4000L
                helpVisible = if (isValid) View.GONE else View.VISIBLE
            }
            if ((flags and 0x184L) != 0L) {
                val msgObs = vm?.message
                updateRegistration(2, msgObs)
                message = msgObs?.get()
            }
            if ((flags and 0x188L) != 0L) {
                val obs = vm?.ready
                updateRegistration(3, obs)
                ready = safeUnbox(obs?.get())
            }
            if ((flags and 0x190L) != 0L) {
                val obs = vm?.paymentMethod
                updateRegistration(4, obs)
                val method = obs?.get()
                // A null style shows the confirm button and hides the requirements container; a
                // style reverses both.
                methodStyle = method?.paymentMethodStyle
                if ((flags and 0x190L) != 0L)
                    flags = flags or if (methodStyle == null) 0x1000L else 0x800L
                if ((flags and 0x190L) != 0L)
                    flags = flags or if (methodStyle != null) 0x10000L else 0x8000L
                confirmVisible = if (methodStyle == null) View.VISIBLE else View.GONE
                reqVisible = if (methodStyle != null) View.VISIBLE else View.GONE
            }
            if ((flags and 0x1A0L) != 0L) {
                val obs = vm?.agreed
                updateRegistration(5, obs)
                agreed = obs?.get() ?: false
            }
            if ((flags and 0x1C0L) != 0L) {
                val obs = vm?.statusMessage
                updateRegistration(6, obs)
                statusMsg = obs?.get()
                // A status message shows the status text and hides the secondary button; without
                // one, the secondary button is shown instead.
                val hasMsg = statusMsg != null
                if ((flags and 0x1C0L) != 0L)
                    flags = flags or if (hasMsg) 2097664L else 4195328L
                msgVisible = if (hasMsg) View.VISIBLE else View.GONE
                secondaryVisible = if (hasMsg) View.GONE else View.VISIBLE
            }
        }
        // Each view write below is gated by the same mask as its read above, so views of unchanged
        // fields are left alone.
        if ((flags and 0x188L) != 0L) primaryButton.isEnabled = ready
        if ((flags and 0x181L) != 0L) {
            loadingProgress.visibility = progressVisible
        }
        if ((flags and 0x190L) != 0L) {
            val view = composeView
            val style = methodStyle
            if (style != null) {
                view.setContent { PaymentStyleContent(style) }
            }
            confirmButton.visibility = confirmVisible
            requirementsContainer.visibility = reqVisible
        }
        if ((flags and 0x182L) != 0L) {
            helpButton.visibility = helpVisible
            descriptionText.setTextColor(textColor)
            statusIcon.visibility = icVisible
        }
        if ((flags and 0x184L) != 0L) TextBindingAdapters.setText(descriptionText, message)
        if ((flags and 0x1C0L) != 0L) {
            TextBindingAdapters.setText(statusText, statusMsg)
            statusText.visibility = msgVisible
            secondaryButton.visibility = secondaryVisible
        }
        if ((flags and 0x1A0L) != 0L) CompoundButtonBindingAdapter.setChecked(agreeSwitch, agreed)
        // No checked-change listener is passed, and clickCallback goes in as the third argument;
        // this runs only on a full invalidation, so it is not reattached on every field change.
        if ((flags and 0x100L) != 0L) CompoundButtonBindingAdapter.setListeners(agreeSwitch, null, clickCallback)
    }

}
