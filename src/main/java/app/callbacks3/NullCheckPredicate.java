/*
 * Tests whether a module of the SessionComponents is available, ignoring the emitted item. Kind 0
 * checks the conversation bridge, and any other kind checks the web-view core module.
 */
package app.callbacks3;

public final class NullCheckPredicate implements io.reactivex.rxjava3.functions.Predicate {
    public final int kind;
    public final app.session.SessionComponents owner;

    public NullCheckPredicate(app.session.SessionComponents sessionComponents, int i) {
        this.kind = i;
        this.owner = sessionComponents;
    }

    @Override
    public final boolean test(Object obj) {
        switch (kind) {
            case 0:
                return ((com.ralderel.sdk.core.internal.module.conversation.ConversationModule) owner.getBridge()) != null;
            default:
                return ((app.webview.bridge.RalderelCoreModule) owner.getWebViewCore()) != null;
        }
    }
}
