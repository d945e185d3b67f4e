package dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.offer.OfferUtils

/**
 * The indeterminate progress dialog (OfferUtils.showErrorDialog; Context.showErrorDialog in Dialogs.kt)
 * under the other names its callers use:
 * it can be cancelled only when [onCancel] is given, and cancelling runs it.
 */
@JvmName("showLoadingDialog")
fun showErrorDialog(context: Context, onCancel: ((DialogInterface) -> Unit)?): AlertDialog =
    OfferUtils.showErrorDialog(context, onCancel)

object DialogHelper {
    @JvmStatic
    fun showLoading(context: Context, onCancel: ((DialogInterface) -> Unit)?): AlertDialog =
        OfferUtils.showErrorDialog(context, onCancel)
}
