/*
 * Runs one of two jobs, chosen by which constructor built the instance: kind 0 starts live chat on
 * a Ralderel client, and kind 1 emits a long-press drag event. The three untyped fields carry each
 * constructor's arguments, and run casts them back by kind. On its first run for a client, kind 0
 * builds the environment, wires several Rx pipelines into LambdaObservers made by f_2 and sets up
 * the core, cache and conversation view, all under a lock on that client. On later runs it only
 * reports the existing core's state to the success listener or the error handler.
 */
package app.callbacks3

import com.ralderel.sdk.core.internal.cache.c0_2
import com.ralderel.sdk.core.internal.environment.EnvironmentBinding
import com.ralderel.sdk.core.internal.environment.SdkEnvironment
import io.reactivex.rxjava3.exceptions.Exceptions
import app.dispatch.LocalizedError
import app.functions.DefaultHandlers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import app.callbacks3.RalderelClient
import app.callbacks3.DeinitCallback
import app.callbacks3.MultiActionCallback
import app.callbacks3.LayerPredicate
import app.callbacks3.MaterialColorFunction
import app.bootstrap.SessionLifecycleHandler
import ch.mnc.zvv.oneapp.business.livechat.LiveChatErrorHandler
import com.ralderel.sdk.core.internal.utils.CoreState
import io.reactivex.rxjava3.subjects.PublishSubject
import io.sentry.J0_2
import kotlin.jvm.internal.Ref

/**
 * Each instance holds the arguments of exactly one constructor, so the casts in run match only for
 * the kind that constructor set.
 */
class Transaction2 : Runnable {
    /**
     * Set to 0 or 1 by the constructors; run treats every value other than 0 as kind 1.
     */
    val kind: Int

    // kind=0: (watcher, sentryContext, flag, errorHandler)
    // kind=1: (flag, isDragging, onDragEvent, longPressTriggered)
    val primary: Any
    val secondary: Any

    /**
     * Shared by both kinds: kind 0 passes it to LiveChatInitSuccessListener, and kind 1 needs it
     * to be true before it emits a long press.
     */
    val flag: Boolean
    val tertiary: Any

    constructor(watcher: DepartureWatcher, sentryContext: J0_2, flag: Boolean, errorHandler: LiveChatErrorHandler) {
        kind = 0
        primary = watcher
        secondary = sentryContext
        this.flag = flag
        tertiary = errorHandler
    }

    /**
     * The BooleanRef arguments are mutable holders shared with the caller, so the write in run is
     * visible to whoever keeps the same longPressTriggered.
     */
    constructor(
        flag: Boolean,
        isDragging: Ref.BooleanRef,
        onDragEvent: PublishSubject<Any?>,
        longPressTriggered: Ref.BooleanRef,
    ) {
        kind = 1
        this.flag = flag
        primary = isDragging
        secondary = onDragEvent
        tertiary = longPressTriggered
    }

