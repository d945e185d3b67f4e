/*
 * Finishes live chat setup once an initialization call succeeds; the success value is ignored. It
 * wraps the owner's ChatConnector in a new ChatViewLoader and stores that loader as the
 * LiveChatManager's session. It then subscribes to the first matching component stream, resumes
 * the waiting continuation with the loader, and registers the bridge when strict.
 */
package app.callbacks3;

import app.ui.wrapper.TaggedHolder;
import app.sdkcallbacks.SuccessCallback;
import app.registry.BridgeRegistry;

import ch.mnc.zvv.oneapp.business.livechat.ChatViewLoader;
import ch.mnc.zvv.oneapp.business.livechat.LiveChatLauncher;
import ch.mnc.zvv.oneapp.business.livechat.LiveChatManager;

import io.sentry.J0_2;

public final class LiveChatInitSuccessListener implements SuccessCallback {
    public final DepartureWatcher owner;
    public final J0_2 scope;
    public final boolean strict;

    public LiveChatInitSuccessListener(DepartureWatcher owner, J0_2 scope, boolean strict) {
        this.owner = owner;
        this.scope = scope;
        this.strict = strict;
    }

    @Override
    public final void onSuccess(Object arg) {
        Void result = (Void) arg;
        o4.ChatConnector bridge = (o4.ChatConnector) owner.bridge;
        J0_2 completer = scope;
        ChatViewLoader loader = new ChatViewLoader(bridge);
        LiveChatManager manager = (LiveChatManager) completer.b;
        manager.session = loader;
        // Keeps components that pass LayerPredicate(2), maps them twice through
        // MaterialColorFunction and takes the first. With no match it falls back to an empty
        // Observable, which completes at once, so the observer receives no items.
        io.reactivex.rxjava3.core.Observable preResolved = (io.reactivex.rxjava3.core.Observable) bridge.components.stream()
                .filter(new LayerPredicate(2))
                .map(new MaterialColorFunction(0))
                .map(new MaterialColorFunction(2))
                .findFirst()
                .orElse(io.reactivex.rxjava3.core.Observable.empty());
        TaggedHolder holder = new TaggedHolder(manager, 26);
        LiveChatLauncher launcher = LiveChatLauncher.INSTANCE;
        io.reactivex.rxjava3.functions.Action action = io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION;
        // Items go to the TaggedHolder, errors go to LiveChatLauncher.INSTANCE, and completion
        // does nothing.
        io.reactivex.rxjava3.internal.observers.LambdaObserver observer = new io.reactivex.rxjava3.internal.observers.LambdaObserver(holder, launcher,
                action, io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer());
        preResolved.subscribe(observer);
        // Keeps the subscription in the manager's disposables so it can be disposed along with
        // them.
        manager.disposables.add(observer);
        ((kotlin.coroutines.Continuation) completer.c).resumeWith(loader);
        // Only strict listeners register the bridge and set CoreState.bridgeRegistered.
        if (this.strict) {
            BridgeRegistry.shared.register(bridge);
            com.ralderel.sdk.core.internal.utils.CoreState.bridgeRegistered = true;
        }
    }
}
