/*
 * Restyles an AlertDialog once it is shown, taking its colors from the indicator view's
 * configuration. It sets the window background color, then the text color of the title and of the
 * positive, neutral and negative buttons. Running in onShow matters because an AlertDialog creates
 * its buttons when it is shown.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal.ui

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

class DialogShowListener(
    private val dialog: AlertDialog,
    private val indicatorView: CobrowsingIndicatorView
) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        val window = this.dialog.getWindow()
        val configuration = this.indicatorView.configuration
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(configuration.dialogBackgroundColor.toColorInt()))
        }
        val indicatorView = this.indicatorView
        // The title is looked up by the platform id name alertTitle; if nothing matches, titleView
        // is null and the title keeps its color.
        val identifier: Int = indicatorView
            .getResources()
            .getIdentifier("alertTitle", "id", indicatorView.getContext()?.getPackageName())
        val titleView: TextView? = this.dialog.findViewById(identifier)
        val textColor: Int = configuration.dialogTextColor.toColorInt()
        if (titleView != null) {
            titleView.setTextColor(textColor)
        }
        // -1, -3 and -2 are DialogInterface.BUTTON_POSITIVE, BUTTON_NEUTRAL and BUTTON_NEGATIVE.
        this.dialog.getButton(-1).setTextColor(textColor)
        this.dialog.getButton(-3).setTextColor(textColor)
        this.dialog.getButton(-2).setTextColor(textColor)
    }
}
