package app.bootstrap;

import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.d_2;

import java.util.Optional;

/**
 * Per-conversation state: one stream per event kind, plus subjects that replay their latest value.
 * active and visible start false, and pendingCount starts at 0.
 */
public final class ConversationState {
    public final d_2 conversationOpened = new d_2();
    public final d_2 updates = new d_2();
    public final d_2 events = new d_2();
    public final d_2 signals = new d_2();
    public final d_2 changes = new d_2();
    public final d_2 notices = new d_2();
    public final BehaviorSubject active = BehaviorSubject.p(false);
    public final BehaviorSubject visible = BehaviorSubject.p(false);
    public final BehaviorSubject pendingCount = BehaviorSubject.p(0);
    public final String conversationId;
    public final Optional parent;

    public ConversationState(Optional parent, String conversationId) {
        this.conversationId = conversationId;
        this.parent = parent;
    }
}
