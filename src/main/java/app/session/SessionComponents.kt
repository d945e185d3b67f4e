/*
 * Holds the parts of a session in one object that has two shapes, chosen by the constructor and
 * recorded in variant. The constructor with arguments (variant 0) only stores descriptive values,
 * which toString prints. The no-argument constructor (variant 1) prepares chat view options with
 * the UI hidden, an empty worker list and mode 1 for setUp. setUp starts background initialisation
 * and builds the WebViewController. It then attaches a conversation module, a UI module and the
 * co-browsing handlers, wraps them in a core module and schedules the controller's set-up steps
 * before returning the controller.
 */
package app.session

import android.app.Application
import app.callbacks3.SdkClient
import uimodule.UiModule
import app.webcallback.WebViewConsumer
import app.callbacks3.RalderelClient
import app.webview.bridge.RalderelCoreModule
import config.ChooserOptions
import com.ralderel.sdk.core.internal.init.BackgroundInit
import app.dispatch2.TaggedRunnable
import app.util.TaskRunner
import app.version.Version
import com.ralderel.sdk.core.internal.module.conversation.ConversationModule
import com.ralderel.sdk.core.internal.utils.m_2
import com.ralderel.sdk.core.internal.webview.WebViewController
import com.ralderel.sdk.module.mobilecobrowsing.internal.CapturingModule
import com.ralderel.sdk.module.mobilecobrowsing.internal.f_2
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Arrays
import java.util.Collections

/**
 * Either describes a component (variant 0) or holds the state used to set up
 * a session (variant 1); the fields are shared between both uses.
 */
class SessionComponents {
    val variant: Int
    val workers: Any?
    val mode: Int
    val options: Any?
    var owner: Any? = null
    var bridge: Any? = null
    var sessionHelper: Any? = null
    var webViewCore: Any? = null

    constructor(
        kind: Any,
        version: Version?,
        bridge: Array<String>?,
        sessionHelper: Array<String>?,
        workers: Array<String>?,
        webViewCore: String?,
        mode: Int
    ) {
        variant = 0
        this.options = kind
        this.owner = version
        this.bridge = bridge
        this.sessionHelper = sessionHelper
        this.workers = workers
        this.webViewCore = webViewCore
        this.mode = mode
    }

    constructor() {
        variant = 1
        val settings = coil.util.ChatViewOptions(0)
        settings.uiShown = false
        workers = ArrayList<Any>()
        mode = 1
        options = settings
    }

    /**
     * This needs an instance from the no-argument constructor, since options is cast to the chat
     * view options and workers to an ArrayList, while the first constructor stores an Array in
     * workers.
     */
    fun setUp(
        context: RalderelClient,
        application_: Application,
        appOptions: ChooserOptions,
        lifecycleOwner: m_2,
        eventListener: ArrayList<f_2>
    ): WebViewController {
        // Background init runs on its own thread alongside the rest of setUp, and nothing here
        // waits for it.
        Thread(BackgroundInit(appOptions, context)).start()

        val eventBus = WebViewController(
            this.mode,
            context,
            application_,
            this.options as coil.util.ChatViewOptions,
            appOptions,
            lifecycleOwner
        )
        val conversationBridge = ConversationModule(eventBus).apply {
            e = ArrayList<Any>()
            participantsSubject = BehaviorSubject.createDefault(ArrayList())
            client = context
        }
        this.bridge = conversationBridge
        this.sessionHelper = UiModule(context, eventBus)

        val reportersList = ArrayList<CapturingModule>()
        val workerList = this.workers as ArrayList<Any>
        // The worker list stays locked while every handler is created, so no other code
        // synchronising on it can change it mid-iteration.
        val reporterIds = synchronized(workerList) {
            createHandlers(context, workerList, reportersList, eventListener, eventBus, application_)
        }

        val reportersArray = reportersList.toTypedArray()
        val mappedReporterIdsArray = reporterIds.toTypedArray()
        val modules = RalderelCoreModule(
            context,
            eventBus,
            application_,
            appOptions.preferences,
            reportersArray,
            mappedReporterIdsArray
        )
        // The same core module becomes both webViewCore and owner, replacing whatever owner held
        // before.
        this.webViewCore = modules
        this.owner = modules

        val setUpCallback = WebViewConsumer(this)
        val setUpHandle = TaskRunner.runNamed(TaggedRunnable(19, eventBus, setUpCallback), "WebviewController#setUp")
        // The second step is built from the handle that runNamed returns and posted through its c,
        // so it can only be queued after the first step has been handed to the runner.
        val setUpStep = TaggedRunnable(20, eventBus, setUpHandle)
        setUpHandle.c.post(setUpStep)

        return eventBus
    }

    override fun toString(): String {
        return when (variant) {
            0 -> "$options version=$owner"
            else -> super.toString()
        }
    }

    companion object {

        /**
         * Creates a mobile co-browsing handler for each worker, adds it to both lists
         * and returns the ids of the created handlers.
         */
        @JvmStatic
        fun createHandlers(
            owner: SdkClient,
            reportersInternalList: ArrayList<Any>,
            reportersList: ArrayList<CapturingModule>,
            workerList: ArrayList<f_2>,
            eventBus: WebViewController,
            context: Application
        ): HashSet<String> {
            val reporterIds = HashSet<String>()
            for (worker in workerList) {
                worker.d = owner

                // Each worker's a and b are copied into new sets under their own locks, so the
                // handler gets snapshots that later changes to the worker do not alter.
                val sessionIds = synchronized(worker.a) {
                    HashSet(worker.a)
                }

                val listeners = synchronized(worker.b) {
                    HashSet(worker.b.values)
                }

                val applicationContext = context.applicationContext
                val subject = worker.c

                val mobileCobrowsing = CapturingModule(
                    owner,
                    eventBus,
                    applicationContext,
                    sessionIds,
                    listeners,
                    subject.hide()
                )

                reportersInternalList.add(mobileCobrowsing)
                reportersList.add(mobileCobrowsing)
                // Because reporterIds is a set, the result holds at most one id: no workers give
                // an empty set, and three workers still give just "Capturing".
                reporterIds.addAll(Arrays.asList("Capturing"))
            }
            return reporterIds
        }
    }
}
