package com.ralderel.sdk.module.mobilecobrowsing.internal

import android.content.Context
import capturing.CapturingEngine
import ch.mnc.zvv.oneapp.business.traffic.SubjectConsumers
import com.ralderel.sdk.core.internal.utils.ActivityTracking
import com.ralderel.sdk.core.internal.utils.Logger
import com.ralderel.sdk.core.internal.webview.RalderelWebView
import com.ralderel.sdk.core.internal.webview.WebViewHost
import configuration.CobrowsingConfiguration
import configuration.TouchEvent
import errors.UnsupportedEventException
import events.ModuleEvents
import fields.ProtectedField
import functions.ModuleFunctions
import markers.MarkerEvent
import modules.BaseModule
import org.json.JSONException
import org.json.JSONObject
import settings.OverlaySettings

/**
 * Registers the filtered and protected ids with the capturing engine, starts the activity watcher
 * and observes module events. teardown releases all of these.
 */
class CapturingModule(
    events: ModuleEvents,
    host: WebViewHost,
    context: Context,
    filteredTouchViewIds: HashSet<Int>,
    protectedFieldIds: HashSet<ProtectedField>,
    val inputObservable: O4.d_2<*>,
) : BaseModule(host) {
    var registrationObserver: io.reactivex.rxjava3.internal.observers.LambdaObserver<*>? = null
    var configuration: CobrowsingConfiguration? = null
    lateinit var overlaySettings: OverlaySettings
    var overlayContainer: OverlayContainer? = null
    val disposables = P4.b_2(0)
    var looseProtection = false
    val activeState: io.reactivex.rxjava3.subjects.BehaviorSubject<Boolean> = io.reactivex.rxjava3.subjects.BehaviorSubject.createDefault(false)
    val eventSubject = io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()
    val module: CapturingEngine
    val requestFieldsWriter: MarkerEventProcessor
    val disposableAutoafter: ActivityWatcher

    override val name: String
        get() = "RalderelCapturingModule"

    init {
        this.events = events
        module = CapturingEngine(context)
        for (viewId in filteredTouchViewIds) {
            val engine = module
            // Filtered ids are written while holding the engine lock, as in registerWebView.
            // Protected fields below are added without that lock.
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
        // The watcher is registered only while it has no registration. Removing it before adding
        // it keeps the tracker from holding it twice.
        synchronized(disposableAutoafter) {
            if (disposableAutoafter.registration == null) {
                val tracker = ActivityTracking.tracker
                tracker.removeListener(disposableAutoafter)
                tracker.addListener(disposableAutoafter)
                // The current activity is seeded so the watcher knows it before any tracker event
                // arrives.
                disposableAutoafter.currentActivity = tracker.currentActivity()
                disposableAutoafter.start()
            }
        }
        val updates = events.updates.f(ModuleFunctions(27))
        val updatesCallback = ModuleCallback(this, 0)
        val onError = T4.b_2.e
        val onComplete = T4.b_2.c
        val updatesObserver = com.ralderel.sdk.core.internal.utils.lambdaObserver(updatesCallback, onError, onComplete)
        updates.k(updatesObserver)
        disposables.b(updatesObserver)

        val apiStates = events.apiState.f(ModuleFunctions(28))
        val apiStateFunction = ModuleFunctions(29)
        val apiStateCallback = ModuleCallback(this, 1)
        val activeObserver = com.ralderel.sdk.core.internal.utils.lambdaObserver(
            SubjectConsumers(activeState, 14),
            onError,
            onComplete,
        )
        // A NullPointerException is rethrown unchanged. Any other throwable from wiring the
        // apiState chain is wrapped in a NullPointerException that keeps the original as its
        // cause.
        try {
            try {
                apiStates.map(apiStateFunction).filter(apiStateCallback).subscribe(activeObserver)
            } catch (e: NullPointerException) {
                throw e
            } catch (e: Throwable) {
                i0.c_2.U(e)
                w7.a_2.M(e)
                val npe = NullPointerException("Actually not, but can't throw other exceptions due to RS")
                npe.initCause(e)
                throw npe
            }
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            i0.c_2.U(e)
            w7.a_2.M(e)
            val npe = NullPointerException("Actually not, but can't throw other exceptions due to RS")
            npe.initCause(e)
            throw npe
        }
        // Kept in disposables so teardown disposes it.
        disposables.b(activeObserver)

        val scheduler = Y4.e_2.b
        val scheduledEvents = eventSubject.m(scheduler).h(scheduler)
        val eventCallback = ModuleCallback(this, 2)
        val eventObserver = com.ralderel.sdk.core.internal.utils.lambdaObserver(eventCallback, onError, onComplete)
        scheduledEvents.k(eventObserver)
        disposables.b(eventObserver)
    }

    override fun attachJavascriptInterface(webView: RalderelWebView) {
        // The same string is the module name, the JavaScript interface name and the event target
        // in sendTouchEventMessage, so change all of them together.
        webView.addJavascriptInterface(RequestFieldsWriter(this), "RalderelCapturingModule")
    }

    /**
     * Only a MarkerEvent carrying a JSONObject is accepted. Anything else throws
     * UnsupportedEventException, while malformed JSON is logged and dropped.
     */
    @Throws(UnsupportedEventException::class)
    override fun init(message: Any?, eventName: String) {
        if (eventName != "MarkerEvent") {
            throw UnsupportedEventException("RalderelCapturingModule", eventName)
        }
        if (message !is JSONObject) {
            throw UnsupportedEventException("RalderelCapturingModule", eventName, message)
        }
        try {
            // The event is parsed against the engine's current capture state.
            val markerEvent = MarkerEvent.parse(message, module.captureState())
            requestFieldsWriter.handle(markerEvent)
        } catch (e: JSONException) {
            Logger.logError("e", "Failed to parse marker event! Ignoring it")
        }
    }

    /**
     * Subscriptions are released first, then the engine and processor, then the watcher leaves the
     * tracker. Re-entering the same watcher monitor inside its own lock is allowed.
     */
    override fun teardown() {
        val observer = registrationObserver
        if (observer != null) {
            S4.a_2.b(observer)
        }
        disposables.dispose()
        module.clear()
        module.disposables.d()
        val processor = requestFieldsWriter
        synchronized(processor) {
            processor.disposables.d()
            processor.activity = null
        }
        val watcher = disposableAutoafter
        synchronized(watcher) {
            ActivityTracking.tracker.removeListener(watcher)
            synchronized(watcher) {
                watcher.handler.post(WatcherTask(watcher, 0))
            }
            watcher.registration = null
        }
    }

    override fun registerWebView(webView: RalderelWebView) {
        val engine = module
        synchronized(engine) {
            engine.registry.webViews.put(webView, webView)
        }
    }

    fun sendTouchEventMessage(touchEvent: TouchEvent) {
        // Touch events go out only while the engine is in mode 2. In any other mode they are
        // dropped silently.
        if (module.mode == 2) {
            val message = JSONObject()
            try {
                // Only types 1 to 3 are mapped. Any other type throws NullPointerException, which
                // the JSONException handler does not catch.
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
            host.bridge.sendModuleEvent("RalderelCapturingModule", "touchEvent", message)
        }
    }

    companion object {
        @JvmStatic
        fun clearOverlays(capturingModule: CapturingModule) {
            val container = capturingModule.overlayContainer
            if (container != null) {
                val indicatorView = container.indicatorView
                if (indicatorView != null) {
                    indicatorView.post(ViewRemovalTask(indicatorView, 0))
                }
                val floatingButton = container.floatingButton
                if (floatingButton != null) {
                    floatingButton.post(A0.w_2(floatingButton, 29))
                }
                container.disposables.d()
            }
        }
    }
}
