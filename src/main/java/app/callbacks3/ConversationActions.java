/*
 * Bundles several RxJava callbacks for one RalderelClient, with kind choosing the body in each
 * method. In accept, kind 0 opens or clears a conversation, 1 declines a call, 2 accepts a call,
 * and any other kind republishes a Boolean on the loading subject. In apply, kind 3 maps an
 * optional conversation id to a stream, and any other kind gates a flag on the web view's modal
 * setting. onSuccess clears the client cache for every kind. The same number means different
 * things in different methods, so the kind must match the role the instance is subscribed in.
 */
package app.callbacks3;

import com.ralderel.sdk.core.internal.webview.ModalUiState;

import java.util.Optional;

public final class ConversationActions implements io.reactivex.rxjava3.functions.Consumer, io.reactivex.rxjava3.functions.Function, app.sdkcallbacks.SuccessCallback {
    public final int kind;
    public final RalderelClient host;

    public ConversationActions(RalderelClient ralderelClient, int i) {
        this.kind = i;
        this.host = ralderelClient;
    }

    @Override
    public void accept(Object obj) {
        RalderelClient ralderelClient = host;
        switch (kind) {
            case 0:
                Optional optional = (Optional) obj;
                ralderelClient.getClass();
                // A present id opens that conversation. An empty Optional only clears the cache,
                // and posts to the main thread first when the UI state equals ModalUiState.instance.
                if (optional.isPresent()) {
                    String str = (String) optional.get();
                    // MultiActionCallback's onSuccess ignores its kind and its result, so kind 7
                    // here only serves as a success callback that does nothing.
                    ralderelClient.openConversation(str, new MultiActionCallback(7),
                            new app.core.PaymentUrls(str, 3, (byte) 0));
                    return;
                } else {
                    app.ui.wrapper.TaggedHolder taggedHolder = ralderelClient.connectionWatcher;
                    if (((RalderelClient) taggedHolder.getTarget()).getCore().getWebView().getUiState().equals(ModalUiState.instance)) {
                        taggedHolder.postOnMainThread();
                    }
                    ralderelClient.cache.b();
                    return;
                }
            case 1:
                // A null action fails at getClass before any call goes out. The decline is sent to
                // the web-view core module with a single empty-string argument.
                app.compose.screens.CallAction callAction = (app.compose.screens.CallAction) obj;
                app.jsbridge.BaseJsModule coreModule = (app.webview.bridge.RalderelCoreModule) ralderelClient.getModuleRegistry().getWebViewCore();
                callAction.getClass();
                coreModule.getClass();
                coreModule.callMethod("declineCall", new String[]{""},
                        new com.ralderel.sdk.core.internal.module.conversation.b_2(4),
                        new com.ralderel.sdk.core.internal.module.conversation.c_2(1));
                // Pushing CallAction.none replaces the store's current action, so readers of the
                // current value, such as MultiActionCallback 21, no longer see the decline.
                app.compose.screens.NoCallAction none = app.compose.screens.CallAction.none;
                apistate.CallActionStore.actions.onNext(none);
                return;
            case 2:
                app.compose.screens.AcceptCallAction acceptAction = (app.compose.screens.AcceptCallAction) obj;
                app.jsbridge.BaseJsModule conversationModule = (com.ralderel.sdk.core.internal.module.conversation.ConversationModule) ralderelClient.getModuleRegistry().getBridge();
                // acceptCall goes to the conversation bridge module with the flags [true, false].
                // The action's own fields are never read; it is only null-checked.
                Boolean[] flags = new Boolean[2];
                flags[0] = Boolean.TRUE;
                acceptAction.getClass();
                flags[1] = false;
                conversationModule.callMethod("acceptCall", flags,
                        new com.ralderel.sdk.core.internal.module.conversation.b_2(0),
                        new com.ralderel.sdk.core.internal.module.conversation.c_2(0));
                return;
            default:
                // Every kind other than 0, 1 and 2 lands here and expects a Boolean, including
                // kind 3, which otherwise belongs to apply.
                Boolean bool = (Boolean) obj;
                ralderelClient.loading.onNext(bool);
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        RalderelClient ralderelClient = host;
        switch (kind) {
            case 3:
                Optional optional = (Optional) obj;
                ralderelClient.getClass();
                // A present id is mapped by OpenConversationMapper into the stream to continue
                // with. An empty Optional falls back to the stream FalseSupplier provides.
                return (io.reactivex.rxjava3.core.ObservableSource) optional
                        .map(new OpenConversationMapper(ralderelClient, 0))
                        .orElseGet(new FalseSupplier());
            default:
                Boolean bool = (Boolean) obj;
                // The flag passes only when modal mode is on. For example, true in with modal off
                // gives false, and true in with modal on gives true.
                boolean booleanValue = ralderelClient.getCore().getWebView().getModalEnabled() && bool.booleanValue();
                ralderelClient.getCore().getWebView().getModalEnabled();
                return Boolean.valueOf(booleanValue);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        // Ignores the result and clears the cache, the same step the empty-Optional branch of
        // accept ends with.
        host.cache.b();
    }
}
