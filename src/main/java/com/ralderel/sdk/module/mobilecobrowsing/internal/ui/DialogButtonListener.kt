/*
 * Handles a dialog button by passing a choice to the indicator view's confirm callback and then
 * dismissing the dialog. Kind 0 sends FirstChoice and any other kind sends SecondChoice, so one
 * class serves two buttons.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal.ui

import android.content.DialogInterface
import choice.FirstChoice
import choice.SecondChoice

class DialogButtonListener(
    private val owner: CobrowsingIndicatorView,
    private val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (this.kind) {
            0 -> {
                this.owner.getConfirmClick().invoke(FirstChoice)
                dialog.dismiss()
            }

            else -> {
                this.owner.getConfirmClick().invoke(SecondChoice)
                dialog.dismiss()
            }
        }
    }
}
