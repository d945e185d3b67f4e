package app.callbacks3;

import java.util.function.Function;

/**
 * Kind 0 maps the open conversation to its co-browsing stream (the conversation's visible subject),
 * which decides whether the chat overlay's indicator shows.
 */
public final class OpenConversationMapper implements Function {
    public final RalderelClient host;
    public final int kind;

    public OpenConversationMapper(RalderelClient host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        return ((app.bootstrap.ConversationState) obj).visible;
    }
}
