/*
 * Holds the state of a client that hosts a web-view conversation overlay and drives its life
 * cycle. The constructor wires RxJava subscriptions on the global state and session event streams
 * and on initState. initialize checks the application and the configured flag before handing off
 * to DepartureWatcher, and bindEvents reports readiness once readySubject passes its filter.
 * openConversation and showConversationOverview are gated on isNotReady, which reads the latest
 * ApiState in readySubject. release tears everything down in a fixed order and completes most
 * subjects, after which they accept no further events.
 */
package app.callbacks3

import app.dispatch.LocalizedError
import app.callbacks.DispatchLambda
import app.session.SessionComponents
import app.logging.LogLevel
import app.support.MultiHelper
import io.reactivex.rxjava3.exceptions.Exceptions
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import app.ui.wrapper.TaggedHolder
import app.ui.bridge.CallbackDispatcher
import app.dispatch2.TaggedRunnable
import app.jsbridge.BaseJsModule
import app.notification.BrowserOpenerHolder
import com.ralderel.sdk.core.internal.progress.LoadingController
import app.api.AppLogger
import config.ChooserOptions
import disposables.DisposableBag
import app.disposables.ActionDisposable
import app.functions.DefaultHandlers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.dispatchers.WorkDispatchers
import app.state.OverlaySettings
import events.SdkEvents
import events.ApiState
import app.initevents.InitEvent
import app.sdkcallbacks.SuccessCallback
import app.sdkcallbacks.ConversationErrorCallback
import app.sdkcallbacks.ErrorCallback
import app.views.SdkOverlayView
import app.visitor.VisitorClient
import app.bootstrap.ConversationContext
import lambdas.TaskLambda
import com.ralderel.sdk.core.internal.utils.SdkLog
import com.ralderel.sdk.core.internal.utils.runWithTimeout
import com.ralderel.sdk.core.internal.webview.WebViewController
import io.sentry.J0_2
import io.sentry.hints.MultiHandler
import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.ralderel.sdk.core.internal.cache.c0_2
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.ArrayList
import java.util.HashMap
import java.util.Objects
import java.util.Optional
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * initialize casts this to VisitorClient, so any subclass whose initialize is called must
 * implement that interface or a ClassCastException is thrown.
 */
abstract class RalderelClient(override val moduleRegistry: SessionComponents) : SdkClient, AppLogger {

    companion object {
        /**
         * The tag is AppLogger's simple class name, so log lines carry that name rather than this
         * class's.
         */
        @JvmField
        val TAG: String = AppLogger::class.java.simpleName
    }

    /**
     * initialize throws while this is null and initConversationView dereferences it with !!.
     * release sets it back to null.
     */
    var application: Application? = null

    /**
     * Null means no controller is active: checkSession then succeeds at once, and release calls
     * deInit only when one is present.
     */
    var core: WebViewController? = null

    lateinit var uiUtils: com.ralderel.sdk.core.internal.utils.m_2

    var stateHolder: BrowserOpenerHolder? = null

    /**
     * setVisible needs this non-null, since requireNonNull throws otherwise. release disposes its
     * disposables and clears it.
     */
    @JvmField
    var subscriptionHolder: LoadingController? = null

    /**
     * Passed with !! to DepartureWatcher.start, so it must be set before initialize gets past the
     * configured check.
     */
    var initializer: ChooserOptions? = null

    lateinit var environment: com.ralderel.sdk.core.internal.environment.SdkEnvironment

    var binding: com.ralderel.sdk.core.internal.environment.EnvironmentBinding? = null

    lateinit var cache: c0_2

    lateinit var webView: SdkOverlayView

    override val layerView: SdkOverlayView
        get() = webView

    /**
     * Changed only through setVisible, which compares against this value to decide whether to emit
     * on conversationEvents.
     */
    var visible = false
        private set

    internal var conversationView: com.ralderel.sdk.core.internal.conversation.ui.SupportSessionOverlay? = null

    /**
     * While false, initialize logs an error, fails the handler's continuation with
     * LocalizedError(2) and returns.
     */
    var configured = false

