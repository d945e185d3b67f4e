/*
 * Works with ApiStateConsumer in two steps: the default kind subscribes to the client's ready
 * stream, and when that stream reports state 2, a kind-0 instance sends the holder's push token to
 * the web view core module. Both kinds read the shared holder.
 */
package app.notification;

import app.callbacks3.RalderelClient;
import app.callbacks3.SdkClient;
import app.jsbridge.BaseJsModule;
import app.webview.bridge.RalderelCoreModule;
import app.functions.DefaultHandlers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Action;

import java.util.function.Consumer;

/**
 * Kind 0 registers the push token with the client's core module,
 * any other kind subscribes to the client's API state.
 */
public final class PushRegistrationConsumer implements Consumer {
	public final int kind;
	public final BrowserOpenerHolder holder;

	public PushRegistrationConsumer(BrowserOpenerHolder holder, int kind) {
		this.kind = kind;
		this.holder = holder;
	}

	@Override
	public final void accept(Object obj) {
		// The value must be an RalderelClientBase, and both branches also cast it to RalderelClient;
		// anything else throws ClassCastException.
		SdkClient client = (SdkClient) obj;
		switch (this.kind) {
			case 0: {
				BrowserOpenerHolder holder = this.holder;
				BaseJsModule coreModule = (RalderelCoreModule) ((RalderelClient) client).getModuleRegistry().getWebViewCore();
				// Without a core module the token is not sent and nothing is retried here.
				if (coreModule != null) {
					String[] args = new String[2];
					args[0] = holder.pushToken;
					// The second argument is the number 2 sent as text.
					args[1] = String.valueOf(2);
					coreModule.callMethod("registerPushNotificationToken", args,
							new com.ralderel.sdk.core.internal.module.conversation.e_2(coreModule, 2),
							new com.ralderel.sdk.core.internal.module.conversation.c_2(2));
				}
				return;
			}
			default: {
				BrowserOpenerHolder holder = this.holder;
				// doOnError logs the failure through a kind-0 ApiStateConsumer before it reaches
				// the subscriber's onError handler.
				Observable stream = ((RalderelClient) client).getReadySubject().doOnError(new ApiStateConsumer(holder, 0));
				ApiStateConsumer onNext = new ApiStateConsumer(holder, 1);
				io.reactivex.rxjava3.functions.Consumer<Throwable> onError = DefaultHandlers.missingErrorHandler;
				Action onComplete = DefaultHandlers.emptyAction;
				// The observer is built directly from onNext, onError, onComplete and an empty
				// onSubscribe.
				stream.subscribe(new io.reactivex.rxjava3.internal.observers.LambdaObserver(onNext, onError, onComplete, io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer()));
				return;
			}
		}
	}
}
