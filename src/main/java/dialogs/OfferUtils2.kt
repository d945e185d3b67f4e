package dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** Message dialogs called through an object; see [showMessageDialog]. */
object OfferUtils2 {
    @JvmStatic
    fun showMessageDialog(activity: Activity, message: String, title: String?, onAction: (() -> Any?)?): AlertDialog? =
        activity.showMessageDialog(message, title, onAction)
}
