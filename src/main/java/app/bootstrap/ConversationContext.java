/*
 * Carries the success consumer and the error reporter for an openConversation request as one
 * object, so both outcomes travel together through the callback chain.
 */
package app.bootstrap;

import app.callbacks3.GuardedSuccessConsumer;

public final class ConversationContext {
    public final GuardedSuccessConsumer callback;
    public final com.ralderel.sdk.core.internal.ui.utils.a_2 errorReporter;

    public ConversationContext(GuardedSuccessConsumer guardedSuccessConsumer, com.ralderel.sdk.core.internal.ui.utils.a_2 errorReporter) {
        this.callback = guardedSuccessConsumer;
        this.errorReporter = errorReporter;
    }
}