    val listeners: ArrayList<Any?> = ArrayList()

    /**
     * Starts at 0, so the filtered subscription made in the constructor is offered that value at
     * once.
     */
    val initState: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)

    val sessionStateSubject: BehaviorSubject<Any> = BehaviorSubject.create()

    /**
     * isNotReady reads this subject's latest value and completion state. release completes it,
     * after which isNotReady stays true.
     */
    override val readySubject: BehaviorSubject<Any> = BehaviorSubject.create()

    val sessionUpdates = PublishSubject.create<Any>()

    val conversationEvents = PublishSubject.create<Any>()

    val disposeSignal: BehaviorSubject<Any> = BehaviorSubject.create()

    val errorEvents = PublishSubject.create<Any>()

    /** Told (with an empty value, then completion) when a forced deInitialize has finished. */
    @JvmField
    val loadEvents: PublishSubject<Any> = PublishSubject.create()

    val resetSubject: BehaviorSubject<Any> = BehaviorSubject.create()

    /** Told (with an empty value) when the page reports its UI preloaded ("UiPreloaded"). */
    val uiPreloadedSubject = PublishSubject.create<Optional<Any>>()

    /** The unread-message count the page reports, starting at 0. */
    val unreadMessagesCountSubject: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)

    val startSignal: PublishSubject<Any>

    /**
     * Collects the long-lived observers from the constructor, initConversationView and bindEvents,
     * so that release can clear them in one call.
     */
    val disposables: DisposableBag

    val settings: BehaviorSubject<OverlaySettings>

    @JvmField
    val loading: BehaviorSubject<Boolean>

    var ready: Boolean?

    val stateChanges: BehaviorSubject<Any>

    val backpressureBuffer: MultiHandler

    @JvmField
    val refreshAction: DispatchLambda

    var multiHelper: MultiHelper

    @JvmField
    val connectionWatcher: TaggedHolder

    override val uiController = com.ralderel.sdk.core.internal.ui.UiController()

    override val events: io.reactivex.rxjava3.subjects.Subject<Any> = PublishSubject.create()

    override val session = com.ralderel.sdk.core.internal.ui.ClientSession()

    /**
     * The subjects and holders are assigned before any subscription is made. The three observers
     * are then added to disposables, and connectionWatcher is assigned last.
     */
    init {
        PublishSubject.create<Any>()
        startSignal = PublishSubject.create()
        disposables = DisposableBag(0)
        settings = BehaviorSubject.createDefault(OverlaySettings())
        loading = BehaviorSubject.createDefault(false)
        ready = false
        stateChanges = BehaviorSubject.createDefault(io.reactivex.rxjava3.internal.operators.observable.ObservableEmpty.INSTANCE)
        backpressureBuffer = MultiHandler(25)
        refreshAction = DispatchLambda(this, 7)
        // application is still null here, so this helper is built without one. initialize replaces
        // it with one made from the real application.
        multiHelper = MultiHelper(application, 0)

        SdkLog.log(LogLevel.INFO, TAG, "Created RalderelClient with SDK version: 4.9.15")

        // Only state events that pass NullCheckPredicate over moduleRegistry reach
        // ConversationActions. After an error, retry resubscribes up to 50 times while
        // MultiActionCallback(3) returns true; after that the error reaches the observer's
        // onError.
        val stateStream = io.reactivex.rxjava3.internal.operators.observable.ObservableFilter(
            SdkEvents.stateEvents,
            NullCheckPredicate(moduleRegistry, 0),
        )
        val controllerStream = io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnEach(
            stateStream,
            ConversationActions(this, 0),
            DefaultHandlers.emptyConsumer,
            DefaultHandlers.emptyAction, DefaultHandlers.emptyAction,
        ).retry(50L, MultiActionCallback(3))
        val controllerObserver = f_2(
            MultiActionCallback(4),
            MultiActionCallback(5),
            RetryLogRunnable(1),
        )
        controllerStream.subscribe(controllerObserver)

        // Session events pass two filters, the registry check and MultiActionCallback(6), before
        // reaching ConversationActions variant 1. Retries are handled the same way as for the
        // state stream, but with MultiActionCallback(27) as the retry predicate.
        val sessionStream = io.reactivex.rxjava3.internal.operators.observable.ObservableFilter(
            SdkEvents.sessionEvents,
            NullCheckPredicate(moduleRegistry, 1),
        )
        val filteredSessions = io.reactivex.rxjava3.internal.operators.observable.ObservableFilter(
            sessionStream,
            MultiActionCallback(6),
        )
        val sessionEndStream = io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnEach(
            filteredSessions,
            ConversationActions(this, 1),
            DefaultHandlers.emptyConsumer,
            DefaultHandlers.emptyAction, DefaultHandlers.emptyAction,
        ).retry(50L, MultiActionCallback(27))
        val sessionObserver = f_2(
            MultiActionCallback(28),
            MultiActionCallback(0),
            RetryLogRunnable(0),
        )
        sessionEndStream.subscribe(sessionObserver)

        val initStateFilter = MultiActionCallback(1)
        val initObserver = f_2(
            MultiActionCallback(2),
            DefaultHandlers.missingErrorHandler,
            DefaultHandlers.emptyAction,
        )
        // Mirrors RxJava's own subscribe. A NullPointerException passes through and fatal errors
        // are rethrown by throwIfFatal. Any other Throwable goes to the global RxJavaPlugins
        // handler and is rethrown inside a NullPointerException, the only type Reactive Streams
        // lets subscribe throw.
        try {
            initState.filter(initStateFilter).subscribe(initObserver)
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            RxJavaPlugins.onError(e)
            val wrapped = NullPointerException("Actually not, but can't throw other exceptions due to RS")
            wrapped.initCause(e)
            throw wrapped
        }

        // Registering these observers lets release's disposables.clear() stop both event streams
        // and the initState subscription.
        disposables.addAll(controllerObserver, sessionObserver, initObserver)

        connectionWatcher = TaggedHolder(this, 9)
    }

    override fun notifyWebViewAttached(reattached: Boolean) {
        SdkLog.log(LogLevel.INFO, TAG, "Web view attached to the layer, reattached: $reattached")
    }

    /**
     * Must run before release, which dereferences conversationView with !!. It also needs
     * application, core and core.webView to be non-null.
     */
    fun initConversationView() {
        val baseContext = application!!.baseContext
        val latestDrawCache = core!!.webView!!.latestDrawCache
        // The overlay gets stateChanges mapped through MultiActionCallback(26) rather than the raw
        // state values.
        val fullscreenStream = stateChanges.map(MultiActionCallback(26))
        conversationView = com.ralderel.sdk.core.internal.conversation.ui.SupportSessionOverlay(
            baseContext,
            settings as io.reactivex.rxjava3.core.Observable<Any>,
            loading as io.reactivex.rxjava3.core.Observable<Any>,
            latestDrawCache as io.reactivex.rxjava3.core.Observable<Any>,
            fullscreenStream,
            TaskLambda(this, 11),
            refreshAction,
        )

        // switchMap drops the inner stream of the previous value whenever cache.f emits again, so
        // only the newest value's stream feeds the observer.
        val cacheStream = (cache.f as BehaviorSubject<Any>).switchMap(ConversationActions(this, 3) as io.reactivex.rxjava3.functions.Function<Any, io.reactivex.rxjava3.core.ObservableSource<Any>>)
        val cacheFilter = ConversationActions(this, 4)
        val cacheObserver = f_2(
            ConversationActions(this, 5),
            DefaultHandlers.missingErrorHandler,
            DefaultHandlers.emptyAction,
        )
        // Same error handling as the constructor's subscription to initState.
        try {
            cacheStream.map(cacheFilter).subscribe(cacheObserver)
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            RxJavaPlugins.onError(e)
            val wrapped = NullPointerException("Actually not, but can't throw other exceptions due to RS")
            wrapped.initCause(e)
            throw wrapped
        }
        disposables.add(cacheObserver)
    }

    /**
     * When there is no controller, the success callback runs immediately and nothing else happens.
     */
    @Synchronized
    fun checkSession(callback: DeinitCallback, errorCallback: MultiActionCallback) {
        if (core == null) {
            callback.onSuccess(null)
            return
        }
        // Clears the loading flag that the overlay observes before the tasks run.
        loading.onNext(false)
        val callbackTask = DispatchingCallable(this, callback, errorCallback, 0)
        val deinitTask = DispatchingCallable(this, callback, errorCallback, 1)
        val resultRef = ObjectRef<Any?>()
        val scope = Dispatchers.Default
        // Both tasks and a 5000 ms limit go to runWithTimeout on the background dispatcher; the
        // Dispatchers.Default value above is not used.
        val job: Job = CoroutineScope(WorkDispatchers.background).launch {
            runWithTimeout(5000L, { deinitTask() }, resultRef, callbackTask)
        }
        // Blocks the caller until the job ends while holding this object's lock, so other
        // synchronized methods wait for the whole run. Calling this on the main thread stalls it
        // for that long.
        runBlocking { job.join() }
    }

    /**
     * The branch depends on core's F, and core must be non-null.
     */
    fun closeOnMainThread(callback: SuccessCallback, errorCallback: MultiActionCallback) {
        // F of 1 or 3 gives 0 or 2, and release runs on the current thread. F of 2 gives 1, and
        // TaggedRunnable is posted to the main looper. Any other value matches no branch, so
        // neither callback runs.
        when (core!!.F - 1) {
            0, 2 -> release(callback)
            1 -> {
                Handler(Looper.getMainLooper()).post(
                    TaggedRunnable(this, callback, errorCallback),
                )
            }
        }
    }

    /**
     * An empty Optional goes out on conversationEvents only when visibility actually changes;
     * repeating the same value emits nothing.
     */
    fun setVisible(visible: Boolean) {
        if (this.visible != visible) {
            conversationEvents.onNext(Optional.empty<Any>())
        }

        this.visible = visible

        // Becoming visible with no conversation id selects runnable variant 0; every other case,
        // including hiding, selects variant 1. requireNonNull runs on the caller's thread, before
        // the post.
        if (visible && com.ralderel.sdk.core.internal.utils.CoreState.session.conversationId == null) {
            android.os.Handler(android.os.Looper.getMainLooper()).post(
                DispatchingRunnable(
                    Objects.requireNonNull(subscriptionHolder),
                    0,
                ),
            )
        } else {
            android.os.Handler(android.os.Looper.getMainLooper()).post(
                DispatchingRunnable(
                    Objects.requireNonNull(subscriptionHolder),
                    1,
                ),
            )
        }
    }

    /**
     * Runs under the instance lock, so it cannot interleave with checkSession, initialize or the
     * conversation calls.
     */
    @Synchronized
    fun release(callback: SuccessCallback?) {
        core?.let {
            it.deInit()
            core = null
        }

        subscriptionHolder?.let {
            it.disposables.dispose()
            subscriptionHolder = null
        }

        // The callback fires after the controller and holder are released but before the view,
        // overlay and cache are torn down.
        callback?.onSuccess(null)

        webView.apply {
            // Detaches the overlay view from whatever ViewGroup holds it, so the view can be
            // dropped.
            if (parent != null) {
                (parent as ViewGroup).removeView(this)
            }
            subscriptions.dispose()
            closeEvents.onComplete()
        }

        // Throws if initConversationView never ran, since conversationView is still null then.
        conversationView!!.let { overlay ->
            overlay.avatarComponent?.dismiss()
            overlay.disposables.dispose()
        }

        cache.apply {
            i_2.dispose()
            h.dispose()
            // The map is cleared while holding the cache object's lock.
            synchronized(this) {
                (e as HashMap<*, *>).clear()
            }
            (f as BehaviorSubject<*>).onComplete()
        }

        // Completed subjects ignore later onNext calls, so these streams emit nothing more for
        // this instance.
        initState.onComplete()
        disposeSignal.onComplete()
        readySubject.onComplete()
        sessionStateSubject.onComplete()
        conversationEvents.onComplete()
        errorEvents.onComplete()
        // Stops the constructor, overlay and bindEvents subscriptions added earlier.
        disposables.clear()

        // Puts the global session stream back to its initial event after teardown.
        SdkEvents.sessionEvents.onNext(InitEvent.initial)

        com.ralderel.sdk.core.internal.utils.CoreState.session?.conversationId = null

        // With application null, a later initialize throws IllegalStateException until it is set
        // again.
        application = null
    }

    /**
     * Locks this object first and then the workers list, in that order.
     */
    fun findMobileCobrowsingModule(): BaseJsModule? {
        return synchronized(this) {
            // Copies the workers into an array under the list's lock, so the search below runs on
            // a snapshot.
            synchronized(moduleRegistry.workers!!) {
                (moduleRegistry.workers as ArrayList<BaseJsModule>).toTypedArray()
            }.let { modules ->
                val target: Class<*> = com.ralderel.sdk.module.mobilecobrowsing.internal.CapturingModule::class.java
                // Returns the first module whose class is CapturingModule or a subclass of it, or
                // null if none matches.
                modules.firstOrNull { module ->
                    target.isAssignableFrom(module.javaClass)
                }
            }
        }
    }

    /** The co-browsing widget's name for findMobileCobrowsingModule. */
    override fun f(): Any? = findMobileCobrowsingModule()

    @Synchronized
    open fun initialize(
        activity: Activity?,
        sentryScope: J0_2,
        errorHandler: ch.mnc.zvv.oneapp.business.livechat.LiveChatErrorHandler,
    ) {

        // Always true, because moduleRegistry is a non-null constructor property; the value is
        // passed on to DepartureWatcher.
        val appNonNull = Objects.nonNull(moduleRegistry)
        val app = application
        if (app == null) {
            throw IllegalStateException("There is no application object inside the Ralderel SDK. Maybe you forgot to use the RalderelVisitorApplication/RalderelAgentApplication or a subclass of it inside your application manifest as name attribute of the application tag?")
        }
        // Replaces the helper made in the constructor with one built from the application.
        multiHelper = MultiHelper(app, 0)

        if (!configured) {
            SdkLog.error(TAG, "Cannot initialize api as configure was not yet called!")
            // Failure is reported through the handler's continuation instead of a thrown
            // exception.
            errorHandler.continuation.resumeWith(Result.failure<Nothing>(LocalizedError(2)))
            return
        }

        if (activity != null) {
            // The activity is tracked only when one is given; a null activity is skipped.
            com.ralderel.sdk.core.internal.utils.CoreState.activityTracker.track(activity)
        }

        DepartureWatcher(
            this as VisitorClient,
            errorHandler,
            sentryScope,
            appNonNull,
        ).start(this.initializer!!)
    }

    /**
     * True when readySubject has completed, has no value, or holds an ApiState whose status is not
     * 2. For example, status 2 reads as ready, and status 1 as not ready.
     */
    val isNotReady: Boolean
        get() {
            return if (readySubject.hasComplete()) {
                true
            } else {
                if (readySubject.value != null) {
                    (readySubject.value as ApiState).status != 2
                } else {
                    true
                }
            }
        }

    /**
     * A second request for the conversation already in the cache succeeds at once without
     * reopening it.
     */
    @Synchronized
    fun openConversation(conversationId: String, callback: SuccessCallback, errorCallback: ConversationErrorCallback) {
        if (isNotReady) {
            errorCallback.onNotInitialized()
            return
        }
        val currentCache = cache
        if (currentCache.f() != null && Objects.equals(conversationId, currentCache.f()!!.conversationId)) {
            callback.onSuccess(null)
            return
        }
        // Otherwise the request, with both handlers, is sent on the conversation's
        // conversationOpened subject.
        val conversation = cache.g(conversationId)
        val successHandler = GuardedSuccessConsumer(this, callback, 0)
        val errorHandler = com.ralderel.sdk.core.internal.ui.utils.a_2(conversationId, errorCallback)
        val request = ConversationContext(successHandler, errorHandler)
        conversation.conversationOpened.onNext(request)
    }

    /**
     * Unlike openConversation, a client that is not ready throws IllegalStateException here
     * instead of calling the error callback.
     */
    @Synchronized
    fun showConversationOverview(callback: SuccessCallback, errorCallback: ErrorCallback) {
        if (isNotReady) {
            throw IllegalStateException("API is not initialized. ")
        } else {
            // The registry's bridge must be a ConversationModule, or this cast throws.
            val conversationModule: BaseJsModule =
                moduleRegistry.bridge as com.ralderel.sdk.core.internal.module.conversation.ConversationModule
            val successHandler = GuardedSuccessConsumer(this, callback, 1)
            val errorHandler = CallbackDispatcher(errorCallback, 9)

            // Calls the page's openConversationOverview method with no arguments. The adapters
            // route its result to the guarded success consumer and to the error dispatcher.
            conversationModule.webViewController.callMethod(
                "RalderelConversationModule",
                "openConversationOverview",
                null,
                com.ralderel.sdk.core.internal.module.conversation.a_2(successHandler, 1),
                com.ralderel.sdk.core.internal.module.conversation.d_2(errorHandler, 0),
            )
        }
    }

    fun bindEvents(
        successListener: LiveChatInitSuccessListener,
        errorHandler: ch.mnc.zvv.oneapp.business.livechat.LiveChatErrorHandler,
    ) {
        // Ready events are observed on the Android main thread.
        val readyStream = SdkEvents.readyEvents.observeOn(AndroidSchedulers.mainThread())
        // This observer is not added to the bag directly. It is handed to r1's callback and to the
        // runnable in r2.
        val unblysubs = f_2(
            MultiCallback(1, this, errorHandler),
            DefaultHandlers.missingErrorHandler,
            DefaultHandlers.emptyAction,
        )

        readyStream.subscribe(unblysubs)

        val readyFilter = MultiActionCallback(20)
        val ready = readySubject
        val r1 = f_2(
            MultiCallback(2, unblysubs, successListener),
            DefaultHandlers.missingErrorHandler,
            DefaultHandlers.emptyAction,
        )

        try {
            // take(1) delivers only the first ready value that passes MultiActionCallback(20),
            // then ends the subscription.
            val guarded = ready.filter(readyFilter).take(1)
            try {
                guarded.subscribe(r1)
            } catch (e: NullPointerException) {
                throw e
            } catch (e: Throwable) {
                Exceptions.throwIfFatal(e)
                RxJavaPlugins.onError(e)
                val wrapped = NullPointerException("Actually not, but can't throw other exceptions due to RS")
                wrapped.initCause(e)
                throw wrapped
            }
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            Exceptions.throwIfFatal(e)
            RxJavaPlugins.onError(e)
            val wrapped = NullPointerException("Actually not, but can't throw other exceptions due to RS")
            wrapped.initCause(e)
            throw wrapped
        }

        val bag = disposables
        bag.add(r1)

        // Wrapping the runnable in ActionDisposable makes it run when the bag is cleared or
        // disposed.
        val r2 = ActionDisposable(DeferredRunnable(unblysubs, 0))

        bag.add(r2)
    }
}

/** The observer subscribe(onNext, onError, onComplete) builds: no action when it is subscribed. */
private fun <T : Any> f_2(
    onNext: io.reactivex.rxjava3.functions.Consumer<in T>,
    onError: io.reactivex.rxjava3.functions.Consumer<in Throwable>,
    onComplete: io.reactivex.rxjava3.functions.Action,
): io.reactivex.rxjava3.internal.observers.LambdaObserver<T> =
    io.reactivex.rxjava3.internal.observers.LambdaObserver(onNext, onError, onComplete,
        io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer())
