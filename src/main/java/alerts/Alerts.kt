package alerts

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import dialogs.showMessageDialogWithResource

/** A dialog with [title] and [message] whose positive button ([positiveButtonTextId]) runs [positiveAction]. */
fun Context.showDialog(
    @StringRes title: Int,
    @StringRes message: Int,
    positiveAction: (() -> Any?)? = null,
    @StringRes positiveButtonTextId: Int? = null,
): AlertDialog = showMessageDialogWithResource(title, message, positiveAction, positiveButtonTextId)
