/*
 * Records or deletes the stored DCC display data for a saved payment method, under the key given
 * by DccShowMode.md5Key for its alias.
 */
package app.payment.ui

import app.dcc.DccShowMode
import app.payment3.RequestSettings
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import com.google.gson.Gson
import java.util.Calendar

internal suspend fun savePaymentMethodCoroutine(
    config: RequestSettings?,
    viewModel: PaymentViewModel2,
    paymentMethod: SavedPaymentMethod,
) {
    // With no config or no amount, today's date and an incremented count are saved as JSON, which
    // the smart show mode reads later. Otherwise the entry is removed.
    if (config == null || config.amount == null) {
        val dialogData = viewModel.dateFormatterConfig.loadOrDefault(paymentMethod.alias)
        dialogData.date = viewModel.dateFormatterConfig.dateFormat.format(Calendar.getInstance().time)
        dialogData.count++
        viewModel.dateFormatterConfig.state.save(DccShowMode.md5Key(paymentMethod.alias), Gson().toJson(dialogData), true)
    } else {
        viewModel.dateFormatterConfig.state.remove(DccShowMode.md5Key(paymentMethod.alias), true)
    }
}
