/*
 * Property reference bound to a receiver, whose get() result is computed from that receiver
 * according to the variant fixed at construction.
 */
package app.concurrency;

import androidx.compose.runtime.State;

public final class ReceiverValueGetter extends kotlin.jvm.internal.PropertyReference0Impl {
    public final int variant;

    public ReceiverValueGetter(int flags, int variant, Class owner, Object receiver, String name, String signature) {
        // The superclass takes receiver first and flags last, the reverse of this constructor's
        // leading flags.
        super(receiver, owner, name, signature, flags);
        this.variant = variant;
    }

    @Override
    public final Object get() {
        // Variant 0 returns the receiver's simple class name. Every other variant reads the State
        // value.
        switch (this.variant) {
            case 0: {
                return receiver.getClass().getSimpleName();
            }
            case 1: {
                return ((State) receiver).getValue();
            }
            default: {
                return ((State) receiver).getValue();
            }
        }
    }
}
