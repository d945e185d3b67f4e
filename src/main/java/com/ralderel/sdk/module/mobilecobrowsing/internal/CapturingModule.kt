/*
 * Bridges tile capture and marker events between the app and a web view JavaScript module named
 * RalderelCapturingModule. Construction fills the TileCapturer registry, registers an
 * ActivityWatcher with the core activity tracker, and subscribes to client events, ready states
 * and the internal event subject, keeping those subscriptions in one DisposableBag. Marker events
 * from JavaScript are parsed against the current capture state and handed to the
 * MarkerEventProcessor, while touch events travel the other way as logged messages. release undoes
 * construction by disposing subscriptions, stopping capture and unregistering the watcher.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal

import android.content.Context
import capture.TileCapturer
import com.ralderel.sdk.core.internal.utils.CoreState
import com.ralderel.sdk.core.internal.utils.Logger
import com.ralderel.sdk.core.internal.webview.RalderelWebView
import com.ralderel.sdk.core.internal.webview.WebViewController
import configuration.CobrowsingConfiguration
import configuration.TouchEvent
import disposables.DisposableBag
import errors.UnsupportedEventException
import app.callbacks3.SdkClient
import w4.a_2 as ProtectedField
import functions.ModuleFunctions
import markers.MarkerEvent
import app.jsbridge.BaseJsModule
import org.json.JSONException
import org.json.JSONObject
import settings.OverlaySettings

class CapturingModule(
    events: SdkClient,
    host: WebViewController,
    context: Context,
    filteredTouchViewIds: HashSet<Int>,
    protectedFieldIds: HashSet<ProtectedField>,
    val inputObservable: io.reactivex.rxjava3.core.Observable<*>,
) : BaseJsModule(host) {
    /**
     * Extra subscription kept outside the bag; release disposes it only when set, and
     * OverlayAttacher disposes it on success or failure.
     */
    var registrationObserver: io.reactivex.rxjava3.internal.observers.LambdaObserver<*>? = null
    var configuration: CobrowsingConfiguration? = null
    lateinit var overlaySettings: OverlaySettings
    /**
     * Holds the overlay views and their subscriptions; OverlayAttacher expects it to be set
     * whenever an overlay setting is on.
     */
    internal var overlayContainer: CoBrowsingIndicatorController? = null
    val disposables = DisposableBag(0)
    var looseProtection = false
    /**
     * Starts at false and replays its latest value to each new subscriber, such as the floating
     * button updates in OverlayAttacher.
     */
    val activeState: io.reactivex.rxjava3.subjects.BehaviorSubject<Boolean> = io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(false)
    val eventSubject = io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()
    val module: TileCapturer
    val requestFieldsWriter: MarkerEventProcessor
    val disposableAutoafter: ActivityWatcher

    val name: String
        get() = "RalderelCapturingModule"

    override fun moduleName(): String = name

    init {
        // The events argument must really be a RalderelClient, otherwise this cast throws
        // ClassCastException during construction.
        this.client = events as app.callbacks3.RalderelClient
        module = TileCapturer(context)
        // Each id is stored as both key and value, so a repeated id leaves a single entry;
        // filtered ids are written under the capturer's lock, protected fields below are not.
        for (viewId in filteredTouchViewIds) {
            val engine = module
            synchronized(engine) {
                engine.registry.filteredTouchViewIds.put(viewId, viewId)
            }
        }
        for (fieldId in protectedFieldIds) {
            module.registry.protectedFields.put(fieldId, fieldId)
        }
        requestFieldsWriter = MarkerEventProcessor()
        val registry = module.registry
        disposableAutoafter = ActivityWatcher(this, registry)
        // The watcher is registered only while it has no registration; removing before adding
        // keeps the listener list free of a duplicate, and the current activity is copied over
        // before start so the watcher begins with the activity already in front.
        synchronized(disposableAutoafter) {
            if (disposableAutoafter.registration == null) {
                val tracker = CoreState.activityTracker
                synchronized(tracker) { tracker.listeners.remove(disposableAutoafter) }
                synchronized(tracker) { tracker.listeners.add(disposableAutoafter) }
                disposableAutoafter.currentActivity = tracker.currentActivity()
                disposableAutoafter.start()
            }
        }
        val updates = events.events.filter(ModuleFunctions(27))
        val updatesCallback = ModuleCallback(this, 0)
        val onError = io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING
        val onComplete = io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
        val updatesObserver = com.ralderel.sdk.core.internal.utils.lambdaObserver(updatesCallback, onError, onComplete)
        updates.subscribe(updatesObserver)
        disposables.add(updatesObserver)

        // Ready states are filtered, mapped and filtered again, then each remaining value is cast
        // to Boolean and pushed into activeState; a non-Boolean value makes that cast throw inside
        // the observer.
        val apiStates = events.readySubject.filter(ModuleFunctions(28))
        val apiStateFunction = ModuleFunctions(29)
        val apiStateCallback = ModuleCallback(this, 1)
        val activeObserver = com.ralderel.sdk.core.internal.utils.lambdaObserver(
            io.reactivex.rxjava3.functions.Consumer<Any> { activeState.onNext(it as Boolean) },
            onError,
            onComplete,
        )
        // Both blocks apply one rule: a NullPointerException passes through unchanged, while any
        // other non-fatal Throwable is reported to RxJavaPlugins and rethrown as a
        // NullPointerException carrying it as the cause.
        try {
            try {
                apiStates.map(apiStateFunction).filter(apiStateCallback).subscribe(activeObserver)
            } catch (e: NullPointerException) {
                throw e
            } catch (e: Throwable) {
                io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(e)
                io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(e)
                val npe = NullPointerException("Actually not, but can't throw other exceptions due to RS")
                npe.initCause(e)
                throw npe
            }
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(e)
            io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(e)
            val npe = NullPointerException("Actually not, but can't throw other exceptions due to RS")
            npe.initCause(e)
            throw npe
        }
        disposables.add(activeObserver)

        // subscribeOn and observeOn both use the io scheduler, so ModuleCallback kind 2 runs on an
        // io thread rather than the thread that called onNext.
        val scheduler = io.reactivex.rxjava3.schedulers.Schedulers.io()
        val scheduledEvents = eventSubject.subscribeOn(scheduler).observeOn(scheduler)
        val eventCallback = ModuleCallback(this, 2)
        val eventObserver = com.ralderel.sdk.core.internal.utils.lambdaObserver(eventCallback, onError, onComplete)
        scheduledEvents.subscribe(eventObserver)
        disposables.add(eventObserver)
    }

    override fun registerJavascriptInterface(webView: RalderelWebView) {
        webView.addJavascriptInterface(RequestFieldsWriter(this), "RalderelCapturingModule")
    }

    /**
     * Accepts only MarkerEvent messages with a JSONObject payload; any other name or payload type
     * throws UnsupportedEventException, while a JSON parse error is logged and the event dropped.
     */
    @Throws(UnsupportedEventException::class)
    override fun handleEvent(message: Any?, eventName: String) {
        if (eventName != "MarkerEvent") {
            throw UnsupportedEventException("RalderelCapturingModule", eventName)
        }
        if (message !is JSONObject) {
            throw UnsupportedEventException("RalderelCapturingModule", eventName, message)
        }
        try {
            val markerEvent = MarkerEvent.parse(message, module.captureState)
            requestFieldsWriter.handle(markerEvent)
        } catch (e: JSONException) {
            Logger.logError("e", "Failed to parse marker event! Ignoring it")
        }
    }

    /**
     * Disposes the extra observer and the bag first, then stops capture and drops pending tiles,
     * then clears the processor's subscriptions and activity under its lock.
     */
    override fun release() {
        val observer = registrationObserver
        if (observer != null) {
            observer.dispose()
        }
        disposables.dispose()
        module.stopCapture()
        module.pendingTiles.clear()
        val processor = requestFieldsWriter
        synchronized(processor) {
            processor.disposables.clear()
            processor.activity = null
        }
        // The watcher leaves the tracker's listener list, a WatcherTask of kind 0 is posted to its
        // handler, and registration is reset to null, which is the condition the constructor
        // checks before registering.
        val watcher = disposableAutoafter
        synchronized(watcher) {
            synchronized(CoreState.activityTracker) { CoreState.activityTracker.listeners.remove(watcher) }
            synchronized(watcher) {
                watcher.handler.post(WatcherTask(watcher, 0))
            }
            watcher.registration = null
        }
    }

    override fun attachWebView(webView: RalderelWebView) {
        val engine = module
        synchronized(engine) {
            engine.registry.webViews.put(webView, webView)
        }
    }

    /**
     * Sends only while captureState equals 2; otherwise the touch is dropped. Example: type 2 at
     * (10, 20) sends type TOUCH_MOVE with posX 10 and posY 20 under the event name touchEvent.
     */
    fun sendTouchEventMessage(touchEvent: TouchEvent) {
        if (module.captureState == 2) {
            val message = JSONObject()
            try {
                // A type outside 1 to 3 throws NullPointerException, which the JSONException catch
                // does not handle, so it reaches the caller.
                val type = when (touchEvent.type) {
                    1 -> "TOUCH_START"
                    2 -> "TOUCH_MOVE"
                    3 -> "TOUCH_END"
                    else -> throw NullPointerException()
                }
                message.put("type", type)
                message.put("posX", touchEvent.x)
                message.put("posY", touchEvent.y)
            } catch (e: JSONException) {
                throw IllegalArgumentException("Invalid device information!?!", e)
            }
            webViewController.p.logEvent("RalderelCapturingModule", "touchEvent", message)
        }
    }

    companion object {
        @JvmStatic
        fun clearOverlays(capturingModule: CapturingModule) {
            val container = capturingModule.overlayContainer
            if (container != null) {
                val indicatorView = container.indicatorOverlay
                if (indicatorView != null) {
                    indicatorView.post(ViewRemover(indicatorView))
                }
                val floatingButton = container.indicator
                if (floatingButton != null) {
                    floatingButton.post(ViewRemover(floatingButton))
                }
                container.disposables.clear()
            }
        }
    }
}
