/*
 * Base for transaction states, each pairing an int type with a message text. The text is given
 * either as MessageText or as a resource id wrapped in Resource.
 */
package app.payment5;

import text.MessageText;
import text.Resource;

public abstract class TransactionState {
    public final int type;
    public final MessageText strategy;

    public TransactionState(int type, MessageText strategy) {
        this.type = type;
        this.strategy = strategy;
    }

    /**
     * Wraps the resource id in a Resource text.
     */
    public TransactionState(int type, int textId) {
        this(type, new Resource(textId));
    }
}
