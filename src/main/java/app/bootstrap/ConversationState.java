/*
 * Holds the reactive state of one conversation: its id, an optional parent, six PublishSubject
 * event streams, and BehaviorSubjects for active, visible and a pending count.
 */
package app.bootstrap;

import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.Optional;

public final class ConversationState {
    public final PublishSubject conversationOpened = PublishSubject.create();
    public final PublishSubject updates = PublishSubject.create();
    public final PublishSubject events = PublishSubject.create();
    public final PublishSubject signals = PublishSubject.create();
    public final PublishSubject changes = PublishSubject.create();
    public final PublishSubject notices = PublishSubject.create();
    /**
     * The BehaviorSubjects start at false, false and 0, so every new subscriber gets a current
     * value at once. The PublishSubjects only forward what is emitted after subscription.
     */
    public final BehaviorSubject active = BehaviorSubject.createDefault(false);
    public final BehaviorSubject visible = BehaviorSubject.createDefault(false);
    public final BehaviorSubject pendingCount = BehaviorSubject.createDefault(0);
    public final String conversationId;
    public final Optional parent;

    public ConversationState(Optional parent, String conversationId) {
        this.conversationId = conversationId;
        this.parent = parent;
    }
}
