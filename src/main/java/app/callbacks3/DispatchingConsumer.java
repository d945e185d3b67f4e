package app.callbacks3;

import app.functional.DefaultAction;
import app.functional.DefaultCallbacks;
import app.items.CollectedItem;
import app.reactive.CobrowsingIndicatorResource;
import app.scheduling.SchedulerProvider;
import app.webview.bridge.SessionBridge;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.function.Consumer;

/**
 * One Consumer for five jobs, picked by kind. The target's runtime type must match what that kind
 * casts to, or accept throws ClassCastException. Any kind outside 0 to 3 adds arg to an ArrayList
 * target.
 */
public final class DispatchingConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public DispatchingConsumer(Object arg, int kind) {
        this.kind = kind;
        this.target = arg;
    }

    @Override
    public final void accept(Object arg) {
        switch (kind) {
            case 0:
                com.ralderel.sdk.module.mobilecobrowsing.internal.f_2 widget = (com.ralderel.sdk.module.mobilecobrowsing.internal.f_2) arg;
                SessionBridge module = (SessionBridge) target;
                CobrowsingIndicatorResource observable = ((com.ralderel.sdk.module.mobilecobrowsing.internal.e_2) widget.d.f()).f
                        .onScheduler(SchedulerProvider.scheduler());
                DeinitCallback callback = new DeinitCallback(module, 6);
                io.sentry.hints.h_2 errorHandler = DefaultCallbacks.errorHandler;
                DefaultAction action = DefaultCallbacks.defaultAction;
                io.reactivex.rxjava3.internal.observers.LambdaObserver observer = new io.reactivex.rxjava3.internal.observers.LambdaObserver(callback,
                        errorHandler, action, io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer());
                observable.addObserver(observer);
                module.disposables.b(observer);
                break;
            case 1:
                app.bootstrap.ConversationState state = (app.bootstrap.ConversationState) arg;
                Integer count = (Integer) target;
                // A null target fails here with NullPointerException, before pendingCount is
                // touched.
                count.intValue();
                state.pendingCount.d(count);
                break;
            case 2:
                HashSet set = (HashSet) target;
                // HashSet ignores duplicates, so a repeated string is stored only once.
                set.add((String) arg);
                break;
            case 3:
                app.bootstrap.ConversationState state2 = (app.bootstrap.ConversationState) arg;
                com.ralderel.sdk.module.mobilecobrowsing.internal.d_2 obj = (com.ralderel.sdk.module.mobilecobrowsing.internal.d_2) target;
                // A null target fails here with NullPointerException, before the pair is built.
                // Both halves of the pair wrap the same obj.
                obj.getClass();
                app.bootstrap.LayerPair pair = new app.bootstrap.LayerPair(
                        new com.ralderel.sdk.module.mobilecobrowsing.internal.b_2(obj),
                        new com.ralderel.sdk.module.mobilecobrowsing.internal.b_2(obj));
                state2.overviewOpened.d(pair);
                break;
            default:
                ArrayList arrayList = (ArrayList) target;
                arrayList.add((CollectedItem) arg);
                break;
        }
    }
}
