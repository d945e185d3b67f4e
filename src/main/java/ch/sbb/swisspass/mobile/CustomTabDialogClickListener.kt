/*
 * Dismisses the clicked dialog, then passes the stored action to
 * CustomTabActivity.handleDialogButton: true when kind is 0, false for any other kind. The pressed
 * button index in which is ignored.
 */
package ch.sbb.swisspass.mobile

import android.content.DialogInterface

class CustomTabDialogClickListener(val kind: Int, val activity: CustomTabActivity, val action: String) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                dialog.dismiss()
                activity.handleDialogButton(action, true)
            }
            else -> {
                dialog.dismiss()
                activity.handleDialogButton(action, false)
            }
        }
    }
}
