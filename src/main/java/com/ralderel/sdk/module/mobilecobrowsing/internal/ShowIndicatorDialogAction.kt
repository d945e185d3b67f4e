/*
 * Builds and shows an alert dialog whose title and three button labels come from the indicator's
 * configuration.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal

import androidx.appcompat.app.AlertDialog
import ch.mnc.zvv.oneapp.extensions.DialogDismissListener
import com.ralderel.sdk.module.mobilecobrowsing.internal.ui.CobrowsingIndicatorView
import com.ralderel.sdk.module.mobilecobrowsing.internal.ui.DialogButtonListener
import com.ralderel.sdk.module.mobilecobrowsing.internal.ui.DialogShowListener

/**
 * Creates cobrowsing indicator dialog
 */
internal class ShowIndicatorDialogAction(private val coBrowsingIndicator: CobrowsingIndicatorView) : () -> Unit {

    override fun invoke() {
        // Throws NullPointerException if the indicator has no context.
        AlertDialog.Builder(coBrowsingIndicator.context!!).apply {
            setTitle(coBrowsingIndicator.configuration.dialogTitle)
            // The positive and negative buttons share DialogButtonListener with codes 0 and 1,
            // while the neutral button uses DialogDismissListener instead.
            setPositiveButton(
                coBrowsingIndicator.configuration.positiveButtonText,
                DialogButtonListener(coBrowsingIndicator, 0)
            )
            setNegativeButton(
                coBrowsingIndicator.configuration.negativeButtonText,
                DialogButtonListener(coBrowsingIndicator, 1)
            )
            setNeutralButton(coBrowsingIndicator.configuration.neutralButtonText, DialogDismissListener(2))
        }.create().apply {
            // The show listener is set before show() so that it runs for this showing.
            setOnShowListener(DialogShowListener(this, coBrowsingIndicator))
            show()
        }
    }
}