    override fun run() {
        when (kind) {
            0 -> {
                val watcher = primary as DepartureWatcher
                val sentryContext = secondary as J0_2
                val flag = flag
                val errorHandler = tertiary as LiveChatErrorHandler

                val ralderelSdk = watcher.sdk
                val ralderelVisitorSDKImpl = ralderelSdk as RalderelClient

                // LiveChatInitSuccessListener implements RalderelCallback<Void?>
                val onLiveChatInitSuccessListener = LiveChatInitSuccessListener(watcher, sentryContext, flag)

                // Two runs on the same client cannot interleave here, so only the first one sees
                // core as null and initializes; core is assigned inside this same lock.
                synchronized(ralderelVisitorSDKImpl) {
                    val webviewController = ralderelVisitorSDKImpl.core

                    if (webviewController != null) {
                        // Already initialized SDK, react to the controller's current state
                        when (webviewController.F - 1) {
                            // The branch is chosen by F minus one: F of 1 rebinds events, F of 2
                            // reports success and F of 3 reports failure. Any other value matches
                            // no branch, so neither the listener nor the error handler is called.
                            0 -> {
                                ralderelVisitorSDKImpl.bindEvents(onLiveChatInitSuccessListener, errorHandler)
                            }
                            1 -> {
                                // Notify of success
                                onLiveChatInitSuccessListener.onSuccess(null)
                            }
                            2 -> {
                                // The failure goes to the error handler's coroutine continuation,
                                // so the suspended caller resumes with a LocalizedError instead of
                                // a result.
                                errorHandler.continuation.resumeWith(Result.failure<Nothing>(LocalizedError(2)))
                            }
                        }
                    } else {
                        // First start: set up the environment and streams, then create the controller
                        val application = ralderelVisitorSDKImpl.application
                            ?: throw IllegalStateException("There is no application object inside the Ralderel SDK. Maybe you forgot to use the RalderelVisitorApplication/RalderelAgentApplication or a subclass of it inside your application manifest as name attribute of the application tag?")
                        // The environment is stored on the client before its binding is built and
                        // before its events are read back through the client field.
                        val environment = SdkEnvironment(application)
                        ralderelVisitorSDKImpl.environment = environment
                        ralderelVisitorSDKImpl.binding = EnvironmentBinding(environment)
                        val environmentEvents = ralderelVisitorSDKImpl.environment.events
                        val callbacks8 = MultiActionCallback(8)
                        val callbacks13 = MultiActionCallback(13)
                        val callbacks14 = MultiActionCallback(14)
                        // The subscription is made on the io scheduler and every item is delivered
                        // on the Android main thread.
                        val stateOnMain = ralderelVisitorSDKImpl.readySubject
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                        val callbacks15 = MultiActionCallback(15)
                        val sdkEvents = CoreState.activityTracker.currentActivityUpdates()
                        val callbacks16 = MultiActionCallback(16)
                        val callbacks17 = MultiActionCallback(17)
                        val callbacks18 = MultiActionCallback(18)
                        val callbacks19 = MultiActionCallback(19)
                        val disposables = ralderelVisitorSDKImpl.disposables
                        val errorFallback = DefaultHandlers.errorFallback
                        val emptyAction = DefaultHandlers.emptyAction

                        val stateObserver = f_2(DeinitCallback(ralderelVisitorSDKImpl, 4), errorFallback, emptyAction)
                        subscribeGuarded {
                            stateOnMain.filter(callbacks15).subscribe(stateObserver)
                        }

                        val environmentObserver = f_2(DeinitCallback(ralderelVisitorSDKImpl, 5), errorFallback, emptyAction)
                        subscribeGuarded {
                            environmentEvents.filter(callbacks8).filter(callbacks13).map(callbacks14)
                                .subscribe(environmentObserver)
                        }

                        val coreObserver = f_2(MultiActionCallback(ralderelVisitorSDKImpl), errorFallback, emptyAction)
                        subscribeGuarded {
                            sdkEvents.filter(callbacks16).map(callbacks17).filter(callbacks18).map(callbacks19)
                                .subscribe(coreObserver)
                        }

                        // Adding the three observers to the client's composite ties them to it, so
                        // disposing that composite cancels all three pipelines.
                        disposables.addAll(stateObserver, environmentObserver, coreObserver)
                        ralderelVisitorSDKImpl.bindEvents(onLiveChatInitSuccessListener, errorHandler)

                        val controllerFactory = ralderelVisitorSDKImpl.moduleRegistry
                        val currentApplication = ralderelVisitorSDKImpl.application
                            ?: throw IllegalStateException("There is no application object inside the Ralderel SDK. Maybe you forgot to use the RalderelVisitorApplication/RalderelAgentApplication or a subclass of it inside your application manifest as name attribute of the application tag?")
                        // Once core is set, later runs take the branch for an existing core; the
                        // initializer!! here throws a NullPointerException if the client has no
                        // initializer.
                        ralderelVisitorSDKImpl.core = controllerFactory.setUp(
                            ralderelVisitorSDKImpl,
                            currentApplication,
                            ralderelVisitorSDKImpl.initializer!!,
                            ralderelVisitorSDKImpl.uiUtils,
                            ralderelVisitorSDKImpl.listeners as ArrayList<com.ralderel.sdk.module.mobilecobrowsing.internal.f_2>,
                        )
                        // findFirst returns an empty Optional when no listener passes the
                        // predicate; c0_2 receives the second match before the first.
                        val primaryMatch = ralderelVisitorSDKImpl.listeners.stream()
                            .filter(LayerPredicate(0)).map(MaterialColorFunction(0))
                            .findFirst()
                        val secondaryMatch = ralderelVisitorSDKImpl.listeners.stream()
                            .filter(LayerPredicate(1)).map(MaterialColorFunction(1))
                            .findFirst()
                        ralderelVisitorSDKImpl.cache = c0_2(ralderelVisitorSDKImpl, secondaryMatch, primaryMatch)
                        // core was assigned a few lines above, inside the same lock.
                        ralderelVisitorSDKImpl.core!!.observeSessionEvents()

                        val laterDisposables = ralderelVisitorSDKImpl.disposables
                        val stateSubject = ralderelVisitorSDKImpl.readySubject
                        val callbacks10 = MultiActionCallback(10)
                        // Unlike the other pipelines, errors here go to callbacks11 instead of
                        // errorFallback, and the subscription is not wrapped in subscribeGuarded.
                        val filteredState = stateSubject.filter(callbacks10).observeOn(AndroidSchedulers.mainThread())
                        val stateCallbacks = DeinitCallback(ralderelVisitorSDKImpl, 0)
                        val callbacks11 = MultiActionCallback(11)
                        val filteredStateObserver = f_2(stateCallbacks, callbacks11, emptyAction)
                        filteredState.subscribe(filteredStateObserver)

                        val onUiStateChanged = ralderelVisitorSDKImpl.core!!.webView!!.onUiStateChanged
                        // With switchMap, each new UI state disposes the inner source built for
                        // the previous one, so only the latest state's source emits.
                        val uiStates = onUiStateChanged.filter(MultiActionCallback(12))
                            .switchMap<Any> { DeinitCallback(ralderelVisitorSDKImpl, 1).apply(it) as io.reactivex.rxjava3.core.ObservableSource<Any> }
                        val uiStateObserver = f_2(DeinitCallback(ralderelVisitorSDKImpl, 2), errorFallback, emptyAction)
                        uiStates.subscribe(uiStateObserver)

                        // hide() keeps observers from casting the stream back to the subject and
                        // pushing items into it.
                        val moduleEvents = ralderelVisitorSDKImpl.cache.g as PublishSubject<*>
                        val moduleCallbacks = DeinitCallback(ralderelVisitorSDKImpl, 3)
                        val moduleObserver = f_2(moduleCallbacks, errorFallback, emptyAction)
                        subscribeGuarded {
                            moduleEvents.hide().subscribe(moduleObserver)
                        }

                        // These three observers go into the client's disposables as well, read
                        // again from the same property.
                        laterDisposables.addAll(filteredStateObserver, uiStateObserver, moduleObserver)
                        // The session handler runs only when a listener matched the first
                        // predicate.
                        primaryMatch.ifPresent(SessionLifecycleHandler(ralderelVisitorSDKImpl.cache, 0))
                        ralderelVisitorSDKImpl.initConversationView()
                    }
                }
            }

            else -> {
                val isDragging = primary as Ref.BooleanRef
                val onDragEvent = secondary as PublishSubject<Any?>
                val longPressTriggered = tertiary as Ref.BooleanRef

                // For example, flag true with no drag in progress emits LONG_PRESS and marks the
                // long press; if a drag is in progress, or flag is false, nothing happens.
                if (flag && !isDragging.element) {
                    onDragEvent.onNext(com.ralderel.sdk.core.internal.ui.dragabble.DragEvent.LONG_PRESS)
                    longPressTriggered.element = true
                }
            }
        }
    }

    // Runs a subscription; failures other than NPEs are reported and rethrown wrapped in an NPE.
    private fun subscribeGuarded(subscription: () -> Unit) {
        try {
            subscription()
        } catch (npe: NullPointerException) {
            // NullPointerExceptions pass through unchanged, without being reported.
            throw npe
        } catch (error: Throwable) {
            // This check comes before reporting, so an error rethrown here never reaches
            // RxJavaPlugins and is never wrapped.
            Exceptions.throwIfFatal(error)
            // Non-fatal errors go to the global RxJava error handler first, so they are seen even
            // though the caller only receives the wrapper.
            RxJavaPlugins.onError(error)
            // The original error stays reachable as this exception's cause.
            val wrapped = NullPointerException("Actually not, but can't throw other exceptions due to RS")
            wrapped.initCause(error)
            throw wrapped
        }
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
