package ch.mnc.zvv.oneapp.models

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedBoncard
import ch.datatrans.payment.paymentmethods.SavedCard
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import kotlinx.parcelize.Parcelize
import payment.expiryDate
import java.util.Calendar
import java.util.UUID

@Parcelize
data class PaymentMethod(
    val aliasPaymentMethod: SavedPaymentMethod,
    val uuid: String = UUID.randomUUID().toString(),
) : Parcelable {
    /**
     * borderColor is a composable lambda, so the colour is resolved from resources during
     * composition, not when the Style is built.
     */
    @Suppress("DEPRECATION", "ktlIntegration")
    data class Style(
        @DrawableRes val logo: Int,
        @StringRes val logoAccessibility: Int,
        val borderColor:
        @Composable
        () -> Color = @Composable {
            colorResource(R.color.material_dynamic_neutral90)
        },
        val withBorder: Boolean = false,
        val borderWidth: Float = 0.5f,
        val borderBlendMode: BlendMode? = null,
    ) {
        enum class BlendMode {
            LIGHTEN,
            OVERLAY,
        }
    }

    /**
     * Methods without a masked number show their type name instead.
     */
    val maskedCardNumber: String
        get() =
            when (aliasPaymentMethod) {
                is SavedCard -> aliasPaymentMethod.maskedCardNumber
                is SavedBoncard -> aliasPaymentMethod.maskedCardNumber
                else -> aliasPaymentMethod.type.name
            }

    val paymentMethodStyle: Style?
        get() = style(aliasPaymentMethod.type)

    @Suppress("ktlIntegration")
    fun isHTA(): Boolean = this.aliasPaymentMethod.type == PaymentMethodType.HALF_FARE_PLUS

    fun isValid(): Boolean = aliasPaymentMethod.isValid()

    /** The saved method as the JSON the backend stores and sends back in the user profile. */
    fun serialize(): String = aliasPaymentMethod.toJson()

    /*
     Checks that the payment method is still valid 52 hours after the given date.
     When no expiry date is known, falls back to isValid().
     Note: the given calendar is modified.
     */
    fun isValidOnCico(calendar: Calendar = DateUtils2.createCalendar()): Boolean {
        // The clone stops expiryDate from moving the caller's calendar. Only the 52-hour shift
        // below changes it.
        val date = expiryDate(aliasPaymentMethod, calendar.clone() as Calendar)
            ?: return isValid()

        // For example, 10:00 on Monday becomes 14:00 on Wednesday. An expiry at exactly that
        // instant is not valid, because the comparison is strict.
        calendar.add(Calendar.HOUR, 52)

        return calendar.time.before(date)
    }

    @Suppress("BooleanMethodIsAlwaysInverted")
    /**
     * Indicates whether the payment method will expire within one month
     *
     * @param calendar The current date used for comparison.
     * @return true if valid and expires within one month of the current date, false otherwise.
     */
    fun willExpireInOneMonth(calendar: Calendar = DateUtils2.createCalendar()): Boolean {
        if (!isValid()) return false

        val nowPlusOneMonth = calendar.clone() as Calendar
        nowPlusOneMonth.add(Calendar.MONTH, 1)
        // The span depends on the start date, because adding a month clamps to the shorter month.
        // From 31 January it covers 28 or 29 days; from 15 March it covers 31 days.
        val fromNowToOneMonthInMillis = nowPlusOneMonth.timeInMillis - calendar.timeInMillis
        return willExpireWithin(fromNowToOneMonthInMillis, calendar)
    }

    @Suppress("BooleanMethodIsAlwaysInverted")
    /**
     * Indicates whether the payment method will expire within the given time span
     *
     * @param timeInMs The time span in milliseconds, counted from the current date.
     * @param calendar The current date used for comparison; it is moved forward by [timeInMs].
     * @return true if valid and expires within [timeInMs] of the current date, false otherwise.
     */
    fun willExpireWithin(
        timeInMs: Long,
        calendar: Calendar = DateUtils2.createCalendar(),
    ): Boolean {
        if (!isValid()) return false

        // Unlike isValidOnCico, an unknown expiry date never counts as expiring.
        val date = expiryDate(aliasPaymentMethod, calendar.clone() as Calendar) ?: return false

        calendar.timeInMillis = calendar.timeInMillis + timeInMs
        val dateWithTimeMs = calendar.time

        // The end is inclusive. An expiry already before the current date also returns true.
        return date.before(dateWithTimeMs) || date.time == dateWithTimeMs.time
    }

    companion object {
        @Suppress("ktlIntegration")
        fun mock(): PaymentMethod = PaymentMethod(
            aliasPaymentMethod = SavedPaymentMethod(type = PaymentMethodType.POST_FINANCE_CARD, alias = "fake-alias"),
        )

        /**
         * Types not listed have no style, so callers must handle null.
         */
        fun style(from: PaymentMethodType): Style? = when (from) {
            // isNightMode() is read when the Style is built, so the border choice is fixed from
            // then on. These logos get a border in light mode; MELRIVEL, BONCARD and HALF_FARE_PLUS
            // get one only in night mode.
            PaymentMethodType.VISA -> Style(R.drawable.visa, R.string.a11y_payment_method_visa, withBorder = isNightMode().not())
            PaymentMethodType.AMERICAN_EXPRESS -> Style(
                R.drawable.amex,
                R.string.a11y_payment_method_amex,
            )
            PaymentMethodType.MASTER_CARD -> Style(R.drawable.mastercard, R.string.a11y_payment_method_mastercard, withBorder = isNightMode().not())
            PaymentMethodType.CEMBRA_PAY -> Style(R.drawable.cembra, R.string.a11y_payment_method_cembra, withBorder = isNightMode().not())
            PaymentMethodType.GOOGLE_PAY -> Style(R.drawable.google_pay, R.string.a11y_payment_method_gpay, withBorder = isNightMode().not())
            PaymentMethodType.POST_FINANCE_CARD -> Style(R.drawable.postfinance, R.string.a11y_payment_method_postfinance)

            PaymentMethodType.REKA -> Style(
                R.drawable.reka,
                R.string.a11y_payment_method_reka,
                withBorder = isNightMode().not(),
            )
            PaymentMethodType.SAMSUNG_PAY -> Style(
                R.drawable.samsung_pay,
                R.string.a11y_payment_method_samsung_pay,
                withBorder = isNightMode().not(),
            )

            PaymentMethodType.MELRIVEL -> Style(
                R.drawable.melrivel,
                R.string.a11y_payment_method_melrivel,
                borderColor = @Composable @ReadOnlyComposable { Color(0.4f, 0.4f, 0.4f) },
                withBorder = isNightMode(),
                borderWidth = 1f,
                borderBlendMode = Style.BlendMode.LIGHTEN,
            )

            PaymentMethodType.BONCARD -> Style(
                R.drawable.boncard,
                R.string.a11y_payment_method_boncard,
                withBorder = isNightMode(),
                borderWidth = 1f,
                borderBlendMode = Style.BlendMode.OVERLAY,
            )
            PaymentMethodType.HALF_FARE_PLUS -> Style(R.drawable.hta_plus, R.string.a11y_payment_method_ga,
                withBorder = isNightMode(),
                borderWidth = 1f,
                borderBlendMode = Style.BlendMode.OVERLAY,)
            else -> null
        }

        /**
         * This is a getter, so isNightMode() is read again on each access.
         */
        val applePayStyle: Style
            get() = Style(
                R.drawable.apple_pay,
                R.string.a11y_payment_method_apple_pay,
                borderColor = @Composable @ReadOnlyComposable { Color.Black },
                withBorder = isNightMode().not(),
                borderWidth = 1f,
            )

        /**
         * Same text as the name of PaymentMethodType.HALF_FARE_PLUS.
         */
        val dummyHtaAlias: String = "HALF_FARE_PLUS"

    }
}
