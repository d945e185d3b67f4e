/*
 * Runs one of many unrelated tasks on whatever thread executes it, chosen by an integer kind. The
 * task's receiver is held in target and its argument in payload, and both are cast to the types
 * that kind expects when run() is called. A wrong pairing therefore fails only at run time, with
 * ClassCastException or NullPointerException. The tasks include resuming a coroutine, tearing down
 * SDK modules, showing error dialogs, reporting a fingerprint failure, observing view-model state,
 * showing or hiding a draggable overlay indicator, preparing and loading a WebView, and Sentry
 * cache work. Several kinds only throw UnsupportedOperationException, and any kind not listed runs
 * payload as a Runnable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch2

import androidx.lifecycle.setViewTreeLifecycleOwner
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.app.job.JobParameters
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.LongSparseArray
import android.util.Size
import android.util.SparseIntArray
import android.view.View
import android.view.ViewManager
import android.view.ViewParent
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.webkit.CookieManager
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import android.view.translation.ViewTranslationResponse
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.FrameMetricsAggregator
import androidx.lifecycle.LifecycleOwner
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.work.impl.WorkManagerImpl
import app.bootstrap.CacheDirProcessor
import app.bootstrap.EventFilter
import app.callbacks3.MultiActionCallback
import app.callbacks3.RalderelClient
import app.sdkcallbacks.SuccessCallback
import app.webview.bridge.RalderelCoreModule
import app.jsbridge.BaseJsModule
import app.databinding.TrafficFragmentBinding
import app.drag.SwipeHelper
import app.offer.getErrorMessage
import dialogs.showMessageDialog
import app.state.OverlaySettings
import app.layout.IndicatorPlacement
import io.sentry.android.core.ActivityFramesTracker
import app.payment2.DispatchingObserver
import io.reactivex.rxjava3.exceptions.Exceptions
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.functions.ObjectHelper
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import androidx.savedstate.SavedStateRegistryOwner
import uimodule.UiModule
import app.shared.IndicatorVisibilityConsumer
import androidx.work.impl.model.WorkGenerationalId
import kotlin.Pair
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import app.webcallback.WebViewConsumer
import app.webconfig.CustomCookie
import androidx.work.impl.utils.forId
import ch.mnc.zvv.oneapp.api.ApiError
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.cico.CicoHistoryActivity
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.onboarding.SplashActivity
import ch.mnc.zvv.oneapp.business.onboarding.SplashNavigationAction
import ch.mnc.zvv.oneapp.business.traffic.AccordionView
import ch.mnc.zvv.oneapp.helpers.ApiErrorHolder
import com.ralderel.sdk.core.internal.ui.utils.CallbackAnimatorListener
import ch.sbb.swisspass.mobile.FingerprintUiHelper
import ch.sbb.swisspass.mobile.SwissPassMobileCardView
import ch.sbb.swisspass.mobile.SwissPassMobileView
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.gson.Gson
import com.ralderel.sdk.core.internal.conversation.ui.AvatarResetAction
import com.ralderel.sdk.core.internal.conversation.ui.SupportSessionOverlay
import com.ralderel.sdk.core.internal.module.conversation.ConversationModule
import com.ralderel.sdk.core.internal.ui.dragabble.DraggableUtils
import com.ralderel.sdk.core.internal.ui.utils.ActivityResultLauncherActivity
import com.ralderel.sdk.core.internal.ui.utils.AnimationUpdateListener
import com.ralderel.sdk.core.internal.ui.utils.NoOpAction
import com.ralderel.sdk.core.internal.utils.ContextHolder
import com.ralderel.sdk.core.internal.utils.Logger2
import com.ralderel.sdk.core.internal.utils.UiUtils
import com.ralderel.sdk.core.internal.webview.WebViewCallback
import com.ralderel.sdk.core.internal.webview.CookieSetCallback
import com.ralderel.sdk.core.internal.webview.LogTags
import com.ralderel.sdk.core.internal.webview.WebViewController
import com.ralderel.sdk.core.internal.webview.ControllerTask
import app.util.TaskRunner.Handle
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroidOptions
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.HashSet
import java.util.NoSuchElementException
import java.util.Objects
import java.util.Random
import java.util.UUID
import java.util.stream.Collectors

/**
 * The three fields are fixed at construction, so one instance always runs the same task with the
 * same objects; the caller must pair target and payload with the kind exactly as the matching
 * branch of run() casts them.
 */
