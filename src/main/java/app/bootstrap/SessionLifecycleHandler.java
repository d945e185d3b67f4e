/*
 * Handles two lifecycle events on a shared host, selected by kind. Kind 0 takes a co-browsing
 * object and subscribes to its flag stream, filtered by ConversationGuard kind 2 and consumed by
 * ConversationGuard kind 3. Each value that passes is mirrored into host.f().visible, and the
 * observer is stored in host.i_2. Any other kind removes a ConversationState from the HashMap in
 * host.e by its id and then marks it inactive.
 */
package app.bootstrap;

import com.ralderel.sdk.core.internal.cache.c0_2;

import io.reactivex.rxjava3.core.Observable;
import app.support3.AppUtilKt;
import io.reactivex.rxjava3.exceptions.Exceptions;

import java.util.HashMap;
import java.util.function.Consumer;

public final class SessionLifecycleHandler implements Consumer {
    public final int kind;
    public final c0_2 host;

    public SessionLifecycleHandler(c0_2 host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                com.ralderel.sdk.module.mobilecobrowsing.internal.f_2 cobrowsingWidget = (com.ralderel.sdk.module.mobilecobrowsing.internal.f_2) obj;
                this.host.getClass();
                Observable source = ((com.ralderel.sdk.module.mobilecobrowsing.internal.e_2) cobrowsingWidget.d.f()).f;
                ConversationGuard conversationGuard = new ConversationGuard(this.host, 2);
                ConversationGuard conversationGuard2 = new ConversationGuard(this.host, 3);
                // A hand-built LambdaObserver with no error handler, an empty completion action
                // and an empty subscribe consumer. It behaves like subscribe(consumer) but keeps a
                // reference that can be stored.
                io.reactivex.rxjava3.internal.observers.LambdaObserver observer = new io.reactivex.rxjava3.internal.observers.LambdaObserver(conversationGuard2, io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION, io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer());
                try {
                    source.filter(conversationGuard).subscribe(observer);
                } catch (NullPointerException e) {
                    throw e;
                } catch (Throwable th) {
                    // Other failures are reported, then rethrown wrapped in an NPE
                    Exceptions.throwIfFatal(th);
                    io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(th);
                    NullPointerException nullPointerException = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                    nullPointerException.initCause(th);
                    throw nullPointerException;
                }
                this.host.i_2.add(observer);
                break;
            default:
                ConversationState conversationState = (ConversationState) obj;
                ((HashMap) this.host.e).remove(conversationState.conversationId);
                conversationState.active.onNext(Boolean.FALSE);
                break;
        }
    }
}
