/*
 * One class serves many single-method interfaces, and the integer kind picks the branch in the
 * methods shared by several uses: apply as Transformer, accept, extract and test. The other
 * methods ignore kind. Callers must build each instance with the number that matches its use,
 * because any unlisted kind falls into a method's else branch. The only state shared across calls
 * is AppHelpers.filePathCallback. Test kind 21 reads it, and accept kind 23 clears it.
 */
package app.bootstrap

import app.callbacks3.LayerPredicate
import android.content.Context
import android.text.Editable
import ch.mnc.zvv.oneapp.fcm.NotificationHelper
import ch.mnc.zvv.oneapp.fcm.NotificationType
import com.zalririx.sdk.api.services.CheckoutWarningListener
import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.ClampedCornerSize
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.textfield.TextInputLayout
import android.os.Build
import com.google.firebase.messaging.reporting.MessagingClientEventExtension
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.ralderel.sdk.core.internal.module.conversation.i
import com.ralderel.sdk.core.internal.utils.c_2
import com.ralderel.sdk.core.internal.utils.ContextHolder
import com.ralderel.sdk.core.internal.utils.SdkLog
import com.ralderel.sdk.core.internal.webview.CustomUiState
import com.ralderel.sdk.core.internal.webview.WebViewUIState
import com.ralderel.sdk.core.internal.webview.LogTags
import app.util.AppHelpers
import io.reactivex.rxjava3.functions.Consumer
import functions.ValueFunction
import functions.ValuePredicate
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.timber.SentryTimberIntegration
import io.sentry.Sentry.OptionsConfiguration
import errors.OverviewOpenError
import state.ControllerState
import appcontext.AppContext

