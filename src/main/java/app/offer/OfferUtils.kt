package app.offer

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.InputType
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.business.multicards.Country
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import ch.mnc.zvv.oneapp.api.ApiError
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.GeoUtils
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import theme.Dimens

/** Dialog helpers shared by the screens: messages, alerts, input, progress and API errors. */
object OfferUtils {

    /**
     * Shows a message with up to three buttons. A button is shown when its text is set; its action
     * runs on click. [callback] runs when the dialog is dismissed.
     */
    @JvmStatic
    @JvmOverloads
    fun showMessageDialog(
        context: Context,
        message: String?,
        positiveText: String? = null,
        positiveAction: (() -> Any?)? = null,
        negativeText: String? = null,
        negativeAction: (() -> Any?)? = null,
        neutralText: String? = null,
        neutralAction: (() -> Any?)? = null,
        callback: (() -> Any?)? = null,
        title: String? = null,
    ): AlertDialog {
        val builder = AlertDialog.Builder(context)
            .setMessage(message)
            .setTitle(title)
            .setPositiveButton(positiveText ?: context.getString(android.R.string.ok)) { _, _ -> positiveAction?.invoke() }
        if (negativeText != null) builder.setNegativeButton(negativeText) { _, _ -> negativeAction?.invoke() }
        if (neutralText != null) builder.setNeutralButton(neutralText) { _, _ -> neutralAction?.invoke() }
        if (callback != null) builder.setOnDismissListener { callback() }
        return builder.show()
    }

    @JvmStatic
    fun showMessageDialog(context: Context, message: Int): AlertDialog =
        showMessageDialog(context, context.getString(message))

    /**
     * Shows a message given as resources. The OK button has [okButtonLabel] (default OK) and runs
     * the given click actions; [negativeButtonLabel] adds a button that only closes the dialog.
     */
    @JvmStatic
    @JvmOverloads
    fun showMessageDialogWithResource(
        activity: Context,
        message: Int,
        title: Int? = null,
        onPositiveButtonClick: (() -> Any?)? = null,
        okButtonLabel: Int? = null,
        onOkClickAction: (() -> Any?)? = null,
        action: (() -> Any?)? = null,
        negativeButtonLabel: Int? = null,
    ): AlertDialog {
        val builder = AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(okButtonLabel ?: android.R.string.ok) { _, _ ->
                onPositiveButtonClick?.invoke()
                onOkClickAction?.invoke()
                action?.invoke()
            }
        if (title != null) builder.setTitle(title)
        if (negativeButtonLabel != null) builder.setNegativeButton(negativeButtonLabel, null)
        return builder.show()
    }

    /** Dismisses the dialog if it is showing; null is ignored. */
    @JvmStatic
    fun dismissDialog(dialog: Dialog?) {
        if (dialog != null && dialog.isShowing) dialog.dismiss()
    }

    @JvmStatic
    fun hideLoading(dialog: Dialog?) = dismissDialog(dialog)

    /**
     * Shows an indeterminate progress dialog. Without [onCancel] it can't be cancelled; with it,
     * cancelling (back or outside tap) runs [onCancel].
     */
    @JvmStatic
    fun showErrorDialog(context: Context, onCancel: ((DialogInterface) -> Unit)?): AlertDialog {
        val content = FrameLayout(context)
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        content.setPadding(padding, padding, padding, padding)
        content.addView(ProgressBar(context))
        val builder = AlertDialog.Builder(context)
            .setView(content)
            .setCancelable(onCancel != null)
        if (onCancel != null) builder.setOnCancelListener { onCancel(it) }
        return builder.show()
    }

    @JvmStatic
    fun showAlert(context: Context, message: String?): AlertDialog = showMessageDialog(context, message)

    @JvmStatic
    fun showAlert(context: Context, message: Int): AlertDialog = showMessageDialog(context, message)

    @JvmStatic
    fun showAlertRes(context: Context, message: Int): AlertDialog = showMessageDialog(context, message)

