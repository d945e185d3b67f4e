package lambdas

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext
import android.os.Parcelable
import app.context.AppUtils

/** String resources for composables (also through an explicit composer) and opening a traffic message. */
object IntentHelper {
    @Composable
    @JvmStatic
    fun stringResource(id: Int): String = androidx.compose.ui.res.stringResource(id)

    @Composable
    @JvmStatic
    fun localizedString(id: Int): String = androidx.compose.ui.res.stringResource(id)

    /** The context of the composition that [composer] composes. */
    @OptIn(InternalComposeApi::class)
    private fun context(composer: Composer): Context = composer.consume(LocalContext)

    @JvmStatic
    fun stringResource(composer: Composer, id: Int): String = context(composer).getString(id)

    @JvmStatic
    fun getString(composer: Composer, id: Int): String = context(composer).getString(id)

    @JvmStatic
    fun string(composer: Composer, id: Int): String = context(composer).getString(id)

    /** The string of [id] formatted with [args]. */
    @JvmStatic
    fun getFormattedString(id: Int, args: Array<out Any?>, composer: Composer): String =
        context(composer).getString(id, *args)

    @JvmStatic
    fun formatStringResource(id: Int, args: Array<out Any?>, composer: Composer): String =
        getFormattedString(id, args, composer)

    @JvmStatic
    fun formattedString(id: Int, args: Array<out Any?>, composer: Composer): String =
        getFormattedString(id, args, composer)

    /** Opens the detail screen of a traffic message. */
    @JvmStatic
    fun openMessage(context: Context, message: Parcelable?) {
        val intent = AppUtils.screenIntent(context, "traffic.TrafficMessageDetailActivity")
        intent.putExtra("BUNDLE_MESSAGE", message)
        context.startActivity(intent)
    }
}
