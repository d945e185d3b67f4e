package ui

import android.app.Activity
import androidx.annotation.StringRes
import dialogs.showMessageDialog

/** Shows the string [message] in an error dialog whose OK button runs [actionLambda]. */
fun Activity.showErrorDialog(@StringRes message: Int, actionLambda: () -> Unit) =
    showMessageDialog(message, positiveAction = actionLambda)
