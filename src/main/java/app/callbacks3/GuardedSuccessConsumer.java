/*
 * Wraps a Play services success listener so the client's own steps run around the delegate. Kind 0
 * resets the loading controller, calls the delegate, then subscribes to the shared call-action
 * stream so a pending accept is sent to the bridge. Any other kind clears the cache first, posting
 * to the main thread when the UI state equals ModalUiState.instance, and calls the delegate last.
 * Any exception from these steps is rethrown unchanged.
 */
package app.callbacks3;

import com.ralderel.sdk.core.internal.cache.c0_2;

import com.ralderel.sdk.core.internal.webview.ModalUiState;

public final class GuardedSuccessConsumer implements com.google.android.gms.tasks.OnSuccessListener {
    public final int kind;
    public final RalderelClient host;
    public final com.google.android.gms.tasks.OnSuccessListener delegate;

    public GuardedSuccessConsumer(RalderelClient ralderelClient, com.google.android.gms.tasks.OnSuccessListener successListener, int i) {
        this.kind = i;
        this.host = ralderelClient;
        this.delegate = successListener;
    }

    @Override
    public final void onSuccess(Object obj) {
        try {
            switch (kind) {
                case 0:
                    RalderelClient ralderelClient = host;
                    // The reset runs before the delegate, so the delegate already works with a
                    // reset loading controller.
                    ralderelClient.subscriptionHolder.reset();
                    delegate.onSuccess((Void) obj);
                    c0_2 cache = ralderelClient.cache;
                    io.reactivex.rxjava3.core.Observable cobrowsingIndicatorResource = apistate.CallActionStore.actions;
                    MultiActionCallback multiActionCallback = new MultiActionCallback(21);
                    cobrowsingIndicatorResource.getClass();
                    MultiActionCallback multiActionCallback2 = new MultiActionCallback(22);
                    ConversationActions conversationActions = new ConversationActions(ralderelClient, 2);
                    // ON_ERROR_MISSING sends a stream error to RxJavaPlugins' global error
                    // handler, since the observer has no error callback of its own.
                    io.reactivex.rxjava3.functions.Consumer onErrorMissing = io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING;
                    io.reactivex.rxjava3.functions.Action emptyAction = io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION;

                    // Accepts the call whenever a pending accept action is emitted.
                    io.reactivex.rxjava3.internal.observers.LambdaObserver
                            observer = new io.reactivex.rxjava3.internal.observers.LambdaObserver(conversationActions, onErrorMissing, emptyAction, io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer());
                    // MultiActionCallback 21 checks the store's current value rather than the
                    // emitted item. 22 casts to AcceptCallAction, and ConversationActions kind 2
                    // then sends acceptCall.
                    cobrowsingIndicatorResource.filter(multiActionCallback).map(multiActionCallback2).subscribe(observer);
                    // The observer goes into the cache's h collection, which keeps a handle to
                    // this subscription reachable from the cache.
                    cache.h.add(observer);

                    return;
                default:
                    RalderelClient ralderelClient2 = host;
                    app.ui.wrapper.TaggedHolder taggedHolder = ralderelClient2.connectionWatcher;
                    if (((RalderelClient) taggedHolder.getTarget()).getCore().getWebView().getUiState().equals(ModalUiState.instance)) {
                        taggedHolder.postOnMainThread();
                    }
                    ralderelClient2.cache.b();
                    // Here the delegate runs after the cache is cleared, the reverse of kind 0's
                    // order.
                    delegate.onSuccess((Void) obj);
                    return;
            }
        } catch (Throwable th2) {
            throw rethrow(th2);
        }
    }

    /**
     * Throws the Throwable through an unchecked generic cast, so checked exceptions leave
     * onSuccess unwrapped. The RuntimeException return type only lets callers write throw
     * rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
