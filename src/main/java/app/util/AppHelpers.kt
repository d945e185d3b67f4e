package app.util

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.webkit.ValueCallback
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.business.common.WebViewActivity
import ch.mnc.zvv.oneapp.business.shop.ShopTravelcardsActivity
import ch.mnc.zvv.oneapp.models.TravelcardRefundParams
import org.koin.android.ext.koin.androidApplication
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.java.KoinJavaComponent

/** App-wide helpers: Koin look-ups, logging, navigation shortcuts and shared web-chooser state. */
object AppHelpers {
    /** The file chooser callback of the web view waiting for picked files. */
    @JvmField
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    /** The request the file chooser was opened for. */
    @JvmField
    var pendingRequest: Any? = null

    /** Whether a file chooser is open. */
    @JvmField
    var chooserActive: Boolean = false

    /** Whether a camera capture is waiting for its result. */
    @JvmField
    var traceAvailable: Boolean = false

    /** The instance Koin's root scope gives for [clazz], built with [parameters]; Koin must be started. */
    @JvmStatic
    @JvmOverloads
    fun <T : Any> getKoinDependency(clazz: Class<T>, parameters: ParametersDefinition? = null): T =
        KoinJavaComponent.get(clazz, null, parameters)

    @JvmStatic
    fun <T : Any> getDependency(clazz: Class<T>, qualifier: Qualifier?): T = KoinJavaComponent.get(clazz, qualifier, null)

    @JvmStatic
    fun <T : Any> get(clazz: Class<T>, qualifier: Qualifier?): T = KoinJavaComponent.get(clazz, qualifier, null)

    /** Resolves [clazz] from Koin on first read, once, even when first read from several threads. */
    @JvmStatic
    fun <T : Any> lazyResolve(clazz: Class<T>): Lazy<T> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinDependency(clazz) }

    inline fun <reified T : Any> lazyResolve(): Lazy<T> = lazyResolve(T::class.java)

    inline fun <reified T : Any> resolve(): Lazy<T> = lazyResolve(T::class.java)

    @JvmStatic
    fun <T : Any> inject(clazz: Class<T>): Lazy<T> = lazyResolve(clazz)

    @JvmStatic
    fun <T : Any> lazyInject(clazz: Class<T>): Lazy<T> = lazyResolve(clazz)

    /** The application that Koin was started with, from a Koin scope. */
    @JvmStatic
    fun getKoinApplication(scope: Scope): Application = scope.androidApplication()

    /** Whether Koin has been started. */
    @JvmStatic
    fun isKoinStarted(): Boolean = GlobalContext.getOrNull() != null

    @JvmStatic
    fun logWarning(tag: String, message: String): Int = Log.w(tag, message)

    @JvmStatic
    fun logWarningWithThrowable(tag: String, message: String?, throwable: Throwable): Int =
        Log.w(tag, message, throwable)

    @JvmStatic
    fun logError(tag: String, message: String): Int = Log.e(tag, message)

    @JvmStatic
    fun logErrorWithThrowable(tag: String, message: String, throwable: Throwable): Int =
        Log.e(tag, message, throwable)

    /** Rounds half up; NaN is rejected. */
    @JvmStatic
    fun roundFloatToInt(value: Float): Int {
        require(!value.isNaN()) { "Cannot round NaN value." }
        return Math.round(value)
    }

    /** Density-independent pixels to pixels with the screen density of the app. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = roundFloatToInt(dp * app.context.AppUtils.getAppContext().resources.displayMetrics.density)

    @JvmStatic
    fun openShopTravelcards(context: Context, travelcardRefundParams: TravelcardRefundParams) {
        val intent = Intent(context, ShopTravelcardsActivity::class.java)
        intent.putExtras(bundleOf("TRAVELCARD_REFUND_PARAMS" to travelcardRefundParams))
        context.startActivity(intent)
    }

    @JvmStatic
    fun openWebView(context: Context, title: String?, link: String?) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtras(bundleOf("BUNDLE_TITLE" to title, "BUNDLE_LINK" to link))
        context.startActivity(intent)
    }
}