// Each method runs the behaviour selected by [kind].
class MultiHandler(@JvmField val kind: Int) : i, OptionsConfiguration<SentryAndroidOptions>, CheckoutWarningListener,
        TabLayoutMediator.TabConfigurationStrategy, ShapeAppearanceModel.CornerSizeUnaryOperator,
        TextInputLayout.LengthCounter, LibraryVersionComponent.VersionExtractor<Context>, Continuation<Any?, Any?>,
        Transformer<Any?, Any?>, ValueFunction<Any?, Any?>, Consumer<Any>, ValuePredicate<Any?> {

    /**
     * Only absolute sizes are wrapped so they can be clamped; relative or other sizes pass through
     * unchanged.
     */
    override fun apply(cornerSize: CornerSize): CornerSize { // com.google.android.material.shape.ShapeAppearanceModel.CornerSizeUnaryOperator
        return if (cornerSize is AbsoluteCornerSize) ClampedCornerSize.createFromCornerSize(cornerSize) else cornerSize
    }

    /**
     * Kind 13 serialises the event extension to bytes. Every other kind returns a Boolean: whether
     * any list element matches LayerPredicate(4). An empty list gives false.
     */
    override fun apply(obj: Any?): Any? { // com.google.android.datatransport.Transformer
        when (kind) {
            13 -> {
                val messagingClientEventExtension = obj as MessagingClientEventExtension
                return messagingClientEventExtension.toByteArray()
            }
            else -> {
                // Input that is not a List throws ClassCastException.
                val list = obj as List<*>
                return list.stream().anyMatch(LayerPredicate(4))
            }
        }
    }

    override fun configure(options: SentryAndroidOptions) {
        options.setEnvironment("prodrelease")
        // A rate of 0.2 keeps about one error event in five.
        options.setSampleRate(0.2)
        // The app's own sampler (an R8-merged class) is not in the tree: a null sample defers to
        // Sentry's parent decision and tracesSampleRate.
        options.setTracesSampler { null }
        // The level given sets the minimum at which Timber log calls become Sentry events.
        options.addIntegration(SentryTimberIntegration(SentryLevel.WARNING))
    }

    /**
     * Kinds 16, 27 and the else branch cast obj to Throwable, so other input throws there. Kinds
     * 18, 19, 25 and 26 never read obj.
     */
    override fun accept(obj: Any) {
        when (kind) {
            16 -> {
                val it = obj as Throwable
                SdkLog.error(LogTags.defaultTag, it.message)
            }
            18 -> SdkLog.error(LogTags.defaultTag, "WebView to post to is null! May the api was stopped.")
            19 -> SdkLog.warn(LogTags.defaultTag, "Failed to start file chooser intent.")
            // The pending callback gets null and is then cleared, so test kind 21 returns false
            // afterwards and a second call does nothing.
            23 -> {
                val valueCallback = AppHelpers.filePathCallback
                valueCallback?.onReceiveValue(null)
                AppHelpers.filePathCallback = null
            }
            25 -> {
                // The value is ignored.
            }
            26 -> {
                // The error is ignored.
            }
            // A Throwable with a null message logs the text "null".
            27 -> SdkLog.error("e", "error apiState\$ : " + (obj as Throwable).message)
            else -> SdkLog.error("e", "error onLayersChanged : " + (obj as Throwable).message)
        }
    }

    /**
     * This always throws. The cast fails first with ClassCastException for a non-OverviewOpenError;
     * otherwise it logs and throws NullPointerException.
     */
    override fun c(value: Enum<*>, text: String?) {
        (value as OverviewOpenError).toString()
        SdkLog.error("c0", "Failed to open overview")
        throw NullPointerException()
    }

    override fun countLength(editable: Editable?): Int { // com.google.android.material.textfield.TextInputLayout.LengthCounter
        // A null editable counts as length 0.
        return editable?.length ?: 0
    }

    override fun extract(context: Context): String { // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
        return when (kind) {
            // minSdkVersion is read only on Android N and newer; older releases and a null
            // applicationInfo both give "".
            8 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) context.applicationInfo?.minSdkVersion?.toString() ?: "" else ""
            9 -> with(context.packageManager) {
                // Features are checked in order and the first match wins; a device reporting both
                // television and watch yields "tv".
                when {
                    hasSystemFeature("android.hardware.type.television") -> "tv"
                    hasSystemFeature("android.hardware.type.watch") -> "watch"
                    hasSystemFeature("android.hardware.type.automotive") -> "auto"
                    // The embedded feature is checked only on Android O and newer.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && hasSystemFeature("android.hardware.type.embedded") -> "embedded"
                    else -> ""
                }
            }
            // Other kinds return the installer package name with '/' replaced by '_', or "" when
            // there is no installer.
            10 -> context.applicationInfo?.targetSdkVersion?.toString() ?: ""
            else -> context.packageManager.getInstallerPackageName(context.packageName)?.replace('/', '_') ?: ""
        }
    }

    override fun onCheckoutWarning() { // com.zalririx.sdk.api.services.CheckoutWarningListener
        val application = AppContext.get()
        // The notification text comes from a string resource resolved through the application
        // context.
        NotificationHelper.showNotification(application, NotificationType.CICO_CHECKOUT_REMINDER, AppContext.get().getString(2131952045))
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) { // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
        // Tabs are left as they are.
    }

    /**
     * Kind 21 checks only the shared callback and ignores obj. Kind 22 is true when the holder
     * context's intent carries no extras. Unknown kinds log a warning and return true, so they
     * accept everything.
     */
    override fun test(obj: Any?): Boolean {
        return when (kind) {
            15 -> (obj as WebViewUIState) is CustomUiState
            17 -> (obj as ControllerState) == ControllerState.Active
            20 -> (obj as ContextHolder) is c_2
            21 -> AppHelpers.filePathCallback != null
            22 -> (obj as ContextHolder).context.intent.extras == null
            else -> {
                SdkLog.warn("b", "Error capturing: ")
                true
            }
        }
    }

    /**
     * The task's result or failure is ignored; every call returns 403.
     */
    override fun then(task: Task<Any?>): Any? { // com.google.android.gms.tasks.Continuation
        return 403
    }
}
