/*
 * Fills one payment method row from a PaymentMethodViewModel whose plain properties are read, not
 * observed. The row changes only when setProfileModel (bit 1) or invalidateAll (bit 2) schedules a
 * rebind. executeBindings reads every property in one pass, derives visibilities from null checks,
 * takes muted colors and half alpha from isBlocked, and writes all views together. Two
 * ClickListener instances route root and icon clicks into onClick with ids 1 and 2, which pass the
 * view model's method to its callback.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import adapters.TextBindingAdapters
import app.input.ContextDrawables
import callback.ClickHandler
import callback.ClickListener
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.profile.PaymentMethodViewModel
import ch.mnc.zvv.oneapp.extensions.PaymentStyleContent
import ch.mnc.zvv.oneapp.models.PaymentMethod
import com.google.android.material.card.MaterialCardView

/**
 * Slot 0 is the root LinearLayout; slots 4, 11 and 14 become fields of this class, and the rest go
 * to the base class in constructor order.
 */
class PaymentMethodItemBinding private constructor(
    root: View,
    bindings: Array<Any?>
) : ProfileBinding(
    null,
    root,
    bindings[12] as AppCompatImageView,
    bindings[7] as TextView,
    bindings[8] as TextView,
    bindings[10] as TextView,
    bindings[9] as TextView,
    bindings[3] as LinearLayout,
    bindings[6] as TextView,
    bindings[13] as MaterialCardView,
    bindings[5] as TextView,
    bindings[1] as ConstraintLayout,
    bindings[2] as View
), ClickHandler {

    /**
     * Uses 16 slots; only item_details is placed by VIEW_ID_MAP, in slot 15.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 16, null, VIEW_ID_MAP))

    companion object {
        val VIEW_ID_MAP = SparseIntArray().apply {
            put(R.id.item_details, 15)
        }
    }

    /**
     * Bit 1 marks a new model and bit 2 a full invalidation; the initial -1 lasts only until init
     * calls invalidateAll.
     */
    var mDirtyFlags: Long = -1L

    /** The color of [resId] resolved against [view]'s theme. */
    private fun f(resId: Int, view: View): Int = ViewDataBinding.getColorFromResource(view, resId)

    override fun setProfileModel(value: PaymentMethodViewModel?) {
            profileModel = value
            // Setting the model is the only way new property values reach the views, since nothing
            // is observed. Bit 1 alone rebinds everything but does not reattach the icon listener.
            synchronized(this) { mDirtyFlags = mDirtyFlags or 1L }
            notifyPropertyChanged(6)
            requestRebind()
        }

    /**
     * Ids 1 and 2 select the branch in onClick; the root listener goes on constraintLayout and the
     * icon listener on imageView.
     */
    val onRootClick = ClickListener(this, 1)
    val onIconClick = ClickListener(this, 2)
    val badgeText: TextView = bindings[11] as TextView
    val labelText: TextView = bindings[14] as TextView
    val composeView: ComposeView = bindings[4] as ComposeView

    /**
     * Clears each bound view's tag, tags the root for this binding, and schedules the first full
     * bind.
     */
    init {
        imageView.tag = null
        firstTextView.tag = null
        secondTextView.tag = null
        thirdTextView.tag = null
        fourthTextView.tag = null
        linearLayout.tag = null
        fifthTextView.tag = null
        cardView.tag = null
        (bindings[0] as LinearLayout).tag = null
        badgeText.tag = null
        labelText.tag = null
        composeView.tag = null
        sixthTextView.tag = null
        constraintLayout.tag = null
        dividerView.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun invalidateAll() {
        // Bit 2 passes the mask 3 and is the only bit that reattaches the icon click listener.
        synchronized(this) { mDirtyFlags = 2L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean =
        synchronized(this) { mDirtyFlags != 0L }

    /**
     * No observables are registered, so there is never a field change to record.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Only variable id 6, the same id that setProfileModel notifies, is accepted.
        if (6 == variableId) {
            setProfileModel(value as PaymentMethodViewModel?)
            return true
        }
        return false
    }

    override fun executeBindings() {
        var flags: Long
        // Snapshots and clears under the lock the setters use, so a model set during the bind
        // triggers another pass.
        synchronized(this) {
            flags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val vm = profileModel

        // ── Strings and drawables ─────────────────────────────────────────────
        var linkText: String? = null
        var subtitle: String? = null
        var expiryLabel: String? = null
        var newPackage: String? = null
        var maskedCard: String? = null
        var description: String? = null
        var nameStr: String? = null
        var iconDrawable: Drawable? = null
        var avatarDrawable: Drawable? = null
        var style: PaymentMethod.Style? = null

        // ── Colors ────────────────────────────────────────────────────────────
        var expiryColor = 0
        var linkColor = 0
        var newPackageColor = 0
        var maskedCardColor = 0
        var nameColor = 0

        // ── Visibility (Int 0=VISIBLE, 8=GONE) ───────────────────────────────
        var avatarVisible = 0
        var invalidVisible = 0
        var expiryVisible = 0
        var linkVisible = 0
        var newPackageVisible = 0
        var styleVisible = 0
        var maskedCardVisible = 0
        var subtitleVisible = 0
        var separatorVisible = 0

        // ── Other ─────────────────────────────────────────────────────────────
        var alpha = 0f
        var blocked = false
        var selected = false
        var clickable = false

        if ((flags and 3L) != 0L) {
            var editing = false
            var invalid = false
            var expiryText: String? = null
            var hta = false
            var enabled = false
            // With a null model all strings stay null and all flags false, so the avatar and every
            // optional text are hidden and full colors are used.
            if (vm != null) {
                linkText = vm.linkText
                editing = vm.editActionEnabled
                invalid = vm.isInvalid
                iconDrawable = vm.icon
                nameStr = vm.logoAccessibility
                subtitle = vm.subtitleText
                expiryText = vm.expiryDate
                newPackage = vm.refillInfoText
                hta = vm.isHta
                style = vm.style
                enabled = vm.showSeparator
                selected = vm.selected
                blocked = vm.isBlocked
                maskedCard = vm.maskedCardNumber
                clickable = vm.actionEnabled
            }

            if ((flags and 3L) != 0L) flags = flags or if (editing) 8L else 4L
            if ((flags and 3L) != 0L) flags = flags or if (invalid) 2048L else 1024L
            if ((flags and 3L) != 0L) flags = flags or if (hta) 2281701376L else 1140850688L
            if ((flags and 3L) != 0L) flags = flags or if (enabled) 32768L else 16384L
            // The blocked value 558891663872 includes bit 0x8000000000, which the balance badge
            // check tests; 279445831936 does not.
            if ((flags and 3L) != 0L) flags = flags or if (blocked) 558891663872L else 279445831936L

            avatarVisible = if (editing) View.VISIBLE else View.GONE
            invalidVisible = if (invalid) View.VISIBLE else View.GONE
            // The label is formatted even when expiryText is null; the null check below hides it
            // in that case.
            expiryLabel = firstTextView.resources.getString(2131953213, expiryText)

            // HTA flag → avatar
            description = if (hta) imageView.resources.getString(2131951733)
            else imageView.resources.getString(2131953211)
            // HTA picks both the content description and the avatar drawable from one of two
            // resource pairs; the avatar itself is shown only while editing.
            avatarDrawable = ContextDrawables.getDrawable(
                imageView.context,
                if (hta) 2131230912 else 2131231383
            )
            separatorVisible = if (enabled) View.VISIBLE else View.GONE

            // blocked → muted colors
            expiryColor = f(if (blocked) 2131099730 else 2131100526, firstTextView)
            // Blocked rows use one shared color for every text and half alpha on the style row;
            // otherwise each text keeps its own color.
            newPackageColor = f(if (blocked) 2131099730 else 2131100526, fourthTextView)
            alpha = if (blocked) 0.5f else 1.0f
            maskedCardColor = f(if (blocked) 2131099730 else 2131100526, fifthTextView)
            linkColor = f(if (blocked) 2131099730 else 2131099856, thirdTextView)
            nameColor = f(if (blocked) 2131099730 else 2131100526, sixthTextView)

            if ((flags and 3L) != 0L) flags = flags or if (linkText != null) 32L else 16L
            if ((flags and 3L) != 0L) flags = flags or if (subtitle != null) 2097152L else 1048576L
            if ((flags and 3L) != 0L) flags = flags or if (expiryText == null) 128L else 64L
            if ((flags and 3L) != 0L) flags = flags or if (newPackage != null) 8192L else 4096L
            if ((flags and 3L) != 0L) flags = flags or if (style == null) 137438953472L else 68719476736L
            if ((flags and 3L) != 0L) flags = flags or if (maskedCard == null) 34359738368L else 17179869184L

            // Each optional text, the style row and the card view are shown only when their value
            // is non-null.
            subtitleVisible = if (subtitle != null) View.VISIBLE else View.GONE
            newPackageVisible = if (newPackage != null) View.VISIBLE else View.GONE
            styleVisible = if (style == null) View.GONE else View.VISIBLE
            expiryVisible = if (expiryText == null) View.GONE else View.VISIBLE
            linkVisible = if (linkText != null) View.VISIBLE else View.GONE
            maskedCardVisible = if (maskedCard == null) View.GONE else View.VISIBLE
        }

        // ── Balance badge: only read while the item is blocked ───────────────
        var hasBalance = if ((flags and 0x8000000000L) != 0L && vm != null) vm.hasBalanceInfo else false
        var badgeVisible = 0
        if ((flags and 3L) != 0L) {
            if (!blocked) hasBalance = false
            if ((flags and 3L) != 0L) flags = flags or if (hasBalance) 33554432L else 16777216L
            badgeVisible = if (hasBalance) View.VISIBLE else View.GONE
        }

        // ── Bind all properties ────────────────────────────────────────────────
        if ((flags and 3L) != 0L) {
            // The SDK checks gate the content description and the alpha; both assignments run at
            // API level 11 and above.
            val sdkInt = ViewDataBinding.getBuildSdkInt()
            if (sdkInt >= 4) imageView.contentDescription = description
            imageView.setImageDrawable(avatarDrawable)
            imageView.visibility = avatarVisible
            TextBindingAdapters.setText(firstTextView, expiryLabel)
            firstTextView.setTextColor(expiryColor)
            firstTextView.visibility = expiryVisible
            secondTextView.visibility = invalidVisible
            TextBindingAdapters.setText(thirdTextView, linkText)
            thirdTextView.setTextColor(linkColor)
            thirdTextView.visibility = linkVisible
            TextBindingAdapters.setText(fourthTextView, newPackage)
            fourthTextView.setTextColor(newPackageColor)
            fourthTextView.visibility = newPackageVisible
            linearLayout.visibility = styleVisible
            TextBindingAdapters.setText(fifthTextView, maskedCard)
            fifthTextView.setTextColor(maskedCardColor)
            fifthTextView.visibility = maskedCardVisible
            cardView.visibility = subtitleVisible
            badgeText.visibility = badgeVisible
            TextBindingAdapters.setText(labelText, subtitle)

            val view = composeView
            val methodStyle = style
            if (methodStyle != null) {
                // Compose content is set only when a style exists; the style row's visibility
                // comes from the same null check.
                view.setContent { PaymentStyleContent(methodStyle) }
            }

            TextBindingAdapters.setText(sixthTextView, nameStr)
            sixthTextView.setTextColor(nameColor)

            // The root click listener is set on every bind while clickability follows
            // actionEnabled; onClick also checks actionEnabled before acting.
            constraintLayout.background = iconDrawable
            constraintLayout.setFocusable(selected)
            constraintLayout.setOnClickListener(onRootClick)
            constraintLayout.isClickable = clickable
            dividerView.visibility = separatorVisible

            if (sdkInt >= 11) {
                linearLayout.alpha = alpha
            }
        }

        // Only a full invalidation attaches the icon listener.
        if ((flags and 2L) != 0L) imageView.setOnClickListener(onIconClick)
    }

    /**
     * Root clicks forward the model's method only when actionEnabled is true, while icon clicks
     * forward it unconditionally. Nothing happens without a model or a callback.
     */
    override fun onClick(id: Int, v: View?) {
        when (id) {
            1 -> profileModel?.let { vm ->
                if (vm.actionEnabled) {
                    vm.callback?.setValue(vm.method!!)
                }
            }
            2 -> profileModel?.let { vm ->
                vm.callback?.setValue(vm.method!!)
            }
        }
    }
}
