package app.dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** [dialogs.showMessageDialog] under the name these screens import. */
fun showMessageDialog(activity: Activity, message: String): AlertDialog? = dialogs.showMessageDialog(activity, message)
