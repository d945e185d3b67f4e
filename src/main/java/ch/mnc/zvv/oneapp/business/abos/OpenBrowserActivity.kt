package ch.mnc.zvv.oneapp.business.abos

import android.content.Context
import androidx.annotation.StringRes
import ch.mnc.zvv.oneapp.business.common.WebViewActivity
import timber.log.Timber

/** Opens the abo services pages in the app's web view. */
object OpenBrowserActivity {
    /**
     * The address of the services page. Nothing in this tree names it (no settings url key, no
     * constant), so it stays unset until the app's configuration provides it.
     */
    var servicesUrl: String? = null

    /** Opens the services page with the title [titleRes]; without a known address nothing opens. */
    fun openServicesWebView(context: Context, @StringRes titleRes: Int) {
        val url = servicesUrl ?: return Timber.w("No services page address is configured")
        WebViewActivity.openWebView(context, context.getString(titleRes), url)
    }
}
