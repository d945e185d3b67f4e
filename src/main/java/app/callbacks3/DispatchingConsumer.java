/*
 * Applies one action to each accepted value, chosen by kind. Kind 1 reads the accepted value as a
 * ConversationState and pushes the Integer held in target to its pendingCount. Kind 2 adds the
 * accepted String to the HashSet held in target. Kinds 0, 3 and any other kind throw
 * UnsupportedOperationException.
 */
package app.callbacks3;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.function.Consumer;

public final class DispatchingConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public DispatchingConsumer(Object arg, int kind) {
        this.kind = kind;
        this.target = arg;
    }

    @Override
    public final void accept(Object arg) {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("co-browsing indicator subscription: session bridge not in this program");
            case 1:
                app.bootstrap.ConversationState state = (app.bootstrap.ConversationState) arg;
                Integer count = (Integer) target;
                // Unboxing makes a null count fail here before anything is emitted.
                count.intValue();
                state.pendingCount.onNext(count);
                break;
            case 2:
                HashSet set = (HashSet) target;
                // A String already in the set leaves it unchanged.
                set.add((String) arg);
                break;
            case 3:
                throw new UnsupportedOperationException("overview-opened layer pair: ConversationState has no such stream in this program");
            default:
                throw new UnsupportedOperationException("collected items: the item class is not in this program");
        }
    }
}
