/*
 * Builds and holds the chat SDK setup for the app. The constructor fills a client options object
 * with a title chosen by night mode, a storage, a resolver, a handler and a set that ends up
 * holding this manager's session registry. It then creates three shared flows, asks Firebase for
 * the push token and subscribes to two SDK event streams, keeping both subscriptions in one
 * disposable bag. getConfiguration returns the built options. removeSession takes a session's
 * entry out of the registry and, when a capture object is present, also takes its path out of that
 * object.
 */
package ch.mnc.zvv.oneapp.business.livechat;

import android.app.Application;

import ch.mnc.zvv.oneapp.models.GlobalKt;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.HashSet;

import kotlinx.coroutines.flow.MutableSharedFlow;

public final class LiveChatManager {

    /**
     * Not assigned in the constructor, so it stays null until something outside sets it.
     */
    public ChatViewLoader session;

    public final Application application;

    /**
     * Collects both event-stream subscriptions made in the constructor, so disposing it ends them
     * together.
     */
    public final io.reactivex.rxjava3.disposables.CompositeDisposable disposables;

    /**
     * The same registry instance goes into the options' set and is searched by removeSession, so
     * both work on one registry.
     */
    public final com.ralderel.sdk.module.mobilecobrowsing.internal.f_2 sessionRegistry;

    public final X3.ClientOptions config;

    /** The last Firebase token seen; the chat SDK registers it for push when a session runs. */
    public String pushToken;

    public final h4.j_2 settings;

    /** The chat SDK's push part: shows chat pushes and passes new tokens to a running client. */
    public final pushapi.PushNotificationApi notificationApi;

    public final MutableSharedFlow incomingMessages;
    public final MutableSharedFlow outgoingEvents;
    public final MutableSharedFlow notifications;

    public LiveChatManager(Application application) {
        this.application = application;

        disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();

        com.ralderel.sdk.module.mobilecobrowsing.internal.f_2 registry = new com.ralderel.sdk.module.mobilecobrowsing.internal.f_2();
        this.sessionRegistry = registry;
        boolean nightMode = GlobalKt.isNightMode();
        Application context = application;
        // Night mode picks one of the two title string resources and day mode picks the other.
        String title = context.getApplicationContext().getString(nightMode ? 2131953726 : 2131953725);
        f3.i storage = new f3.i(context.getApplicationContext());
        com.ralderel.sdk.core.internal.utils.m_2 resolver = new com.ralderel.sdk.core.internal.utils.m_2(context);
        b4.h_2 handler = new b4.h_2(4);
        X3.ClientOptions options = new X3.ClientOptions();
        options.a = "https://ralderel.cloud";
        options.b = title;
        options.i = storage;
        options.j = resolver;
        options.k = new HashSet();
        options.d = handler;
        String registryFqn = com.ralderel.sdk.module.mobilecobrowsing.internal.f_2.class.getName();
        // Entries accepted by the matcher built from the registry's class name are removed before
        // this registry is added, so no earlier matching entry is left beside it.
        com.ralderel.sdk.core.internal.configuration.ClassNameMatcher regex = new com.ralderel.sdk.core.internal.configuration.ClassNameMatcher(registryFqn);
        java.util.function.Predicate removeIf = widget -> regex.invoke((com.ralderel.sdk.module.mobilecobrowsing.internal.f_2) widget);
        options.k.removeIf(removeIf);
        options.k.add(registry);
        // Copies are created and discarded.
        new ArrayList();
        new HashSet();
        new HashSet(options.e);
        new ArrayList(new ArrayList(options.c));
        new HashSet(options.k);
        this.config = options;

        this.settings = new h4.j_2(0);
        this.notificationApi = new pushapi.PushNotificationApi();

        // With no replay and no extra buffer, emit suspends until every current subscriber has
        // taken the value, and a value emitted while nobody collects is lost.
        this.incomingMessages = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        this.outgoingEvents = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        this.notifications = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);

        // getInstance throws IllegalStateException when Firebase is not initialised in this
        // process, and catching it lets the manager work without a push token.
        try {
            Task token = FirebaseMessaging.getInstance().getToken();
            // If the task succeeds, the token reaches PushTokenHandler through this listener once
            // the task completes; a failed task reaches nothing here.
            token.addOnSuccessListener(new A4.TaskSuccessListener(new PushTokenHandler(this), 21));
        } catch (IllegalStateException e) {
            // ignore
        }

        io.reactivex.rxjava3.disposables.CompositeDisposable bag = this.disposables;
        io.reactivex.rxjava3.core.Observable sessionEvents = l4.SessionEvents.conversationShown;
        com.ralderel.sdk.core.internal.ui.utils.a_2 onNext = new com.ralderel.sdk.core.internal.ui.utils.a_2(this, 24);
        // Errors on either stream go to RxJava's missing-error handler, which passes them to
        // RxJavaPlugins.onError.
        io.reactivex.rxjava3.functions.Consumer onError = io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING;
        io.reactivex.rxjava3.functions.Action onComplete = io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION;

        sessionEvents.getClass();
        io.reactivex.rxjava3.internal.observers.LambdaObserver observer = new io.reactivex.rxjava3.internal.observers.LambdaObserver(onNext, onError, onComplete, io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer());
        sessionEvents.subscribe(observer);
        bag.add(observer);

        io.reactivex.rxjava3.core.Observable newMessages = l4.SessionEvents.newMessages;
        com.ralderel.sdk.core.internal.ui.utils.ChatRefreshConsumer onNewMessages = new com.ralderel.sdk.core.internal.ui.utils.ChatRefreshConsumer(this, 15);

        newMessages.getClass();
        io.reactivex.rxjava3.internal.observers.LambdaObserver observer2 = new io.reactivex.rxjava3.internal.observers.LambdaObserver(onNewMessages, onError, onComplete, io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer());
        newMessages.subscribe(observer2);
        bag.add(observer2);
    }

    public final X3.ClientOptions getConfiguration() {
        return config;
    }

    /**
     * A null id does nothing, and an unknown id removes nothing because the path lookup then
     * returns null.
     */
    public final void removeSession(String sessionId) {
        if (sessionId != null) {
            com.ralderel.sdk.module.mobilecobrowsing.internal.f_2 registry = this.sessionRegistry;
            w4.a_2 path;
            synchronized (registry.b) {
                path = registry.b.remove(sessionId);
            }
            com.ralderel.sdk.module.mobilecobrowsing.internal.e_2 capturing = (com.ralderel.sdk.module.mobilecobrowsing.internal.e_2) registry.d.f();
            // The path is removed from the capture object only if the session had a path and a
            // capture object exists right now.
            if (path != null && capturing != null) {
                capturing.g.n.i.remove(path);
            }
        }
    }
}
