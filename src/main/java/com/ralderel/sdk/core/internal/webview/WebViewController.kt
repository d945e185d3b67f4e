/*
 * Builds and runs a hidden web view that hosts the remote page, together with its addresses, link
 * patterns and Rx subscriptions. The constructor derives the base and visitor URLs from the
 * configuration, creates the web view and subscribes to app state, UI events, UI updates, service
 * worker states and the first pending value. All of those subscriptions go into one disposable
 * bag, which deInit empties before it tears down modules, cookies and the cache. Bridge calls
 * register their callbacks in pendingCalls by a fresh id before the call goes to the page. Back
 * presses are resolved from the current URL fragment.
 */
package com.ralderel.sdk.core.internal.webview

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import androidx.compose.ui.platform.ComposeView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ralderel.sdk.core.internal.camera.CameraController
import com.ralderel.sdk.core.internal.module.conversation.ConversationCallback
import com.ralderel.sdk.core.internal.module.conversation.ConversationErrorCallback
import com.ralderel.sdk.core.internal.ui.utils.CompositeUiHandler
import com.ralderel.sdk.core.internal.utils.ApplicationStateHolder
import com.ralderel.sdk.core.internal.utils.ApplicationStateProvider
import com.ralderel.sdk.core.internal.utils.m_2 as CacheManager
import com.ralderel.sdk.core.internal.utils.Logger2
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Objects
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import io.reactivex.rxjava3.schedulers.Schedulers
import backpress.BackPressRegistry
import app.callbacks.ActionLambda
import ch.mnc.zvv.oneapp.business.home.views.main.SwitchedAction
import app.callbacks3.MultiCallback
import client.ClientFunction
import app.callbacks3.SdkClient
import config.ChooserOptions
import app.functions.DefaultHandlers
import app.bootstrap.MultiHandler
import disposables.DisposableBag
import io.reactivex.rxjava3.disposables.Disposable
import errors.ErrorType
import sdkerror.SdkError
import events.ApiState
import events.SdkEvents
import eventbus.ModeEvent
import io.reactivex.rxjava3.exceptions.Exceptions
import app.jsbridge.BaseJsModule
import app.logging.LogLevel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import navigation.NavigationPatterns
import overlay.OverlayViewHolder
import com.ralderel.sdk.core.internal.webview.RalderelWebView
import pairs.PathPair
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import scripts.WebViewScript
import com.ralderel.sdk.core.internal.webview.WebViewCallback
import state.ControllerState
import worker.WorkerEvent
import uimodule.UiModule
import com.ralderel.sdk.core.internal.webview.ModalUiState

/**
 * apiType only picks the path below apiConfig.baseUrl. Every other argument is kept, and the
 * constructor reads from sdk and apiConfig straight away, so both must be ready before
 * construction.
 */
