/*
 * Element type that adds nothing of its own, passing all six constructor arguments unchanged to
 * the base element.
 */
package app.conversation;

import model.Source;

public final class ConversationSubscription extends base.BaseElement {
    public ConversationSubscription(model.Container container, model.Origin origin, meta.Attributes attributes, boolean flag, int kind, Source source) {
        super(container, origin, attributes, flag, kind, source);
    }
}
