/*
 * Supplies the Apple Pay logo and its localized name as the payment method's logo and logo
 * description.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.ctx

class ApplePayPaymentMethodViewModel(application: Application) : PaymentMethodViewModel(application) {

    val iconResId = R.drawable.logo_applepay
    val name = ctx.getString(R.string.settings_payment_method_name_apple_pay)

    override fun getLogoResId(): Int? = iconResId
    override fun getLogoDescription() = name
}