    /**
     * Asks for a text; [callback] gets the entered text when the positive button is pressed. The
     * field shows [hint] (what it takes), if given.
     */
    @JvmStatic
    @JvmOverloads
    fun showInputDialog(
        context: Context,
        title: Int,
        message: String?,
        inputType: Int = InputType.TYPE_CLASS_TEXT,
        phoneNumber: String? = null,
        callback: (String) -> Unit,
        hint: Int? = null,
    ): AlertDialog {
        val input = EditText(context)
        input.inputType = inputType
        if (hint != null) input.setHint(hint)
        if (phoneNumber != null) input.setText(phoneNumber)
        return AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> callback(input.text.toString()) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** The text to show for an API error: its message, or its type when it has none. */
    @JvmStatic
    fun getErrorMessage(context: Context, error: ApiError): String =
        error.message?.takeIf { it.isNotEmpty() } ?: error.type

    /** The colour of a colour resource, for composables. */
    @Composable
    fun colorResource(id: Int): Color = androidx.compose.ui.res.colorResource(id)

    /** Whether the screen is at least 600 dp wide (tablets, large phones in landscape). */
    @Composable
    fun isLargeScreen(): Boolean = LocalConfiguration.current.screenWidthDp >= 600

    @JvmStatic
    fun showApiError(context: Context, error: ApiError): AlertDialog =
        showMessageDialog(context, getErrorMessage(context, error))

    /** A read-only field showing [selected]; tapping it opens a menu of [countries]. */
    @Composable
    fun CountryDropdown(
        countries: List<Country>,
        selected: Country,
        onSelect: (Country) -> Unit,
        modifier: Modifier = Modifier,
        label: String,
    ) {
        var expanded by remember { mutableStateOf(false) }
        Box(modifier) {
            OutlinedTextField(
                value = stringResource(selected.nameResId),
                onValueChange = {},
                readOnly = true,
                label = { Text(label) },
                modifier = Modifier.fillMaxWidth(),
            )
            // The read-only field takes the taps itself, so a cover over it opens the menu.
            Box(Modifier.matchParentSize().clickable { expanded = true })
            DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                countries.forEach { country ->
                    DropdownMenuItem(
                        text = { Text(stringResource(country.nameResId)) },
                        onClick = {
                            expanded = false
                            onSelect(country)
                        },
                    )
                }
            }
        }
    }

    /**
     * [label] over the half-fare plus offer's name and total amount; with [showPayAmount] also the
     * amount to pay. The summary is clickable only when [onClick] is given.
     */
    @Composable
    fun OfferSummary(offer: HtaPlusContractOffer, showPayAmount: Boolean, label: String, onClick: (() -> Unit)? = null) {
        val clickable = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier
        Column(Modifier.fillMaxWidth().then(clickable).padding(Dimens.contentPadding)) {
            Text(label, style = MaterialTheme.typography.bodyMedium)
            Text(offer.name, style = MaterialTheme.typography.labelMedium)
            Text(stringResource(2131953048, GeoUtils.formatAmount(30, offer.totalAmount)), style = MaterialTheme.typography.bodyMedium)
            if (showPayAmount) {
                Text(stringResource(R.string.halftax_plus_price, GeoUtils.formatAmount(31, offer.payAmount)), style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

/** See [OfferUtils.showMessageDialog]. */
fun showMessageDialog(
    context: Context,
    message: String?,
    positiveText: String? = null,
    positiveAction: (() -> Any?)? = null,
    negativeText: String? = null,
    negativeAction: (() -> Any?)? = null,
): AlertDialog = OfferUtils.showMessageDialog(context, message, positiveText, positiveAction, negativeText, negativeAction)

/** Shows [message] with an OK button. */
fun Context.showMessageDialog(message: String?): AlertDialog = OfferUtils.showMessageDialog(this, message)

/** See [OfferUtils.showMessageDialogWithResource]. */
fun showMessageDialogWithResource(
    activity: Context,
    message: Int,
    title: Int? = null,
    onPositiveButtonClick: (() -> Any?)? = null,
    okButtonLabel: Int? = null,
    onOkClickAction: (() -> Any?)? = null,
    action: (() -> Any?)? = null,
): AlertDialog = OfferUtils.showMessageDialogWithResource(activity, message, title, onPositiveButtonClick, okButtonLabel, onOkClickAction, action)

/** See [OfferUtils.showMessageDialogWithResource]. */
fun Context.showMessageDialogWithResource(
    message: Int,
    title: Int? = null,
    onPositiveButtonClick: (() -> Any?)? = null,
    okButtonLabel: Int? = null,
): AlertDialog = OfferUtils.showMessageDialogWithResource(this, message, title, onPositiveButtonClick, okButtonLabel)

/** See [OfferUtils.getErrorMessage]. */
fun getErrorMessage(context: Context, error: ApiError): String = OfferUtils.getErrorMessage(context, error)

/**
 * A message dialog whose second button [negativeButtonLabel] runs [onNegativeClick]; [addViews]
 * fills a vertical layout shown below the message.
 */
fun showMessageDialogWithResource(
    activity: Context,
    message: Int,
    title: Int?,
    onPositiveButtonClick: (() -> Any?)?,
    negativeButtonLabel: Int?,
    onNegativeClick: (() -> Any?)?,
    addViews: (android.view.ViewGroup) -> Any?,
): AlertDialog {
    val content = android.widget.LinearLayout(activity)
    content.orientation = android.widget.LinearLayout.VERTICAL
    val padding = (24 * activity.resources.displayMetrics.density).toInt()
    content.setPadding(padding, 0, padding, 0)
    addViews(content)
    val builder = AlertDialog.Builder(activity)
        .setMessage(message)
        .setView(content)
        .setPositiveButton(android.R.string.ok) { _, _ -> onPositiveButtonClick?.invoke() }
    if (title != null) builder.setTitle(title)
    if (negativeButtonLabel != null) builder.setNegativeButton(negativeButtonLabel) { _, _ -> onNegativeClick?.invoke() }
    return builder.show()
}
