/*
 * Runs conversation actions for one ConversationState on a shared host, acting as a consumer, a
 * predicate or a success callback, with the int kind choosing the action. Consumer kinds either
 * call module methods directly (stopLayer, openConversationOverview, openConversation) or hand
 * host.j the session id, a new SessionCallback of another kind and a fallback. The onSuccess of
 * that new instance issues the follow-up call: kind 0 startAudioCall, kind 1 switchToLayer and any
 * other kind startVideoCall. test keeps only requests aimed at a conversation other than the one
 * in host.f().
 */
package app.bootstrap;

import api.ConversationApi;
import app.callbacks3.MultiCallback;
import app.callbacks3.RalderelClient;
import client.DefaultUnbluClient;
import app.ui.bridge.CallbackDispatcher;
import errors.ErrorType;
import functional.ValueConsumer;
import functional.ValuePredicate;
import handlers.ConversationCallback;
import listeners.SuccessCallback;

import androidx.compose.foundation.text.selection.t_2;
import com.ralderel.sdk.core.internal.cache.c0_2;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.Objects;
import java.util.Optional;

public final class SessionCallback implements SuccessCallback, ValuePredicate, ValueConsumer {
    /**
     * Picks the branch in accept and onSuccess. test ignores it.
     */
    public final int kind;
    public final c0_2 host;
    public final ConversationState session;

