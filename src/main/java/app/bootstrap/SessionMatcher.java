/*
 * Maps a ConversationState to a Boolean by object identity with the stored session. Kind 0 yields
 * true for the same object, and any other kind yields true for a different one. Two states with
 * equal ids but separate objects never match. When used through Optional.map, an empty Optional
 * never calls it.
 */
package app.bootstrap;

import java.util.function.Function;

public final class SessionMatcher implements Function {
    public final int kind;
    public final ConversationState session;

    public SessionMatcher(ConversationState session, int kind) {
        this.kind = kind;
        this.session = session;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(((ConversationState) obj) == this.session);
            default:
                return Boolean.valueOf(((ConversationState) obj) != this.session);
        }
    }
}
