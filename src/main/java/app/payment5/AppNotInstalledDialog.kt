package app.payment5

import ch.datatrans.payment.R
import text.FormattedMessageText

/**
 * The dialog shown when the app that a payment method opens ([appName]) is not installed; its
 * button runs [action].
 */
fun appNotInstalledDialog(appName: String, action: () -> Unit): PaymentErrorDialog =
    PaymentErrorDialog(
        R.string.datatrans_sdk_error_title_generic,
        FormattedMessageText(R.string.datatrans_sdk_error_message_app_not_installed, appName),
        action
    )
