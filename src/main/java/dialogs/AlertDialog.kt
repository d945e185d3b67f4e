package dialogs

import android.app.Activity
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * Shows the string [message] with a positive button ([positiveButtonText]) that runs
 * [positiveAction]; [dismissAction] runs whenever the dialog closes. [negativeAction] fills the
 * dialog's content area below the message. Returns null when the activity is finishing.
 */
fun Activity.showAlertDialog(
    @StringRes message: Int,
    dismissAction: (() -> Any?)? = null,
    @StringRes positiveButtonText: Int = android.R.string.ok,
    positiveAction: (() -> Any?)? = null,
    negativeAction: ((Any?) -> Unit)? = null,
): AlertDialog? {
    if (isFinishing) return null
    val builder = AlertDialog.Builder(this)
        .setMessage(message)
        .setPositiveButton(positiveButtonText) { _, _ -> positiveAction?.invoke() }
        .setOnDismissListener { dismissAction?.invoke() }
    negativeAction?.let { fill ->
        val content = FrameLayout(this)
        fill(content)
        builder.setView(content)
    }
    return builder.show()
}
