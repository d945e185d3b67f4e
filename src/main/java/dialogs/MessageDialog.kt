package dialogs

import android.app.Activity
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * Shows [message] with an OK button; OK runs [onAction] and then [listener]. Returns null when
 * the activity is finishing, since a dialog can no longer be shown there.
 */
fun Activity.showMessageDialog(
    message: String,
    title: String? = null,
    onAction: (() -> Any?)? = null,
    listener: (() -> Any?)? = null,
): AlertDialog? {
    if (isFinishing) return null
    return AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(false)
        .setPositiveButton(android.R.string.ok) { _, _ ->
            onAction?.invoke()
            listener?.invoke()
        }
        .show()
}

/**
 * Shows the string [msgRes] with a positive button ([positiveActionLabelRes], OK by default) that
 * runs [positiveAction] and [onConfirm], and a negative button when [negativeActionLabelRes] is
 * given.
 */
fun Activity.showMessageDialog(
    @StringRes msgRes: Int,
    @StringRes titleRes: Int? = null,
    @StringRes positiveActionLabelRes: Int? = null,
    positiveAction: (() -> Any?)? = null,
    @StringRes negativeActionLabelRes: Int? = null,
    onConfirm: (() -> Any?)? = null,
): AlertDialog? {
    if (isFinishing) return null
    val builder = AlertDialog.Builder(this)
        .setMessage(msgRes)
        .setCancelable(false)
        .setPositiveButton(positiveActionLabelRes ?: android.R.string.ok) { _, _ ->
            positiveAction?.invoke()
            onConfirm?.invoke()
        }
    titleRes?.let { builder.setTitle(it) }
    negativeActionLabelRes?.let { builder.setNegativeButton(it, null) }
    return builder.show()
}

fun showMessageDialog(activity: Activity, message: String): AlertDialog? = activity.showMessageDialog(message)

/** Shows this text in [safeActivity]; nothing happens without an activity. */
fun String.showMessageDialog(safeActivity: Activity?): AlertDialog? = safeActivity?.showMessageDialog(this)