class TaggedRunnable(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : Runnable {

    /**
     * Builds the kind 2 teardown task, with the client as target and the configuration as payload;
     * the callback argument is not stored.
     */
    constructor(client: RalderelClient, configuration: SuccessCallback, callback: MultiActionCallback?) :
        this(2, client, configuration)

    /**
     * Builds the kind 14 fingerprint-failure task; only the helper and the message are kept, and
     * errorCode is not stored.
     */
    constructor(helper: FingerprintUiHelper, errorCode: Int, errorMessage: CharSequence?) :
        this(14, helper, errorMessage)

    /**
     * Dispatches on kind; each branch casts target and payload itself, so nothing is checked until
     * this call.
     */
    override fun run() {
        when (kind) {
            // Resumes the continuation with Unit on the calling thread, with the dispatcher given
            // as the receiver that resumeUndispatched requires.
            0 -> (target as CancellableContinuation<Unit>).run { (payload as CoroutineDispatcher).resumeUndispatched(Unit) }
            // The delayed background install is package-private; create() is its public entry.
            1 -> (target as ProfileInstallerInitializer).create(payload as Context)
            2 -> {
                val b1 = target as RalderelClient
                val c = payload as SuccessCallback
                // The registry holds the modules that the steps below dispose of in turn before
                // the client is released.
                val a1 = b1.moduleRegistry
                (a1.owner as RalderelCoreModule?)?.run {
                    // Each module is disposed and its slot is then set to null, so a second run
                    // finds null and skips it instead of disposing twice.
                    dispose()
                    a1.owner = null
                }
                (a1.bridge as ConversationModule?)?.run {
                    dispose()
                    a1.bridge = null
                }
                (a1.sessionHelper as UiModule?)?.run {
                    dispose()
                    a1.sessionHelper = null
                }
                // Holds the worker list's monitor while disposing and clearing, so code that locks
                // the same list cannot see it half cleared; a null list throws
                // NullPointerException here.
                synchronized(a1.workers!!) {
                    for (worker in a1.workers as ArrayList<BaseJsModule>) {
                        worker.dispose()
                    }
                    (a1.workers as ArrayList<*>).clear()
                }
                // Release runs last, after every module and worker has been disposed.
                b1.release(c)
            }
            3 -> {
                target as ComponentActivity
                target.addObserverForBackInvoker(payload as OnBackPressedDispatcher)
            }
            // Kinds 4, 6 and 7 copy library internals no public member reaches (AppCompatDelegate's
            // package-private SerialExecutor task, Processor's private runOnExecuted); no caller builds them.
            4 -> throw UnsupportedOperationException("kind 4: AppCompatDelegate.SerialExecutor is package-private")
            // The manager is passed to its own callback as the first argument, along with the
            // responses keyed by virtual view id.
            5 -> (target as AndroidContentCaptureManager).onVirtualViewTranslationResponses(target, payload as LongSparseArray<ViewTranslationResponse?>)
            6 -> throw UnsupportedOperationException("kind 6: AppCompatDelegate.SerialExecutor is package-private")
            7 -> throw UnsupportedOperationException("kind 7: Processor's listeners are private")
            8 -> {
                target as WorkManagerImpl
                forId(payload as UUID, target)
            }
            9 -> {
                // Dismisses the loading dialog first, so the message dialog is not shown under a
                // spinner that is still visible.
                val activity: BaseActivity = target as CicoHistoryActivity
                activity.dismissLoadingDialog()
                // A null message falls back to a fixed text instead of failing.
                val message = payload as String?
                activity.showMessageDialog(message ?: "Unknown error")
            }
            // The payload must be a non-null String here, because casting null to String throws.
            10 -> (target as HomeActivity).showMessageDialog(payload as String)
            11 -> {
                val activity = target as SplashActivity
                // The error text is built from the holder's error, and the dialog action leads
                // into splash navigation.
                activity.showMessageDialog(
                    getErrorMessage(activity, (payload as ApiErrorHolder).error),
                    onAction = SplashNavigationAction(activity, 0)
                )
            }
            // No caller builds kind 12; the binding it stretches (container, header, content and an AccordionView) is in no file of this program.
            12 -> throw UnsupportedOperationException("kind 12: the accordion binding is not in this program")
            13 -> {
                val activity = target as BaseActivity
                // Unlike kind 9, the payload must be a non-null ApiError, and no loading dialog is
                // dismissed.
                activity.showMessageDialog(getErrorMessage(activity, payload as ApiError))
            }
            14 -> {
                target as FingerprintUiHelper
                // A cancelled helper does nothing, so a failure that arrives after cancellation
                // does not finish the flow.
                if (!target.cancelled) {
                    val dialog = target.dialogFragment
                    // Clearing finishOnDismiss before finishing changes how the dialog's dismissal
                    // is handled; the progress bar is then shown while the result is delivered.
                    dialog.finishOnDismiss = false
                    dialog.binding?.progressBar?.visibility = View.VISIBLE
                    // Listening stops before the result is set, so no further fingerprint events
                    // reach the dialog after the failure.
                    dialog.fingerprintUIHelper.stopListening()
                    val listener = dialog.fingerprintListener
                    // Throws NullPointerException if the dialog has no request id.
                    val requestId = dialog.requestId!!
                    // A null payload falls back to a fixed failure message.
                    val message = (payload as CharSequence?)?.toString() ?: "Fingerprint authentication failed"
                    // The result is recorded with a fixed code and a false flag, and finish() then
                    // completes the request.
                    listener.setResultData(requestId, 20006, message, false)
                    listener.finish()
                }
            }
            15 -> {
                target as SwissPassMobileCardView
                // Observes the view model's state for as long as the lifecycle owner in payload
                // allows, and routes each value to the card view through a dispatching observer.
                target.viewModel.state.observe(payload as LifecycleOwner, DispatchingObserver(target, 12))
            }
            16 -> {
                target as SwissPassMobileView
                // The same pattern as kind 15, for the full mobile view with its own observer
                // selector.
                target.viewModel.state.observe(payload as LifecycleOwner, DispatchingObserver(target, 13))
            }
            // Passing false as wantsReschedule tells the job scheduler not to run this job again.
            17 -> (target as JobInfoSchedulerService).jobFinished(payload as JobParameters, false)
            // Target is a pair of a Boolean and an Activity, and payload is the overlay. True
            // shows the indicator and subscribes to its events; false fades it out and drops the
            // subscription.
            18 -> {
                target as Pair<*, *>
                payload as SupportSessionOverlay
                Objects.toString(target.first)
                Objects.toString(target.second)
                // A null or non-Boolean first value throws here, before any view work is done.
                val avatarActive = target.first as Boolean
                val activity = target.second as Activity
                // Any earlier subscription is disposed first, so showing the indicator again does
                // not leave two observers attached.
                if (avatarActive) {
                    payload.subscription
                        ?.let { disposable -> DisposableHelper.dispose(disposable) }
                    val mobileIndicatorView = payload.avatarComponent

                    // Without an avatar component the show branch does nothing more.
                    if (mobileIndicatorView != null) {
                        val parent: ViewParent? = mobileIndicatorView.parent
                        // Stays empty when the view is already attached. Subscribing to the empty
                        // stream completes at once, so the new observer only replaces the stored
                        // subscription.
                        var visibilityObservable: ObservableStream = io.reactivex.rxjava3.core.Observable.empty()

                        // only add view if it's not added yet
                        if (parent == null) {
                            // The display size becomes the bounds that IndicatorPlacement fits the
                            // indicator into.
                            val bound = UiUtils.getDisplaySize(mobileIndicatorView.context)
                            val size = Size(bound.x, bound.y)

                            // wait for the first configuration value
                            val configurationStream = mobileIndicatorView.mobileIndicatorConfiguration
                            // Blocks the running thread until the configuration stream has
                            // produced its first value, so the stream must emit at least once or
                            // this waits forever; errors are rethrown, and a stream that completes
                            // without a value ends with NoSuchElementException.
                            val firstValue = configurationStream.blockingFirst()
                            // The first configuration value must be OverlaySettings, or the cast
                            // throws.
                            val mobileIndicatorConfig = firstValue as OverlaySettings

                            // The window manager comes from the activity, so the indicator is
                            // added to that activity's window.
                            mobileIndicatorView.windowManager = activity
                                .getSystemService(Context.WINDOW_SERVICE) as WindowManager
                            val indicatorSize = io.sentry.config.a_2.M(
                                mobileIndicatorConfig.indicatorSize,
                                mobileIndicatorView.context
                            )
                            // Attaches drag handling to a square of the indicator's size, with
                            // swipe handling from SwipeHelper.
                            val dragAndDropListener = DraggableUtils.attachDragListener(
                                mobileIndicatorView,
                                Size(indicatorSize, indicatorSize),
                                SwipeHelper(mobileIndicatorView),
                                null,
                                false
                            )
                            // Stored on the view so its drag controller can be reached later.
                            mobileIndicatorView.dragController = dragAndDropListener

                            // A view added straight to a window manager has no parent to inherit
                            // view-tree owners from, so the activity is set as both its lifecycle
                            // owner and its saved-state owner.
                            mobileIndicatorView.setViewTreeLifecycleOwner(activity as ComponentActivity)
                            mobileIndicatorView.setViewTreeSavedStateRegistryOwner(activity as SavedStateRegistryOwner)

                            // A null window manager skips placement, addView and the animation,
                            // but the event streams below are still merged and observed.
                            val windowManager: ViewManager? = mobileIndicatorView.windowManager
                            if (windowManager != null) {
                                val indicatorCircleSize = Size(indicatorSize, indicatorSize)
                                val widthThreshold = io.sentry.config.a_2.M(
                                    mobileIndicatorConfig.widthThreshold,
                                    mobileIndicatorView.context
                                )
                                val heightThreshold = io.sentry.config.a_2.M(
                                    mobileIndicatorConfig.heightThreshold,
                                    mobileIndicatorView.context
                                )
                                // These are the drag listener's own params object. It is handed to
                                // place, passed to addView, and read for the stored position, so
                                // all three use the same values.
                                val params = dragAndDropListener.layoutParams
                                IndicatorPlacement.place(
                                    params,
                                    indicatorCircleSize,
                                    size,
                                    mobileIndicatorConfig.indicatorPosition,
                                    widthThreshold,
                                    heightThreshold
                                )

                                // Alpha starts at 0 before addView, so the indicator is never
                                // drawn at full opacity before the fade starts.
                                mobileIndicatorView.alpha = 0.0f

                                windowManager.addView(mobileIndicatorView, params)

                                // Records the placed x and y as the indicator's starting position.
                                mobileIndicatorView.position.value = (
                                    Point(
                                        params.x,
                                        params.y
                                    )
                                )

                                val noOpOnAnimationFinished = NoOpAction.ONE_INSTANCE
                                // Scale and fade each run from 0 to 1 with ease-in-out timing;
                                // each update listener applies its own value to the view.
                                val scale =
                                    ValueAnimator.ofFloat(0.0f, 1.0f)
                                scale.addUpdateListener(
                                    AnimationUpdateListener(
                                        0,
                                        mobileIndicatorView
                                    )
                                )
                                scale.setInterpolator(AccelerateDecelerateInterpolator())
                                val fade =
                                    ValueAnimator.ofFloat(0.0f, 1.0f)
                                fade.addUpdateListener(
                                    AnimationUpdateListener(
                                        1,
                                        mobileIndicatorView
                                    )
                                )
                                fade.interpolator = AccelerateDecelerateInterpolator()
                                val animatorSet = AnimatorSet()
                                animatorSet.playTogether(scale, fade)
                                // Both animators play together over 300 ms, and the listener calls
                                // a no-op action when they end.
                                animatorSet.duration = 300
                                animatorSet.addListener(CallbackAnimatorListener(2, noOpOnAnimationFinished))
                                animatorSet.start()
                            }

                            // merge drag events with the throttled events of the view
                            val dragEvents = dragAndDropListener.events
                            // Drag events and the view's throttled events go into one stream, so
                            // the visibility consumer sees both kinds.
                            val throttledEvents = mobileIndicatorView.throttledEvents
                            visibilityObservable = io.reactivex.rxjava3.core.Observable.merge(dragEvents, throttledEvents)
                        }

                        // Each value goes to the visibility consumer; errors go to the default
                        // error consumer, and completion and subscription do nothing.
                        val observer = io.reactivex.rxjava3.internal.observers.LambdaObserver(
                            IndicatorVisibilityConsumer(payload, activity),
                            Functions.ERROR_CONSUMER,
                            Functions.EMPTY_ACTION,
                            io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer()
                        )
                        visibilityObservable.subscribe(observer)
                        // Kept on the overlay so a later run, in either branch, can dispose it.
                        payload.subscription = observer
                    }
                } else {
                    // fade out and remove the indicator
                    payload.avatarComponent?.let { mobileIndicatorView ->
                        io.sentry.config.a_2.u(AvatarResetAction(mobileIndicatorView, payload), mobileIndicatorView)
                    }
                    // Disposing and then nulling the subscription stops the indicator's events and
                    // leaves nothing for a later show run to dispose.
                    payload.subscription?.let { disposable -> DisposableHelper.dispose(disposable) }
                    payload.subscription = null
                }
            }
            19 -> {
                // Hands the web view to the consumer and then stamps the controller's last-update
                // time from its time provider, so the stamp follows the consumer's work.
                val controller = target as WebViewController
                val webView = controller.webView
                (payload as WebViewConsumer).accept(webView)
                controller.lastUpdateTime = controller.timeProvider.now()
            }
            20 -> {
                val controller = target as WebViewController
                // The handle is used only at the end of this task.
                val loaderThread = payload as Handle
                controller.webView?.post(ControllerTask(controller, 5))
                val configuration = controller.apiConfig
                val url = configuration.baseUrl
                // Copies the configured cookies into a set, so equal cookies are set only once.
                var cookies = HashSet<CustomCookie>(configuration.cookies)
                val gson = Gson()
                val store = controller.apiConfig.preferences
                val deviceIdentifier = store.getEncryptedString("deviceIdentifier")
                val cookieNamePrefix = store.getEncryptedString("cookieNamePrefix")
                // The device cookie is added only when both stored values exist. For example, a
                // prefix of "x" gives a cookie named "x-device" whose value is the device
                // identifier.
                if (cookieNamePrefix != null && deviceIdentifier != null) {
                    cookies = HashSet(cookies)
                    cookies.add(CustomCookie(cookieNamePrefix + "-device", deviceIdentifier))
                }
                // With no cookies, CookieManager is not called, but the name set saved below is
                // then empty.
                if (!cookies.isEmpty()) {
                    val secure = url.startsWith("https://", false)
                    for (cookie in cookies) {
                        val secureFlag = if (secure) ";Secure" else ""
                        // For example, name "a", value "b" and an https URL give
                        // "a=b;path=/;HttpOnly;Secure".
                        val cookieString = cookie.name + "=" + cookie.value + ";path=/;HttpOnly" + secureFlag
                        // Each cookie is set for the base URL, and CookieManager reports the
                        // outcome to the callback asynchronously.
                        CookieManager.getInstance()
                            .setCookie(url, cookieString, CookieSetCallback(controller, url, cookieString))
                    }
                }
                val cookieStore = controller.apiConfig.preferences
                // Only the cookie names are stored, not their values.
                val cookieEntries = cookies.stream()
                    .map { it.name }
                    .collect(Collectors.toSet()) as Set<Any?>
                // Loading, merging and saving the map all happen under the controller lock, so
                // concurrent runs merge into one map.
                synchronized(controller) {
                    // If the stored map cannot be loaded, the error is logged and an empty map is
                    // used, so the save below keeps only this URL's entry.
                    val loaded: MutableMap<Any?, Any?> = try {
                        controller.loadCustomCookies() as MutableMap<Any?, Any?>
                    } catch (e: Exception) {
                        Logger2.logError(WebViewController::class.java.simpleName, e.message.toString())
                        HashMap()
                    }
                    // A URL with no entry gets a new empty set, so the names are merged into what
                    // was stored before.
                    val existing = loaded.getOrDefault(url, HashSet<Any?>()) as MutableSet<Any?>?
                    if (existing != null) {
                        existing.addAll(cookieEntries)
                        loaded[url] = existing
                        LogTags.TAG
                    }
                    // The whole map, keyed by URL, is saved as JSON under "customCookies".
                    cookieStore.putSharedPreference("customCookies", gson.toJson(loaded))
                }
                // The base URL is saved on each run, whether or not a token exists.
                controller.apiConfig.preferences.putSharedPreference("baseUrl", controller.apiConfig.baseUrl)
                // With a token, the task subscribes to filtered state events and loads the visitor
                // URL; without one, it only posts a different controller task.
                if (controller.tokenSubject.hasValue()) {
                    val disposables = controller.disposables
                    val authEvents = controller.stateSubject
                    val filter = EventFilter(17)
                    val consumer = WebViewCallback(controller, 10)
                    val observer = io.reactivex.rxjava3.internal.observers.LambdaObserver(
                        consumer,
                        Functions.ERROR_CONSUMER,
                        Functions.EMPTY_ACTION,
                        io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer()
                    )
                    try {
                        // A NullPointerException is rethrown as it is. Any other throwable is
                        // rethrown if fatal, otherwise reported to RxJavaPlugins and rethrown
                        // wrapped in a NullPointerException with the original as its cause.
                        authEvents.filter(filter).subscribe(observer)
                    } catch (e: NullPointerException) {
                        throw e
                    } catch (e: Throwable) {
                        Exceptions.throwIfFatal(e)
                        RxJavaPlugins.onError(e)
                        val wrapped = NullPointerException("Actually not, but can't throw other exceptions due to RS")
                        wrapped.initCause(e)
                        throw wrapped
                    }
                    // Adding the observer to the controller's disposables lets the controller end
                    // this subscription along with its others.
                    disposables.add(observer)
                    controller.webView?.post(ControllerTask(controller, 0))
                    // The flag is set before loadUrl is called, not when the page finishes
                    // loading.
                    controller.isLoaded = true
                    val headers = HashMap<String, String>()
                    // hasValue() was checked above, so the token is present; it is sent as a
                    // Bearer Authorization header.
                    headers["Authorization"] = "Bearer " + (controller.tokenSubject.value as String)
                    controller.webView?.loadUrl(controller.visitorUrl, headers)
                } else {
                    controller.webView?.post(ControllerTask(controller, 1))
                }
                // Runs after every step above, on both branches.
                loaderThread.b.quitSafely()
            }
            21 -> {
                target as WebViewController
                (payload as Boolean).let {
                    // True resumes the web view and false pauses it; with no web view, nothing
                    // happens.
                    if (it) target.webView?.onResume() else target.webView?.onPause()
                }
            }
            22 -> throw UnsupportedOperationException("kind 22: the co-browsing touch-overlay transaction is not in this program")
            // Sentry internals io.sentry.j_2 and io.sentry.android.core.i are not identified; no caller builds 23 or 25.
            23 -> throw UnsupportedOperationException("kind 23: io.sentry.j_2 is not identified")
            // The aggregator is private to the tracker: addActivity runs the same add on the UI thread.
            24 -> (target as ActivityFramesTracker).addActivity(payload as Activity)
            25 -> throw UnsupportedOperationException("kind 25: io.sentry.android.core.i is not identified")
            26 -> {
                target as CacheDirProcessor
                try {
                    // A failure is logged at ERROR through the options' logger and is not
                    // rethrown, so it does not escape run().
                    target.processCachedFiles()
                } catch (e: Throwable) {
                    (payload as SentryAndroidOptions).logger.log(SentryLevel.ERROR, "Failed trying to send cached events.", e)
                }
            }
            // The payload must be a String-to-String map of tags.
            27 -> (target as io.sentry.cache.PersistingOptionsObserver).setTags(payload as Map<String, String>)
            28 -> {
                target as io.sentry.cache.PersistingOptionsObserver
                // A null payload is passed on as null to setSdkVersion.
                val sdkVersion = payload as io.sentry.protocol.SdkVersion?
                if (sdkVersion == null) {
                    target.setSdkVersion(null)
                } else {
                    target.setSdkVersion(sdkVersion)
                }
            }
            else -> {
                // Every kind not listed above lands here, and target must still be a
                // PersistingOptionsObserver or the cast throws before the task runs.
                val task = payload as Runnable
                target as io.sentry.cache.PersistingOptionsObserver
                try {
                    task.run()
                } catch (e: Throwable) {
                    // Failures are logged through the current hub's options logger instead of
                    // being thrown.
                    io.sentry.Sentry.getCurrentHub().options.logger.log(SentryLevel.ERROR, "Serialization task failed", e)
                }
            }
        }
    }
}

/**
 * Names the Any-typed Observable used for the indicator's merged event stream.
 */
private typealias ObservableStream = io.reactivex.rxjava3.core.Observable<Any>
private typealias StreamSource = io.reactivex.rxjava3.core.ObservableSource<Any>
private typealias ScalarValue = io.reactivex.rxjava3.operators.ScalarSupplier<*>
