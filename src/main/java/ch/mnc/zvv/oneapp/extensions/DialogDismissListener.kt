/*
 * Handles a dialog button click according to mode: 0 leaves the dialog open, while 1 or any other
 * value dismisses it.
 */
package ch.mnc.zvv.oneapp.extensions

import android.content.DialogInterface

class DialogDismissListener(val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface,
        id: Int,
    ) {
        when (mode) {
            0 -> {}
            1 -> dialog.dismiss()
            else -> dialog.dismiss()
        }
    }
}
