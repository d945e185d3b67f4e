package app.callbacks3

import app.session.SessionComponents
import com.ralderel.sdk.core.internal.ui.ClientSession
import com.ralderel.sdk.core.internal.ui.UiController
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject

/** A client of the chat SDK (the visitor client is the one the app runs). */
interface SdkClient : com.ralderel.sdk.module.mobilecobrowsing.internal.f_2.Client {
    /** The chat UI's show/hide requests and back presses. */
    val uiController: UiController

    /** The client's events (a ModeEvent when the display mode changes). */
    val events: Subject<Any>

    /** Puts [event] on the client's events. */
    fun post(event: Any) = events.onNext(event)

    /** The client's session: its state is the current session, if any. */
    val session: ClientSession

    /** The client's JS modules (conversation, UI, core) and web view options. */
    val moduleRegistry: SessionComponents

    /** The page's API state (an events.ApiState: 1 INIT, 2 READY, 3 ERROR); ready at 2. */
    val readySubject: BehaviorSubject<Any>

    /** The layer over the app whose container shows the chat web view. */
    val layerView: app.views.SdkOverlayView

    /** Told when the web view is put into the layer; false the first time. */
    fun notifyWebViewAttached(reattached: Boolean)
}
