package app

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.offer.OfferUtils

/** [message] in an alert with an OK button. */
fun Context.showAlert(message: String?): AlertDialog = OfferUtils.showAlert(this, message)

fun Context.showAlertResource(@StringRes message: Int): AlertDialog = OfferUtils.showAlert(this, message)