class WebViewController(
    apiType: Int,
    val sdk: SdkClient,
    val application: Application,
    val viewOptions: coil.util.ChatViewOptions,
    @JvmField
    val apiConfig: ChooserOptions,
    val cacheManager: CacheManager
) {

    /**
     * attachWebView does nothing while this is null. When it is set, the web view is added to this
     * activity's window.
     */
    @JvmField
    var activity: Activity? = null
    var initialized = false
    var destroyed = false
    val disposables = DisposableBag(0)
    /**
     * Starts at 1 and changes only through setDisplayMode, which also publishes the new value.
     */
    var displayMode = 1
        private set
    var pendingLoad = false
    /**
     * Cleared by the first back press that reaches NAVIGATE_BACK while the web view can go back.
     * That press steps back two history entries instead of one.
     */
    var firstBackPress = true
    var blockedLinkTitle = "Link blocked"
    var blockedLinkMessage = "Access to the link you clicked has been blocked"
    var blockedLinkButton = "OK"
    /**
     * The constructor reacts only to the first value emitted here, because its subscription uses
     * take(1).
     */
    val pendingSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.create<Any>()
    val defaultUrl: String? = null
    val stateSubject = io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(ControllerState.Inactive)
    /**
     * Fed by updateServiceWorkerState from the page. A PublishSubject passes on only the events
     * emitted after the constructor subscribes to it.
     */
    val serviceWorkerState = io.reactivex.rxjava3.subjects.PublishSubject.create<WorkerEvent>()
    val layersSubject = io.reactivex.rxjava3.subjects.PublishSubject.create<ArrayList<com.ralderel.sdk.core.internal.module.conversation.model.LayerInfo>>()
    @JvmField var cameraController: CameraController

    /** The captures the file chooser offers (FileChooserCallback, PermissionResultCallback). */
    val captureConfig = CaptureConfig()
    /**
     * For example, a configured base of <base> with apiType 1 gives <base>/ralderel, and any other
     * apiType gives <base>/app.
     */
    val baseUri: Uri
    val visitorUrl: String
    /**
     * Matches the quoted base URI, then an optional "/node/" followed by word characters or
     * hyphens, then "/fileDownload/" and at least one non-space character.
     * <base>/app/node/n-1/fileDownload/f.pdf matches, and <base>/app/fileDownload/ alone does not.
     */
    val fileDownloadPattern: Pattern
    val exportPattern: Pattern
    /**
     * Holds the configured patterns in their order, followed by the catch-all pattern for the base
     * URI.
     */
    val allowedPatterns: Array<Pattern>
    val dispatcher: MultiHandler
    val layoutHelper: CompositeUiHandler
    val viewFactory: OverlayViewHolder
    /**
     * handleBackPress, setJsDocumentHidden and deInit's posted task all read this with !!, so it
     * must be set whenever they run.
     */
    var webView: RalderelWebView?
    val threadHelper: ApplicationStateProvider
    val cacheMap: MutableMap<String, Any>
    /**
     * deInit detaches and releases every module still held here.
     */
    val modules: MutableMap<String, BaseJsModule>
    /**
     * Bridge calls waiting for the page's answer, by response id: the array callback (first) or
     * the result callback (second); CompositeUiHandler removes them under this map's lock.
     */
    val pendingCalls: MutableMap<String, Pair<ArrayResultCallback?, ResultCallback?>> = HashMap()
    /** The page's API state (the SDK's client state, unboxed): 1 INIT, 2 READY, 3 ERROR. */
    @JvmField var F = 1
    /** The visitor's access token, handed to the page's service worker once it is active. */
    val tokenSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<String> = io.reactivex.rxjava3.subjects.BehaviorSubject.create()
    /** Set once the service worker is ready and the controller starts working. */
    var workerStarted = false

    /** When the set-up step last handed the web view to the session's modules (timeProvider's ms). */
    var lastUpdateTime = 0L

    val timeProvider = com.ralderel.sdk.core.internal.utils.TimeProvider()

    /** Set when the set-up step starts loading the page with the auth token. */
    var isLoaded = false

    /** Its flag stops the web view captures while set. */
    val store = com.ralderel.sdk.core.internal.state.StateStore()
    /** Sends module events, call answers and calls to the page. */
    @JvmField val p = PageMessenger(this)

    /**
     * Fields are assigned in dependency order: baseUri before the URLs and patterns built from it,
     * and the web view before any subscription whose callback may use it.
     */
    init {
        cameraController = CameraController()
        // apiType 1 selects the "/ralderel" path below the configured base URL; every other value
        // selects "/app".
        baseUri = Uri.parse(apiConfig.baseUrl + if (apiType == 1) "/ralderel" else "/app")
        // Adds the "visitor-mobile" path segment and passes the API key as the "x-ralderel-apikey"
        // query parameter.
        visitorUrl = baseUri.buildUpon().appendPath("visitor-mobile")
            .appendQueryParameter("x-ralderel-apikey", apiConfig.apiKey).build()
            .toString()
        // Both ArrayList copies leave apiConfig's own list untouched when the base pattern is
        // appended below.
        val configuredPatterns = ArrayList(apiConfig.allowedUrlPatterns)
        val patterns = ArrayList<Pattern>(configuredPatterns)
        fileDownloadPattern = Pattern.compile(
            "^" + Pattern.quote(baseUri.toString()) + "(" + Pattern.quote("/node/") + "[\\w-]+)?" + Pattern.quote(
                "/fileDownload/"
            ) + "[^\\s]+"
        )
        // Built the same way as fileDownloadPattern, with "/conversations/export/" as the fixed
        // part.
        exportPattern = Pattern.compile(
            "^" + Pattern.quote(baseUri.toString()) + "(" + Pattern.quote("/node/") + "[\\w-]+)?" + Pattern.quote(
                "/conversations/export/"
            ) + "[^\\s]+"
        )
        // Everything below the base URI is always allowed.
        patterns.add(Pattern.compile("^" + Pattern.quote(baseUri.toString()) + ".*"))
        // Array order matters to any first-match lookup, and the catch-all comes last.
        allowedPatterns = patterns.toTypedArray()
        dispatcher = apiConfig.dispatcher
        layoutHelper = CompositeUiHandler(this, 19)
        viewFactory = OverlayViewHolder(this)
        // A separate holder with no compose view is handed to the new web view. The web view is
        // built on the application context rather than an activity.
        val orientationManager = OverlayViewHolder()
        orientationManager.composeView = null
        val lowLatencyMode = SwitchedAction(27, this, sdk)
        webView = RalderelWebView(
            application,
            orientationManager,
            lowLatencyMode
        )
        // The same shared instance supplies the state stream below, and deInit uses it to publish
        // DeInitEvent and to unregister the cache.
        threadHelper = ApplicationStateHolder.instance
        cacheMap = HashMap()
        modules = HashMap()

        val stateChanges = ApplicationStateHolder.instance.states()
        val background = Schedulers.io()
        // App states are subscribed on the io scheduler but delivered on the main thread, and only
        // the first state is taken.
        val observedChanges = stateChanges.subscribeOn(background).observeOn(AndroidSchedulers.mainThread())
        val firstChange =
            observedChanges.hide().take(1L)
        val fourthStage = ClientFunction(16)
        val thirdStage = ClientFunction(17)
        val secondStage = MultiCallback(this, sdk, 11)
        val firstStage = WebViewCallback(this, 4)
        val stateHandler = WebViewCallback(this, 5)
        val missingErrorHandler = DefaultHandlers.missingErrorHandler
        val emptyAction = DefaultHandlers.emptyAction
        val stateObserver = com.ralderel.sdk.core.internal.utils.lambdaObserver(
            stateHandler,
            missingErrorHandler,
            emptyAction
        )
        // Fatal errors are rethrown, all others are reported and wrapped.
        try {
            // The first state must pass fourthStage, be mapped by thirdStage and then pass
            // secondStage and firstStage before stateHandler receives it. A rejection at any
            // filter ends the one-shot chain with no callback.
            firstChange.filter(fourthStage).map(thirdStage).filter(secondStage).filter(firstStage)
                .subscribe(stateObserver)
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            RxJavaPlugins.onError(e)
            // The original throwable is kept as the cause, so callers can still reach it through
            // getCause.
            val wrapped = NullPointerException("Actually not, but can't throw other exceptions due to RS")
            wrapped.initCause(e)
            throw wrapped
        }
        // UI events go through the same scheduler pair: they are subscribed on io and handled on
        // the main thread.
        val uiEvents = sdk.uiController.uiEvents.subscribeOn(background).observeOn(AndroidSchedulers.mainThread())
        val uiEventObserver = com.ralderel.sdk.core.internal.utils.lambdaObserver(
            WebViewCallback(this, 6),
            missingErrorHandler,
            emptyAction
        )
        try {
            uiEvents.subscribe(uiEventObserver)
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            RxJavaPlugins.onError(e)
            val wrapped = NullPointerException("Actually not, but can't throw other exceptions due to RS")
            wrapped.initCause(e)
            throw wrapped
        }
        // No scheduler is applied to UI updates, so WebViewCallback 7 runs on whichever thread
        // emits them.
        val configurationChanges = sdk.uiController.uiUpdates
        val configurationObserver = com.ralderel.sdk.core.internal.utils.lambdaObserver(
            WebViewCallback(this, 7),
            missingErrorHandler,
            emptyAction
        )
        configurationChanges.subscribe(configurationObserver)
        // Putting the observers in the bag lets deInit's dispose end all three subscriptions
        // together.
        disposables.addAll(stateObserver, uiEventObserver, configurationObserver)
        val workerObserver = com.ralderel.sdk.core.internal.utils.lambdaObserver(
            WebViewCallback(this, 8),
            missingErrorHandler,
            emptyAction
        )
        // This subscription has no observeOn, so WebViewCallback 8 runs on the thread that calls
        // updateServiceWorkerState.
        serviceWorkerState.subscribe(workerObserver)
        disposables.add(workerObserver)
        val firstPending = pendingSubject.take(1L)
        val pendingObserver = com.ralderel.sdk.core.internal.utils.lambdaObserver(
            WebViewCallback(this, 9),
            missingErrorHandler,
            emptyAction
        )
        firstPending.subscribe(pendingObserver)
        disposables.add(pendingObserver)
    }

    /**
     * Locks on this, the same monitor used by attachWebView and the navigation block in
     * handleBackPress, so teardown cannot interleave with them.
     */
    @Synchronized
    fun deInit() {
        // Subscriptions are disposed first, so no stream callback runs while the objects below are
        // being torn down.
        disposables.dispose()
        threadHelper.publish(DeInitEvent())

        if (modules.isNotEmpty()) {
            // Iterates a copy of the values, so a detach or release that changes modules does not
            // disturb the loop. The entries themselves stay in the map.
            ArrayList(modules.values).forEach { module ->
                val tag = LogTags.defaultTag
                module.detach()
                Logger2.logMessage(
                    tag,
                    "Removing module in webview#onDeInit. This should only happen if API is in error state!"
                )
                module.release()
            }
        }

        val cookieManager = CookieManager.getInstance()
        val customCookies = loadCustomCookies()
        // Makes sure the base URL gets a merge pass even when no stored cookies exist for it.
        // Entries that are already present are kept as they are.
        customCookies.putIfAbsent(apiConfig.baseUrl, Collections.emptySet())
        customCookies.forEach(CustomCookieMerger(this, cookieManager))

        // The cache must be present here, or !! throws. Unregistering, detaching and clearing all
        // happen under the cache's own lock, so no other holder of that lock sees it half cleared.
        val cache = cacheManager.cache!!
        synchronized(cache) {
            ApplicationStateHolder.instance.unregister(cache)
            cache.attach(null)
            cache.entries.clear()
        }
        cacheManager.cleaner.reset()

        viewOptions.uiShown = false
        val currentWebView = webView
        if (currentWebView != null) {
            // The task runs later on the web view's UI thread, after deInit has returned.
            currentWebView.post(ControllerTask(this, 3))
        }
    }

    @Synchronized
    fun attachWebView() {
        // Removing the view from any earlier parent first keeps addContentView from failing,
        // because Android refuses to add a view that already has a parent.
        detachWebView()
        if (activity != null) {
            val webView = webView
            if (webView != null) {
                // The web view stays in the window at 1×1 pixel.
                val params = ViewGroup.LayoutParams(1, 1)
                webView.setTag(WebViewMarker.tag)
                activity!!.window.addContentView(webView, params)
                // While viewOptions.uiShown is true, the page is told that its document is hidden.
                if (viewOptions.uiShown) {
                    setJsDocumentHidden(true)
                }
            }
        }
    }

    /**
     * Does nothing when there is no web view or when the view has no parent.
     */
    fun detachWebView() {
        if (webView != null) {
            val parent = webView!!.parent as ViewGroup?
            if (parent != null) {
                parent.removeView(webView)
            }
        }
    }

    /**
     * Returns true when the controller took no navigation step, which leaves the back press to the
     * caller. It returns false when it minimized the call UI, loaded a URL, went back in history
     * or closed the modal.
     */
    fun handleBackPress(): Boolean {
        val expandedState = ModalUiState.instance
        val isAccessingFromUi: Boolean =
            webView!!.uiState.equals(expandedState)
        // Neither the SDK UI nor the modal is showing, so nothing is handled.
        if (!sdk.uiController.getIsUiVisibleValue() && !isAccessingFromUi) {
            return true
        }
        // While the call UI is shown, a back press only asks the page to minimize it.
        if ((sdk.moduleRegistry.sessionHelper as UiModule).callUiShown.value as Boolean) {
            val uiModule: BaseJsModule = sdk.moduleRegistry.sessionHelper as UiModule
            uiModule.webViewController.callMethod(
                "RalderelUiModule",
                "minimizeCallUi",
                null,
                ConversationCallback(5),
                ConversationErrorCallback(3)
            )
            return false
        }
        if (isAccessingFromUi) {
            val url = Uri.parse(webView!!.url)
            Objects.toString(url)
            val rootPattern = NavigationPatterns.rootFragment
            url.toString()
            val fragment = url.fragment
            val stackEmpty = NavigationAction.NAVIGATE_STACK_EMPTY
            // Inside the modal, only a non-root fragment matching conversationChildFragment leads
            // anywhere: if its first group captures 42, the target fragment becomes
            // /conversations/42. Any other fragment, or none, means the stack is empty.
            val target = if (fragment != null && !NavigationPatterns.rootFragment.matcher(fragment).matches()) {
                val matcher = NavigationPatterns.conversationChildFragment.matcher(fragment)
                if (matcher.matches()) {
                    val conversationId = matcher.group(1)
                    val conversationUri =
                        url.buildUpon().encodedFragment("/conversations/" + conversationId).build()
                    PathPair(NavigationAction.NAVIGATE_TO, conversationUri)
                } else {
                    PathPair(stackEmpty, null)
                }
            } else {
                PathPair(stackEmpty, null)
            }
            if (target.first === NavigationAction.NAVIGATE_TO) {
                webView!!.loadUrl(target.second.toString())
                return false
            }
            if (this.webView!!.uiState.equals(expandedState)) {
                sdk
            }
            // With the stack empty, the modal closes: the web view is reattached to the activity,
            // the compose overlay is removed from the window manager and the current back
            // dispatcher is unregistered.
            attachWebView()
            val currentWebView = webView!!
            val overlayHost = currentWebView.ralderelModalViewHandler
            val context = currentWebView.context
            val overlayViewHolder = overlayHost
            if (overlayViewHolder.composeView != null) {
                (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                    .removeView(overlayViewHolder.composeView as ComposeView)
            }
            val backDispatcher = BackPressRegistry.current
            if (backDispatcher != null) {
                backDispatcher.remove()
            }
            return false
        }
        val url = Uri.parse(webView!!.url)
        Objects.toString(url)
        val rootPattern = NavigationPatterns.rootFragment
        url.toString()
        val fragment = url.fragment
        // Outside the modal, the rules are: either list-redirect pattern leads to /conversations,
        // a conversation child leads to /conversations/<group 1>, any other non-root fragment
        // means NAVIGATE_BACK, and a root fragment or no fragment means the stack is empty.
        val target = if (fragment != null && !NavigationPatterns.rootFragment.matcher(fragment).matches()) {
            val matches = NavigationPatterns.listRedirectFragment.matcher(fragment).matches()
            val navigateTo = NavigationAction.NAVIGATE_TO
            if (!matches && !NavigationPatterns.secondaryListRedirectFragment.matcher(fragment).matches()) {
                val matcher = NavigationPatterns.conversationChildFragment.matcher(fragment)
                if (matcher.matches()) {
                    val conversationId = matcher.group(1)
                    val conversationUri =
                        url.buildUpon().encodedFragment("/conversations/" + conversationId).build()
                    PathPair(navigateTo, conversationUri)
                } else {
                    PathPair(NavigationAction.NAVIGATE_BACK, null)
                }
            } else {
                val listUri = url.buildUpon().encodedFragment("/conversations").build()
                PathPair(navigateTo, listUri)
            }
        } else {
            PathPair(NavigationAction.NAVIGATE_STACK_EMPTY, null)
        }
        val action = target.first
        // This is computed before navigating, so an attempt to go back with no history counts as
        // unhandled.
        val isHandledAction =
            action === NavigationAction.NAVIGATE_TO || action === NavigationAction.NAVIGATE_BACK && webView!!.canGoBack()
        val first = target.first
        val second = target.second
        synchronized(this) {
            when (first) {
                // An empty stack changes nothing, and the method returns true.
                NavigationAction.NAVIGATE_STACK_EMPTY -> {}
                NavigationAction.NAVIGATE_TO -> webView!!.loadUrl(second!!.toString())
                NavigationAction.NAVIGATE_BACK -> {
                    if (webView!!.canGoBack()) {
                        webView!!.goBack()
                        // The very first back navigation skips one more history entry.
                        if (firstBackPress) {
                            firstBackPress = false
                            webView!!.goBack()
                        }
                    }
                }

                else -> {
                    // Any action other than these three throws.
                    throw IllegalStateException(
                        "Unknown " + NavigationAction::class.java.simpleName + " received! " + first
                    )
                }
            }
        }
        return !isHandledAction
    }

    fun loadCustomCookies(): MutableMap<String, Set<String>> {
        // The anonymous TypeToken subclass preserves the generic Map<String, Set<String>> type for
        // Gson.
        val type: Type = object : TypeToken<Map<String, Set<String>>>() {}.type
        val rawCookies = apiConfig.preferences.getEncryptedString("customCookies")
        // A missing or empty stored string, or JSON that parses to null, yields a new empty map.
        // Callers can therefore always add entries to the result.
        if (rawCookies != null && rawCookies.isNotEmpty()) {
            val cookies: MutableMap<String, Set<String>>? = Gson().fromJson(rawCookies, type)
            if (cookies != null) {
                return cookies
            }
            return HashMap()
        }
        return HashMap()
    }

    /** The page reported its API state (JsBridge.updateRalderelApiState; 3 on an error). */
    fun i(state: Int) {
        F = state
        // Every reported state is forwarded, repeats included, wrapped in ApiState.
        sdk.readySubject.onNext(ApiState(state))
    }

    /**
     * Calls [methodName] of the page's module [moduleName] with [args]: the page answers under a
     * new call id, through JsBridge.callResponse ([onSuccess]) or an "Error" event ([onError]).
     */
    fun callMethod(moduleName: String, methodName: String, args: Any?, onSuccess: ArrayResultCallback?, onError: ResultCallback?) {
        // Each call gets its own random id. The callbacks are registered before the call is sent,
        // so an early answer always finds its entry.
        val callId = UUID.randomUUID().toString()
        synchronized(pendingCalls) {
            pendingCalls[callId] = Pair(onSuccess, onError)
        }
        p.call(moduleName, methodName, args, callId)
    }

    fun setJsDocumentHidden(hidden: Boolean) {
        // The new value is not part of this log message.
        Logger2.logMessage(WebViewController::class.java.simpleName, "will set webViewJsDocumentHidden value: ")
        val currentWebView = webView!!
        val callback = ActionLambda(this, hidden, 5)
        // Kotlin string templates render the Boolean as true or false, so the script reads
        // "document.hidden = true;" or "document.hidden = false;".
        val script = "document.hidden = $hidden;"
        // Posting runs the script on the web view's thread. ActionLambda receives the same hidden
        // value.
        currentWebView.post(WebViewScript(currentWebView, script, callback, 11))
    }

    /**
     * Setting the current mode again publishes nothing. Going from 1 to 2 stores 2 and emits one
     * ModeEvent on sdk.events, and a second call with 2 emits none.
     */
    fun setDisplayMode(mode: Int) {
        if (mode == displayMode) {
            return
        }

        displayMode = mode
        ModeEvent().also { modeEvent ->
            modeEvent.mode = mode
            sdk.events.onNext(
                modeEvent
            )
        }
    }

    companion object {
        @JvmStatic
        fun postEvent(eventCategory: ErrorType, message: String?) {
            val tag = LogTags.defaultTag
            eventCategory.name
            SdkEvents.errors.onNext(SdkError(eventCategory, message))
        }
    }

    /**
     * Called by the page's JavaScript through the bridge. It maps the state key onto a
     * WorkerEvent, checking Pooling, Active, Failed and TokenCommitted in that order.
     */
    @JavascriptInterface
    fun updateServiceWorkerState(state: String) {
        val tag = LogTags.defaultTag
        // Unknown states are reported as failed.
        serviceWorkerState.onNext(
            when (state) {
                WorkerEvent.Pooling.key() -> WorkerEvent.Pooling
                WorkerEvent.Active.key() -> WorkerEvent.Active
                WorkerEvent.Failed.key() -> WorkerEvent.Failed
                WorkerEvent.TokenCommitted.key() -> WorkerEvent.TokenCommitted
                else -> WorkerEvent.Failed
            }
        )
    }

    @JavascriptInterface
    fun updateServiceWorkerState(state: String, reason: String) {
        val tag = LogTags.workerTag
        Logger2.log(LogLevel.INFO, tag, "Received ServiceWorker state")
        serviceWorkerState.onNext(
            when (state) {
                WorkerEvent.Pooling.key() -> WorkerEvent.Pooling
                WorkerEvent.Active.key() -> WorkerEvent.Active
                WorkerEvent.Failed.key() -> WorkerEvent.Failed
                WorkerEvent.TokenCommitted.key() -> WorkerEvent.TokenCommitted
                else -> WorkerEvent.Failed
            }
        )
    }

    /**
     * Session states that pass ClientFunction 16 are switch-mapped through WebViewCallback 1, so a
     * newer state cancels the inner source of the previous one. Results are delayed one second on
     * the computation scheduler and switch-mapped to a Maybe by WebViewCallback 2 before
     * WebViewCallback 3 receives them. Errors go to MultiHandler 16.
     */
    fun observeSessionEvents() {
        val sessionState = sdk.session.state
        val stateFilter = ClientFunction(16)
        val filtered = sessionState.filter(stateFilter)
            .switchMap(WebViewCallback(this, 1) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>>)
        val unit = TimeUnit.SECONDS
        val scheduler = Schedulers.computation()
        Objects.requireNonNull(unit, "unit is null")
        Objects.requireNonNull(scheduler, "scheduler is null")
        val delayed = filtered.delay(1L, unit, scheduler)
            .switchMapMaybe(WebViewCallback(this, 2) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.MaybeSource<Any>>)
        val observer = com.ralderel.sdk.core.internal.utils.lambdaObserver(
            WebViewCallback(this, 3),
            MultiHandler(16),
            DefaultHandlers.emptyAction
        )
        delayed.subscribe(observer)
        val entries = arrayOf<Disposable>(observer)
        // Added to the same bag as the constructor's subscriptions, so deInit ends this one too.
        // Each call adds another subscription.
        disposables.addAll(*entries)
    }
}
