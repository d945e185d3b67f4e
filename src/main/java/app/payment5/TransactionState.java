package app.payment5;

import text.ResourceTextValue;
import text.TextValue;

public abstract class TransactionState {
    public final int type;
    public final TextValue strategy;

    public TransactionState(int type, TextValue strategy) {
        this.type = type;
        this.strategy = strategy;
    }

    /**
     * Wraps the resource id in a ResourceTextValue.
     */
    public TransactionState(int type, int textId) {
        this(type, new ResourceTextValue(textId));
    }
}
