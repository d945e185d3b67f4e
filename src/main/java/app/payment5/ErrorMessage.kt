package app.payment5

import androidx.annotation.StringRes

/**
 * An error dialog whose only button ([okListener]) acknowledges it.
 */
class ErrorMessage(
    @StringRes titleResId: Int,
    @StringRes messageResId: Int,
    val okListener: () -> Unit,
) : PaymentErrorDialog(titleResId, messageResId, okListener)
