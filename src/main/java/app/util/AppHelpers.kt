package app.util

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.webkit.ValueCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import android.os.Parcelable
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.journey.CicoState
import ch.mnc.zvv.oneapp.business.cico.StopKind
import kotlinx.coroutines.flow.drop
import kotlin.math.roundToInt
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Card
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import ch.mnc.zvv.oneapp.business.cico.CicoSwipeCard
import ch.mnc.zvv.oneapp.business.cico.snapSlider
import app.context.AppUtils
import app.offer.OfferUtils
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
    fun dpToPx(dp: Int): Int = roundFloatToInt(dp * AppUtils.getAppContext().resources.displayMetrics.density)

    /** See [OfferUtils.showMessageDialog]. */
    @JvmStatic
    fun showMessageDialog(context: Context, message: String?, positiveText: String?, positiveAction: (() -> Any?)?): AlertDialog =
        OfferUtils.showMessageDialog(context, message, positiveText, positiveAction)

    /** See [OfferUtils.showMessageDialogWithResource]. */
    @JvmStatic
    @JvmOverloads
    fun showMessageDialogWithResource(
        activity: Context,
        message: Int,
        title: Int? = null,
        onPositiveButtonClick: (() -> Any?)? = null,
        okButtonLabel: Int? = null,
    ): AlertDialog = OfferUtils.showMessageDialogWithResource(activity, message, title, onPositiveButtonClick, okButtonLabel)

    @JvmStatic
    fun openShopTravelcards(context: Context, travelcardRefundParams: Parcelable) {
        val intent = AppUtils.screenIntent(context, "shop.ShopTravelcardsActivity")
        intent.putExtras(bundleOf("TRAVELCARD_REFUND_PARAMS" to travelcardRefundParams))
        context.startActivity(intent)
    }

    @JvmStatic
    fun openWebView(context: Context, title: String?, link: String?) {
        val intent = AppUtils.screenIntent(context, "common.WebViewActivity")
        intent.putExtras(bundleOf("BUNDLE_TITLE" to title, "BUNDLE_LINK" to link))
        context.startActivity(intent)
    }

    /**
     * The check-in swiper's knob. It follows the drag offset and shows a spinner while a request
     * runs; released at the end while checked out it checks in, released at the start while
     * checked in it checks out.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun ProgressIndicator(
        state: CicoState,
        dragState: AnchoredDraggableState<StopKind>,
        isDisabled: Boolean,
        isLoading: Boolean,
        isSwipeEnabled: Boolean,
        height: Float,
        onCheckIn: () -> Unit,
        onCheckOut: () -> Unit,
        modifier: Modifier,
    ) {
        val currentState = rememberUpdatedState(state)
        val checkIn = rememberUpdatedState(onCheckIn)
        val checkOut = rememberUpdatedState(onCheckOut)
        LaunchedEffect(dragState) {
            snapshotFlow { dragState.settledValue }.drop(1).collect { stop ->
                when (stop) {
                    StopKind.End -> if (currentState.value == CicoState.CHECKED_OUT) checkIn.value()
                    StopKind.Start -> if (currentState.value == CicoState.CHECKED_IN) checkOut.value()
                }
            }
        }
        val colors = MaterialTheme.colorScheme
        Box(
            modifier
                .offset { IntOffset(dragState.offset.takeUnless { it.isNaN() }?.roundToInt() ?: 0, 0) }
                .size(height.dp)
                .clip(CircleShape)
                .background(if (isDisabled || !isSwipeEnabled) colors.surfaceVariant else colors.primary),
            contentAlignment = Alignment.Center,
        ) {
            if (isLoading) {
                CircularProgressIndicator(Modifier.size((height / 2).dp), color = colors.onPrimary, strokeWidth = 2.dp)
            } else {
                Icon(Icons.AutoMirrored.Filled.ArrowForward, contentDescription = null, tint = colors.onPrimary)
            }
        }
    }

    /**
     * The check-in swiper: a card whose knob is dragged to the end to check in and back to the
     * start to check out. While a check-in or check-out runs the knob spins; before the service
     * is ready it can't be dragged.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @JvmStatic
    @Composable
    fun CheckInOutSwipe(
        statusState: MutableState<CicoState>,
        modifier: Modifier,
        enabled: Boolean,
        onCheckIn: () -> Unit,
        onCheckOut: () -> Unit,
        height: Float,
    ) {
        val state = statusState.value
        val density = LocalDensity.current
        val dragState = remember {
            AnchoredDraggableState(
                if (state == CicoState.CHECKED_IN || state == CicoState.CHECKING_OUT) StopKind.End else StopKind.Start,
                positionalThreshold = { distance: Float -> distance / 2 },
                velocityThreshold = { with(density) { 125.dp.toPx() } },
                snapAnimationSpec = tween(),
                decayAnimationSpec = exponentialDecay(),
            )
        }
        val interactionSource = remember { MutableInteractionSource() }
        val widthState = remember { mutableFloatStateOf(0f) }
        val maxOffset = (widthState.floatValue - with(density) { height.dp.toPx() }).coerceAtLeast(0f)
        LaunchedEffect(maxOffset) { dragState.snapSlider(maxOffset) }
        // A settled state puts the knob where it belongs, e.g. back to the start after a failed
        // check-in.
        LaunchedEffect(state, maxOffset) {
            val target = when (state) {
                CicoState.CHECKED_OUT -> StopKind.Start
                CicoState.CHECKED_IN -> StopKind.End
                else -> null
            }
            if (target != null && maxOffset > 0f && dragState.currentValue != target) dragState.animateTo(target)
        }
        val isLoading = state == CicoState.CHECKING_IN || state == CicoState.CHECKING_OUT
        val isDisabled = state == CicoState.NOT_READY || state == CicoState.NOT_CONFIGURED
        Card(modifier) {
            CicoSwipeCard(height, dragState, isDisabled, isLoading, interactionSource, widthState, maxOffset,
                statusState, enabled, onCheckIn, onCheckOut).invoke(this, currentComposer, 0)
        }
    }
}

/** See [AppHelpers.lazyResolve]. */
fun <T : Any> lazyResolve(clazz: Class<T>): Lazy<T> = AppHelpers.lazyResolve(clazz)

/** Starts the half-fare-plus payment for [offer] through [launcher], so its result comes back. */
fun launchHalftaxPlusPayment(context: Context, launcher: ActivityResultLauncher<Intent>, offer: Parcelable) {
    val intent = AppUtils.screenIntent(context, "abos.halftaxplus.payment.HalftaxPlusPaymentActivity")
    intent.putExtra("OFFER", offer)
    intent.putExtra("FROM_LAUNCHER", true)
    launcher.launch(intent)
}
