package ui

import android.content.Context
import androidx.annotation.StringRes

/**
 * Shows the string as a long toast.
 */
@Suppress("UnusedReceiverParameter")
fun Context.showMessage(@StringRes text: Int) = ContextUtils.showMessage(text)
