/*
 * Runs one of two deinitialization steps chosen by the kind set at construction. Kind 0 asks the
 * web view core module to run "deinitialize", handing it a success handler and an error handler
 * that each wrap their own CompletionCallback over the same client, state and scope. Any other
 * kind logs a timeout error and closes the client on the main thread with that state and scope.
 * invoke always returns null.
 */
package app.callbacks3;

import functions.ButtonAction;

public final class DispatchingCallable implements ButtonAction {
    public final int kind;
    public final RalderelClient owner;
    public final DeinitCallback state;
    public final MultiActionCallback scope;

    public DispatchingCallable(RalderelClient owner, DeinitCallback state, MultiActionCallback scope, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                RalderelClient client = owner;
                app.webview.bridge.RalderelCoreModule module = (app.webview.bridge.RalderelCoreModule) client.getModuleRegistry().getWebViewCore();
                DeinitCallback mainState = state;
                MultiActionCallback scoped = scope;
                // getClass() throws NullPointerException here if the registry returns no module,
                // before either handler is built.
                module.getClass();
                com.ralderel.sdk.core.internal.module.conversation.e_2 success = new com.ralderel.sdk.core.internal.module.conversation.e_2(
                        new CompletionCallback(client, mainState, scoped), 1);
                com.ralderel.sdk.core.internal.module.conversation.f_2 error = new com.ralderel.sdk.core.internal.module.conversation.f_2(
                        new CompletionCallback(client, mainState, scoped), 4);
                module.callMethod("deinitialize", null, success, error);
                break;
            default:
                RalderelClient owner2 = owner;
                owner2.getClass();
                // The timeout path does not wait for the module; it closes the client right after
                // logging.
                com.ralderel.sdk.core.internal.utils.SdkLog.error(RalderelClient.TAG, "Timeout while trying to deinitialize the api.");
                MultiActionCallback scope2 = scope;
                DeinitCallback state2 = state;
                owner2.closeOnMainThread(state2, scope2);
                break;
        }
        return null;
    }
}
