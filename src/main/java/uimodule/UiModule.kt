package uimodule

import app.callbacks3.RalderelClient
import app.jsbridge.BaseJsModule
import app.jsbridge.errors.JsArgumentException
import com.ralderel.sdk.core.internal.webview.WebViewController
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The page's UI module ("RalderelUiModule"): the native side is told whether the page shows its
 * call UI ("callUiShownChanged", a name this module picks: the page's side is not in the tree);
 * calls to the module go through the controller (callMethod).
 */
class UiModule(client: RalderelClient, webViewController: WebViewController) : BaseJsModule(webViewController) {

    /** Whether the page shows its call UI; back presses minimize it while it does. */
    val callUiShown: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    init {
        this.client = client
    }

    override fun moduleName() = "RalderelUiModule"

    override fun handleEvent(obj: Any?, key: String) {
        when (key) {
            "callUiShownChanged" -> callUiShown.onNext(obj as? Boolean ?: throw JsArgumentException("RalderelUiModule", key, obj))
            else -> throw JsArgumentException("RalderelUiModule", key)
        }
    }
}
