/*
 * Groups the client's teardown and conversation callbacks, chosen by kind. accept handles an API
 * error (kind 0) by starting a session check under the client lock, cancels a new-message
 * notification, forwards a refresh event, flags loading content as shown, or opens a conversation
 * by id. apply turns the cache's subject f into a stream of ConversationState. onSuccess either
 * clears the stored session and resets the loading controller (kind 7), or completes the client's
 * load-event stream and clears the bridge-registered flag. Each method reads kind separately, so
 * one instance serves one role.
 */
package app.callbacks3;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.ralderel.sdk.core.internal.webview.WebViewController;

import java.util.Optional;

public final class DeinitCallback implements io.reactivex.rxjava3.functions.Consumer, io.reactivex.rxjava3.functions.Function, app.sdkcallbacks.SuccessCallback {
    public final int kind;
    public final RalderelClient owner;

    public DeinitCallback(RalderelClient bridgeClient, int i) {
        this.kind = i;
        this.owner = bridgeClient;
    }

    /**
     * str is not stored; this always builds kind 7, whose onSuccess clears CoreState.session.b and resets.
     */
    public DeinitCallback(RalderelClient bridgeClient, String str) {
        this.kind = 7;
        this.owner = bridgeClient;
    }

    @Override
    public void accept(Object obj) throws app.notification.NotificationException {
        switch (kind) {
            case 0:
                RalderelClient client = owner;
                com.ralderel.sdk.core.internal.utils.SdkLog.error(RalderelClient.TAG, "API went into Error state, deInitializing... ");
                // Holding the client's monitor keeps checkSession from interleaving with other
                // blocks synchronized on the same client. The kind-8 follow-up takes the default
                // branch of onSuccess, which completes loadEvents.
                synchronized (client) {
                    client.checkSession(new DeinitCallback(client, 8), new MultiActionCallback(23));
                }
                return;
            case 2:
                RalderelClient client2 = owner;
                app.bootstrap.ConversationState conversationState = (app.bootstrap.ConversationState) obj;
                Context baseContext = client2.getApplication().getBaseContext();
                String tag = app.fingerprint.FingerprintAuthListener.notificationTag(app.notification.NotificationType.NEW_MESSAGE, conversationState.conversationId);
                // The tag is built from NEW_MESSAGE and the conversation id, and its hashCode
                // serves as the id. cancel only removes a notification posted with that same tag
                // and id pair.
                int hashCode = tag.hashCode();
                ((NotificationManager) baseContext.getSystemService("notification")).cancel(tag, hashCode);

                return;
            case 3:
                RalderelClient ralderelClient2 = owner;
                Object refreshEvent =
                        ((Optional)obj).get();
                ralderelClient2.refreshAction.invoke(refreshEvent);
                return;
            case 4:
                com.ralderel.sdk.core.internal.progress.LoadingController loadingController = owner.subscriptionHolder;
                // True is emitted only while the container is hidden.
                if (loadingController.screen.getUiLoadingContainer().getVisibility() != View.VISIBLE) {
                    Boolean loadingFlag = Boolean.TRUE;
                    ((io.reactivex.rxjava3.subjects.BehaviorSubject) loadingController.contentShown).onNext(loadingFlag);
                }
                return;
            case 5:
                RalderelClient client3 = owner;
                String str2 = (String) obj;
                // The String constructor builds kind 7, so a successful open clears CoreState.session.b.
                client3.openConversation(str2, new DeinitCallback(client3, str2), new app.core.PaymentUrls(str2, 3, (byte) 0));
                return;
            default:
                throw new UnsupportedOperationException("UI-state post: the posted web-view task (tasks.PostedTask) is not in this program");
        }
    }

    @Override
    public Object apply(Object obj) {
        // Ignores its input. MultiActionCallback 24 keeps only present Optionals from the subject,
        // and 25 unwraps each one to a ConversationState.
        io.reactivex.rxjava3.subjects.BehaviorSubject subject = (io.reactivex.rxjava3.subjects.BehaviorSubject) owner.cache.f;
        MultiActionCallback multiActionCallback =
                new MultiActionCallback(24);
        subject.getClass();
        io.reactivex.rxjava3.core.Observable filtered = subject.filter(multiActionCallback);
        MultiActionCallback multiActionCallback2 =
                new MultiActionCallback(25);
        return filtered.map(multiActionCallback2);
    }

    @Override
    public void onSuccess(Object obj) {
        switch (kind) {
            case 7:
                RalderelClient ralderelClient = owner;
                // MultiActionCallback kinds 13 and 14 read this same shared field, so after this
                // they see no session.
                com.ralderel.sdk.core.internal.utils.CoreState.session.b = null;
                ralderelClient.subscriptionHolder.reset();
                return;
            default:
                RalderelClient ralderelClient2 = owner;
                // One final empty Optional is emitted before completion. After onComplete the
                // PublishSubject delivers nothing more to its subscribers.
                Optional empty = Optional.empty();
                io.reactivex.rxjava3.subjects.PublishSubject loadSubject = ralderelClient2.loadEvents;
                loadSubject.onNext(empty);
                loadSubject.onComplete();
                com.ralderel.sdk.core.internal.utils.CoreState.bridgeRegistered = false;
                return;
        }
    }
}
