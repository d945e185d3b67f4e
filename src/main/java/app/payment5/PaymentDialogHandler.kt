package app.payment5

import androidx.annotation.StringRes

/**
 * A dialog asking whether to try again: [yesListener] retries, [noListener] gives up.
 */
class PaymentDialogHandler(
    @StringRes titleResId: Int,
    @StringRes messageResId: Int,
    val yesListener: () -> Unit,
    val noListener: () -> Unit,
) : PaymentErrorDialog(titleResId, messageResId, yesListener)