    public SessionCallback(c0_2 host, ConversationState session, int kind) {
        this.kind = kind;
        this.host = host;
        this.session = session;
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 2:
                // Kind 2 stops the layer named by host.e(). Both the success wrapper and the error
                // wrapper receive the LayerPair and the session.
                LayerPair layerPair = (LayerPair) obj;
                ConversationApi conversationModule2 = (com.ralderel.sdk.core.internal.module.conversation.ConversationModule) ((DefaultUnbluClient) this.host.d).moduleRegistry.conversationModule;
                String[] strArr2 = {this.host.e()};
                MultiCallback multiCallback = new MultiCallback(4, layerPair, this.session);
                CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this.session, layerPair);
                // Calling getClass() only forces a NullPointerException when the module is null,
                // before any handler is built or called.
                conversationModule2.getClass();
                conversationModule2.callMethod("stopLayer", strArr2, new com.ralderel.sdk.core.internal.module.conversation.e_2(multiCallback, 0), new com.ralderel.sdk.core.internal.module.conversation.f_2(callbackDispatcher, 0));
                return;
            case 4:
                // Kind 4 hands host.j a kind 3 callback, whose onSuccess starts a video call for
                // this session.
                SessionCallback sessionCallback = new SessionCallback(this.host, this.session, 3);
                t_2 fallback = new t_2(26);
                this.host.j(this.session.conversationId, sessionCallback, fallback);
                return;
            case 5:
                RalderelClient ralderelClient = (DefaultUnbluClient) this.host.d;
                if (ralderelClient.isNotReady()) {
                    throw null;
                }
                BehaviorSubject currentSubject = (BehaviorSubject) this.host.f;
                if ((Boolean) ((Optional) currentSubject.q()).map(new SessionMatcher(this.session, 1)).orElse(Boolean.FALSE)) {
                    throw null;
                }
                // Unwraps the Optional from currentSubject.q() to a ConversationState or null.
                // ConversationCallback gets it together with this session, and the overview call
                // passes no arguments.
                ConversationState current = ((Optional) currentSubject.q()).isPresent() ? (ConversationState) ((Optional) currentSubject.q()).get() : null;
                ConversationApi conversationModule = (com.ralderel.sdk.core.internal.module.conversation.ConversationModule) ralderelClient.moduleRegistry.conversationModule;
                ConversationCallback conversationCallback = new ConversationCallback(this.host, this.session, current, 4);
                MultiHandler multiHandler = new MultiHandler(0);
                conversationModule.getClass();
                com.ralderel.sdk.core.internal.module.conversation.a_2 successHandler = new com.ralderel.sdk.core.internal.module.conversation.a_2(conversationCallback, 1);
                com.ralderel.sdk.core.internal.module.conversation.d_2 errorHandler = new com.ralderel.sdk.core.internal.module.conversation.d_2(multiHandler, 0);
                conversationModule.context.bridge.callModule("RalderelConversationModule", "openConversationOverview", null, successHandler, errorHandler);
                return;
            case 6:
                // Kind 6 hands host.j a kind 1 callback, whose onSuccess switches to the host.e()
                // layer.
                this.host.j(this.session.conversationId, new SessionCallback(this.host, this.session, 1), new t_2(12));
                return;
            case 8:
                // Kind 8 opens this session's conversation. A client that is not ready is reported
                // through errorReporter with no module call.
                ConversationContext conversationContext = (ConversationContext) obj;
                RalderelClient ralderelClient3 = (DefaultUnbluClient) this.host.d;
                if (ralderelClient3.isNotReady()) {
                    conversationContext.errorReporter.onError(ErrorType.RALDEREL_CLIENT_NOT_INITIALIZED, "Ralderel is not initialized");
                    return;
                }
                Optional optional = (Optional) ((BehaviorSubject) this.host.f).q();
                // If the Optional already holds this exact session object (identity, through
                // SessionMatcher kind 0), success is reported at once and openConversation is
                // skipped. An empty Optional maps to false and the open goes ahead.
                if (((Boolean) optional.map(new SessionMatcher(this.session, 0)).orElse(Boolean.FALSE)).booleanValue()) {
                    conversationContext.callback.onSuccess(null);
                    return;
                }
                ConversationApi conversationModule3 = (com.ralderel.sdk.core.internal.module.conversation.ConversationModule) ralderelClient3.moduleRegistry.conversationModule;
                // The success handler receives the Optional read above as well as the session and
                // the context. The error side wraps the context in CallbackDispatcher with the
                // value 12.
                CacheDirProcessor flowCallback = new CacheDirProcessor(this.host, optional, this.session, conversationContext);
                CallbackDispatcher callbackDispatcher2 = new CallbackDispatcher(conversationContext, 12);
                conversationModule3.getClass();
                conversationModule3.callMethod("openConversation", new String[]{this.session.conversationId}, new com.ralderel.sdk.core.internal.module.conversation.a_2(flowCallback, 0), new com.ralderel.sdk.core.internal.module.conversation.d_2(callbackDispatcher2, 1));
                return;
            default:
                // Every kind not handled above, such as 0, 1, 3 or 7, hands host.j a kind 0
                // callback, whose onSuccess starts an audio call.
                this.host.j(this.session.conversationId, new SessionCallback(this.host, this.session, 0), new t_2(15));
                return;
        }
    }

    @Override
    public boolean test(Object obj) {
        ConversationContext conversationContext = (ConversationContext) obj;
        // Ignores the context. It passes when host.f() is null or its conversationId differs from
        // this session's. For example, ids "a" and "a" give false, so the request is dropped.
        // Objects.equals also counts two null ids as equal.
        return this.host.f() == null || !Objects.equals(this.session.conversationId, this.host.f().conversationId);
    }

    @Override
    public void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 starts an audio call for this session's id. In each onSuccess branch the
                // error handler is built with the session, and the success handler is not.
                ConversationApi conversationModule = (com.ralderel.sdk.core.internal.module.conversation.ConversationModule) ((DefaultUnbluClient) this.host.d).moduleRegistry.conversationModule;
                String[] strArr = new String[1];
                t_2 successHandler = new t_2(16);
                t_2 errorHandler = new t_2(this.session, 17);
                conversationModule.getClass();
                strArr[0] = this.session.conversationId;
                conversationModule.callMethod("startAudioCall", strArr, new com.ralderel.sdk.core.internal.module.conversation.b_2(successHandler, 2), new com.ralderel.sdk.core.internal.module.conversation.f_2(errorHandler, 2));
                return;
            case 1:
                String[] strArr2 = new String[1];
                ConversationApi conversationModule2 = (com.ralderel.sdk.core.internal.module.conversation.ConversationModule) ((DefaultUnbluClient) this.host.d).moduleRegistry.conversationModule;
                // Kind 1 passes the same host.e() value that stopLayer uses, not the conversation
                // id.
                strArr2[0] = this.host.e();
                t_2 successHandler2 = new t_2(18);
                t_2 errorHandler2 = new t_2(this.session, 19);
                conversationModule2.getClass();
                conversationModule2.callMethod("switchToLayer", strArr2, new com.ralderel.sdk.core.internal.module.conversation.b_2(successHandler2, 1), new com.ralderel.sdk.core.internal.module.conversation.f_2(errorHandler2, 1));
                return;
            default:
                // Reached by kind 3, which kind 4 in accept creates, so this branch starts the
                // video call.
                ConversationApi conversationModule3 = (com.ralderel.sdk.core.internal.module.conversation.ConversationModule) ((DefaultUnbluClient) this.host.d).moduleRegistry.conversationModule;
                String[] strArr3 = new String[1];
                t_2 successHandler3 = new t_2(13);
                t_2 errorHandler3 = new t_2(this.session, 14);
                conversationModule3.getClass();
                strArr3[0] = this.session.conversationId;
                conversationModule3.callMethod("startVideoCall", strArr3, new com.ralderel.sdk.core.internal.module.conversation.b_2(successHandler3, 3), new com.ralderel.sdk.core.internal.module.conversation.f_2(errorHandler3, 3));
                return;
        }
    }
}
