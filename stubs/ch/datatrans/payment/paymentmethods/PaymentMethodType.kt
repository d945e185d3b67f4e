// Stand-in for the payment SDK (ch.datatrans.payment), which no registry serves: only the members
// the app calls. It contacts no payment service.
package ch.datatrans.payment.paymentmethods

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ch.datatrans.payment.R

enum class PaymentMethodType(
    @StringRes private val titleRes: Int,
    @DrawableRes val logo: Int,
    val isCreditCard: Boolean = false,
    val usesFakeAlias: Boolean = false,
) {
    VISA(R.string.datatrans_sdk_payment_method_visa, R.drawable.dtpl_logo_visa, isCreditCard = true),
    MASTER_CARD(R.string.datatrans_sdk_payment_method_master_card, R.drawable.dtpl_logo_master_card, isCreditCard = true),
    AMERICAN_EXPRESS(R.string.datatrans_sdk_payment_method_american_express, R.drawable.dtpl_logo_american_express, isCreditCard = true),
    JCB(R.string.datatrans_sdk_payment_method_jcb, R.drawable.dtpl_logo_jcb, isCreditCard = true),
    DISCOVER(R.string.datatrans_sdk_payment_method_discover, R.drawable.dtpl_logo_discover, isCreditCard = true),
    POST_FINANCE_CARD(R.string.datatrans_sdk_payment_method_post_finance_card, R.drawable.dtpl_logo_post_finance_card),
    MELRIVEL(R.string.datatrans_sdk_payment_method_melrivel, R.drawable.dtpl_logo_melrivel),
    REKA(R.string.datatrans_sdk_payment_method_reka, R.drawable.dtpl_logo_reka),
    BONCARD(R.string.datatrans_sdk_payment_method_boncard, R.drawable.dtpl_logo_boncard),
    CEMBRA_PAY(R.string.datatrans_sdk_payment_method_cembra_pay, R.drawable.dtpl_logo_cembra_pay),
    GOOGLE_PAY(R.string.datatrans_sdk_payment_method_google_pay, R.drawable.dtpl_logo_google_pay, usesFakeAlias = true),
    SAMSUNG_PAY(R.string.datatrans_sdk_payment_method_samsung_pay, R.drawable.dtpl_logo_samsung_pay, usesFakeAlias = true),
    KLARNA(R.string.datatrans_sdk_payment_method_klarna, R.drawable.dtpl_logo_klarna),
    PAY_PAL(R.string.datatrans_sdk_payment_method_pay_pal, R.drawable.dtpl_logo_pay_pal),
    SWISH(R.string.datatrans_sdk_payment_method_swish, R.drawable.dtpl_logo_swish),
    VIPPS(R.string.datatrans_sdk_payment_method_vipps, R.drawable.dtpl_logo_vipps),
    MOBILE_PAY(R.string.datatrans_sdk_payment_method_mobile_pay, R.drawable.dtpl_logo_mobile_pay),
    HALF_FARE_PLUS(R.string.datatrans_sdk_payment_method_half_fare_plus, R.drawable.dtpl_logo_half_fare_plus);

    /** The code a saved method and the wire carry; the app reads it back with valueOf. */
    val identifier: String get() = name

    val title: Title get() = Title(titleRes)

    class Title(@StringRes val resId: Int) {
        fun resolve(context: Context): String = context.getString(resId)
    }

    companion object {
        @JvmStatic
        fun fromIdentifier(identifier: String): PaymentMethodType? = entries.firstOrNull { it.identifier == identifier }
    }
}
