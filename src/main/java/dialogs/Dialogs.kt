package dialogs

import android.app.Dialog
import android.content.Context
import android.text.InputType
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.offer.OfferUtils
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.api.ApiError

/**
 * Shows the string [message] with an OK button. OK runs [onOkClicked] and then [action]; the
 * dialog is returned so a screen can keep it.
 */
fun Context.showMessageDialogWithResource(
    @StringRes message: Int,
    action: (() -> Any?)? = null,
    onOkClicked: (() -> Any?)? = null,
): AlertDialog = OfferUtils.showMessageDialogWithResource(this, message, onPositiveButtonClick = onOkClicked, action = action)

/**
 * Shows the strings [title] and [message]. The positive button ([positiveButtonTextId], OK by
 * default) runs [positiveAction]; with a [negativeAction] a Cancel button runs it.
 */
fun Context.showMessageDialogWithResource(
    @StringRes title: Int,
    @StringRes message: Int,
    positiveAction: (() -> Any?)? = null,
    @StringRes positiveButtonTextId: Int? = null,
    negativeAction: (() -> Any?)? = null,
): AlertDialog {
    val builder = AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveButtonTextId ?: android.R.string.ok) { _, _ -> positiveAction?.invoke() }
    if (negativeAction != null) builder.setNegativeButton(android.R.string.cancel) { _, _ -> negativeAction() }
    return builder.show()
}

fun showMessageDialogWithResource(context: Context, @StringRes message: Int): AlertDialog =
    context.showMessageDialogWithResource(message)

fun showMessageDialogWithResource(
    context: Context,
    @StringRes title: Int,
    @StringRes message: Int,
    positiveButtonTextId: Int? = null,
    positiveAction: (() -> Any?)? = null,
): AlertDialog = context.showMessageDialogWithResource(title, message, positiveAction, positiveButtonTextId)

/** Asks [title]/[message] for a text (the field's hint is [title]); OK passes the entered text to [onConfirm] and [action]. */
fun showInputDialog(
    context: Context,
    @StringRes title: Int,
    message: String?,
    inputType: Int = InputType.TYPE_CLASS_TEXT,
    onConfirm: ((String) -> Any?)? = null,
    action: ((String) -> Any?)? = null,
): AlertDialog = OfferUtils.showInputDialog(context, title, message, inputType, callback = { text ->
    onConfirm?.invoke(text)
    action?.invoke(text)
}, hint = title)

/** Asks to confirm [message]; the positive button runs [onConfirm], Cancel only closes. */
fun showConfirmDialog(context: Context, @StringRes message: Int, onConfirm: () -> Any?): AlertDialog =
    AlertDialog.Builder(context)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
        .setNegativeButton(android.R.string.cancel, null)
        .show()

/** Asks to confirm deleting [title]/[message]; Delete runs [positiveAction], [negativeButtonTextId] only closes. */
fun Context.showConfirmationDialog(
    @StringRes title: Int,
    @StringRes message: Int,
    positiveAction: () -> Any?,
    @StringRes negativeButtonTextId: Int,
): AlertDialog = AlertDialog.Builder(this)
    .setTitle(title)
    .setMessage(message)
    .setPositiveButton(R.string.button_delete) { _, _ -> positiveAction() }
    .setNegativeButton(negativeButtonTextId, null)
    .show()

fun showMessage(context: Context, message: String?): AlertDialog = OfferUtils.showMessageDialog(context, message)

fun Context.showAlert(message: String?): AlertDialog = OfferUtils.showAlert(this, message)

fun Context.showAlert(@StringRes message: Int): AlertDialog = OfferUtils.showAlert(this, message)

fun Context.showApiError(error: ApiError): AlertDialog = OfferUtils.showApiError(this, error)

/** Dismisses the dialog if it is showing; null is ignored. */
fun Dialog?.dismissSafely() = OfferUtils.dismissDialog(this)
