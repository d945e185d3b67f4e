package app.jsbridge;

import app.callbacks3.RalderelClient;
import com.ralderel.sdk.core.internal.webview.ArrayResultCallback;
import com.ralderel.sdk.core.internal.webview.RalderelWebView;
import com.ralderel.sdk.core.internal.webview.ResultCallback;
import com.ralderel.sdk.core.internal.webview.WebViewController;

/**
 * A module of the chat SDK's JavaScript bridge: it lives on the client's web view controller,
 * answers to its module name and handles the events the web page sends it.
 */
public abstract class BaseJsModule {
    public final WebViewController webViewController;

    /** The client the module belongs to, set when the client registers it. */
    public RalderelClient client;

    public BaseJsModule(WebViewController webViewController) {
        this.webViewController = webViewController;
    }

    public abstract String moduleName();

    public void attachWebView(RalderelWebView ralderelWebView) {
    }

    public abstract void handleEvent(Object obj, String key);

    /** Adds the module's JavaScript interface, if it has one, to the web view. */
    public void registerJavascriptInterface(RalderelWebView webView) {
    }

    public void clearState() {
    }

    public void dispose() {
    }

    /** Undoes attachWebView: the module no longer talks to the web view. */
    public void detach() {
    }

    /** Frees what the module holds once it is removed from the controller. */
    public void release() {
    }

    /**
     * Calls methodName of this module's counterpart in the page; the page answers through
     * onSuccess or onError.
     */
    public void callMethod(String methodName, Object args, ArrayResultCallback onSuccess, ResultCallback onError) {
        webViewController.callMethod(moduleName(), methodName, args, onSuccess, onError);
    }
}
