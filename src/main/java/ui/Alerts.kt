package ui

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.offer.OfferUtils

/**
 * Shows [message] under [title] with an OK button; [onDismiss] runs when the dialog goes away.
 */
fun Activity.showAlert(message: String, title: String?, onDismiss: (() -> Unit)? = null): AlertDialog =
    OfferUtils.showMessageDialog(this, message, callback = onDismiss, title = title)
