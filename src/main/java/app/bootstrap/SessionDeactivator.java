/*
 * Marks a ConversationState inactive by pushing false into its active subject and leaves its other
 * subjects untouched.
 */
package app.bootstrap;

import java.util.function.Consumer;

public final class SessionDeactivator implements Consumer {
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        ((ConversationState) obj).active.onNext(Boolean.FALSE);
    }
}
