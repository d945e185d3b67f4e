/*
 * Collects string lookups for Compose code and two screen actions. Composable callers use the
 * stringResource-style functions. Code that holds only a Composer gets the context from that
 * composer's LocalContext. The date header opens a date picker that starts from tomorrow and
 * reports the picked day.
 */
package lambdas

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import ch.mnc.zvv.oneapp.R
import com.google.android.material.datepicker.MaterialStyledDatePickerDialog
import theme.Dimens
import ch.mnc.zvv.oneapp.extensions.formatUserDate
import java.util.Calendar
import android.os.Parcelable
import app.context.AppUtils

/** String resources for composables (also through an explicit composer) and opening a traffic message. */
object IntentHelper {
    /**
     * Same lookup as Compose's stringResource, callable from Java through the static method.
     */
    @Composable
    @JvmStatic
    fun stringResource(id: Int): String = androidx.compose.ui.res.stringResource(id)

    /**
     * Identical to stringResource(id); kept as a second name.
     */
    @Composable
    @JvmStatic
    fun localizedString(id: Int): String = androidx.compose.ui.res.stringResource(id)

    /** The context of the composition that [composer] composes. */
    @OptIn(InternalComposeApi::class)
    private fun context(composer: Composer): Context = composer.consume(LocalContext)

    /**
     * Goes through the context taken from the composer, so code given only a Composer can read
     * strings.
     */
    @JvmStatic
    fun stringResource(composer: Composer, id: Int): String = context(composer).getString(id)

    /**
     * Same result as stringResource(composer, id).
     */
    @JvmStatic
    fun getString(composer: Composer, id: Int): String = context(composer).getString(id)

    /**
     * Same result as stringResource(composer, id).
     */
    @JvmStatic
    fun string(composer: Composer, id: Int): String = context(composer).getString(id)

    /** The string of [id] formatted with [args]. */
    @JvmStatic
    fun getFormattedString(id: Int, args: Array<out Any?>, composer: Composer): String =
        context(composer).getString(id, *args)

    /**
     * Delegates to getFormattedString with the same arguments.
     */
    @JvmStatic
    fun formatStringResource(id: Int, args: Array<out Any?>, composer: Composer): String =
        getFormattedString(id, args, composer)

    /**
     * Delegates to getFormattedString with the same arguments.
     */
    @JvmStatic
    fun formattedString(id: Int, args: Array<out Any?>, composer: Composer): String =
        getFormattedString(id, args, composer)

    /** Opens the detail screen of a traffic message. */
    @JvmStatic
    fun openMessage(context: Context, message: Parcelable?) {
        val intent = AppUtils.screenIntent(context, "traffic.TrafficMessageDetailActivity")
        // A null message is stored as a null extra under BUNDLE_MESSAGE.
        intent.putExtra("BUNDLE_MESSAGE", message)
        context.startActivity(intent)
    }

    /**
     * The start date as text; when [enabled], a click opens the date picker from tomorrow on and
     * the picked date goes to [onDateSelect].
     */
    @Composable
    @JvmStatic
    fun DateHeader(enabled: Boolean, date: Calendar, onDateSelect: (Calendar) -> Unit) {
        // The context is read during composition because the click lambda below is not composable
        // and cannot read LocalContext itself.
        val context = LocalContext.current
        val text = date.timeInMillis.formatUserDate()
        Text(
            androidx.compose.ui.res.stringResource(R.string.ozg_valid_from, text),
            Modifier.fillMaxWidth().clickable(enabled) {
                // Built on each click: tomorrow at the current time of day, so today and earlier
                // days cannot be picked.
                val minDate = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }
                MaterialStyledDatePickerDialog(context).apply {
                    // Calendar.getInstance keeps the current time of day, and set(year, month,
                    // day) changes only the date. The month is zero-based, as the picker reports
                    // it.
                    setOnDateSetListener { _, year, month, day ->
                        onDateSelect(Calendar.getInstance().apply { set(year, month, day) })
                    }
                    // The minimum date is set before the picker is moved to the current value.
                    datePicker.minDate = minDate.timeInMillis
                    // The picker opens on the date that is shown now, not on today.
                    datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH))
                }.show()
            }.padding(Dimens.contentPadding),
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
