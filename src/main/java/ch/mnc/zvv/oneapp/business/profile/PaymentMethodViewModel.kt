/*
 * Builds the display values for one payment-method row: a background chosen by screen mode, the
 * logo with its accessibility text, a masked card number or Cembra Pay label, and an MM/year
 * expiry. Every value is computed once from the constructor arguments and never recomputed, so a
 * changed payment method needs a new instance. The selection LiveData is passed in rather than
 * created here, so rows built by one list share it.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedCard
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.business.AppContext
import ch.mnc.zvv.oneapp.models.PaymentMethod

open class PaymentMethodViewModel(
    application: Application,
    val paymentMethod: PaymentMethod?,
    val selection: MutableLiveData<PaymentMethod>? = null,
    val hasDivider: Boolean,
    showCardDetails: Boolean = true,
    mode: ScreenMode = ScreenMode.DEFAULT,
    val isHidden: Boolean = true
) : AbstractViewModel(application) {

    /**
     * Only COMPACT mode gets the drawable, while DEFAULT and every other mode get a transparent
     * background.
     */
    val background: Drawable? = when (mode) {
        ScreenMode.COMPACT -> ContextCompat.getDrawable(AppContext.get(), R.drawable.secondary_button_bg_onprimary)
        else -> ColorDrawable(Color.TRANSPARENT)
    }

    val logoResId = paymentMethod?.logo

    /**
     * A null type, which also covers a null payment method, gives an empty string. For other
     * non-Cembra types the alias is wrapped in a new PaymentMethod to read its logoAccessibility,
     * giving null when that resource is absent. The !! cannot fail here, because a non-null type
     * means paymentMethod was non-null.
     */
    val logoDescription: String? = when (paymentMethod?.aliasPaymentMethod?.type) {
        null -> ""
        PaymentMethodType.CEMBRA_PAY -> AppContext.get().getString(R.string.cembra_pay_logo_description)
        else -> PaymentMethod(paymentMethod!!.aliasPaymentMethod).logoAccessibility?.let { resId ->
            AppContext.get().getString(resId)
        }
    }

    /**
     * Saved cards show their own masked number and Cembra Pay shows a fixed label. Any other type,
     * hidden details or a null method give null.
     */
    val maskedCardNumber: String? = if (showCardDetails && paymentMethod != null) {
        if (paymentMethod.aliasPaymentMethod is SavedCard) {
            (paymentMethod.aliasPaymentMethod as SavedCard).maskedCardNumber
        } else if (paymentMethod.aliasPaymentMethod?.type == PaymentMethodType.CEMBRA_PAY) {
            AppContext.get().getString(R.string.cembra_pay_card_label)
        } else {
            null
        }
    } else null

    // Expiry shown as MM/year
    val cardExpiry: String? =
        if (showCardDetails && paymentMethod != null && paymentMethod.aliasPaymentMethod is SavedCard) {
            (paymentMethod.aliasPaymentMethod as SavedCard).cardExpiryDate?.let { cardExpiryDate ->
                String.format("%02d", cardExpiryDate.month) + "/" + cardExpiryDate.year
            }
        } else null

    val isCompact = mode == ScreenMode.COMPACT

    /**
     * This is true only when a selection LiveData was passed and the mode is DEFAULT, so without a
     * selection it is false in every mode.
     */
    val isDefault =
        selection?.let { mode == ScreenMode.DEFAULT }
            ?: false

}
