/*
 * Renders one DCC option view from observed LiveData values. The kind fixed at construction
 * decides how each value is read: as a CreditCardDccCurrencyModel, shown as a currency code plus a
 * locale-formatted amount, or as a Boolean selection flag. A true flag gets the selected look
 * here, while false is passed to DccOptionController.deselectOption. The observed value type must
 * match the kind, or the cast fails.
 */
package app.payment2

import android.content.res.Resources
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.Observer
import ch.datatrans.payment.R
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Observer which shows either the amount and currency of a [CreditCardDccCurrencyModel] or the selection state
 * in the given [optionView].
 */
class DccOptionObserver constructor(
    val mController: DccOptionController,
    val optionView: ConstraintLayout,
    val mLiveDataKind: Int
) :
    Observer<Any?> {

    /**
     * Kinds 0 and 1 expect a model, and kind 2 and any other kind expect a Boolean; a null or
     * mismatched value makes the cast throw.
     */
    override fun onChanged(value: Any?) {
        when (mLiveDataKind) {
            0 -> {
                showAmount(value as CreditCardDccCurrencyModel, optionView)
            }
            1 -> {
                showAmount(value as CreditCardDccCurrencyModel, optionView)
            }
            2 -> {
                showSelection(value as Boolean, optionView)
            }
            else -> {
                showSelection(value as Boolean, optionView)
            }
        }
    }

    private fun showAmount(model: CreditCardDccCurrencyModel, view: View) {
        val currency = model.currency
        view.findViewById<TextView>(R.id.credit_card_dcc_option_currency_text).text = currency
        val amount = model.amount

        // ISO 4217 currencies have different numbers of decimal places
        val formatter: NumberFormat
        val digitsByCurrency: Map<String, Int> =
            mapOf(
                "BIF" to 0,
                "BYR" to 0,
                "CLF" to 0,
                "CLP" to 0,
                "DJF" to 0,
                "GNF" to 0,
                "ISK" to 0,
                "JPY" to 0,
                "KMF" to 0,
                "KRW" to 0,
                "PYG" to 0,
                "RWF" to 0,
                "UGX" to 0,
                "UYI" to 0,
                "VND" to 0,
                "VUV" to 0,
                "XAF" to 0,
                "XOF" to 0,
                "XPF" to 0,
                "BHD" to 3,
                "IQD" to 3,
                "JOD" to 3,
                "KWD" to 3,
                "LYD" to 3,
                "OMR" to 3,
                "TND" to 3
            )

        // format amount
        val baseAmountBD: BigDecimal = BigDecimal.valueOf(amount)
        // The amount is read as minor units and shifted left by the currency's digits, defaulting
        // to 2: 12345 becomes 123.45 in USD, 12.345 in KWD and stays 12345 in JPY.
        val baseFracDigits = digitsByCurrency.getOrElse(currency) { 2 }
        val amountDouble: Double =
            baseAmountBD.movePointLeft(baseFracDigits).toString().toDouble()

        // first locale of the system configuration, falling back to the default locale
        val locale: Locale =
            ConfigurationCompat.getLocales(Resources.getSystem().configuration).get(0) ?: Locale.getDefault()

        formatter = NumberFormat.getInstance(locale)
        // Currency.getInstance throws IllegalArgumentException for a code the runtime does not
        // know.
        val defDigits = Currency.getInstance(currency).defaultFractionDigits
        // The minimum takes the smaller of the runtime's digits and the table's, so trailing zeros
        // are never forced past either; the maximum follows the table, so 123.45 prints as
        // "123,45" under a German locale.
        formatter.minimumFractionDigits = minOf(defDigits, digitsByCurrency.getOrElse(currency) { 2 })
        formatter.maximumFractionDigits = digitsByCurrency.getOrElse(currency) { 2 }
        val out: String = formatter.format(amountDouble)
        view.findViewById<TextView>(R.id.credit_card_dcc_option_amount_text).text = out
    }

    private fun showSelection(selected: Boolean, view: View) {
        if (selected) {
            // A selected option is disabled, its background made fully opaque and its check icon
            // shown.
            view.isSelected = true
            view.isEnabled = false
            view.findViewById<View>(R.id.credit_card_dcc_option_background).apply {
                alpha = 1.0f

                //Remove margin
                val params = layoutParams as ConstraintLayout.LayoutParams
                // Zero margins let the background fill the whole option.
                params.setMargins(0, 0, 0, 0)
                // Reassigning layoutParams makes the view request a layout with the new margins.
                layoutParams = params
            }
            view.findViewById<AppCompatImageView>(R.id.credit_card_dcc_option_selected_iv)
                .visibility = View.VISIBLE
        } else {
            // Restoring the unselected look is left to the controller, which gets the option view.
            mController.deselectOption(view)
        }
    }
}
