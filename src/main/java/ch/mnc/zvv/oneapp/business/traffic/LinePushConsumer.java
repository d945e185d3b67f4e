/*
 * Adapts a Kotlin two-argument function to BiConsumer, passing both arguments through unchanged
 * and dropping its return value.
 */
package ch.mnc.zvv.oneapp.business.traffic;

import java.util.function.BiConsumer;

public final class LinePushConsumer implements BiConsumer {
    public final kotlin.jvm.functions.Function2 handler;

    public LinePushConsumer(kotlin.jvm.functions.Function2 handler) {
        this.handler = handler;
    }

    @Override
    public final void accept(Object first, Object second) {
        // Reading the static field makes sure LinePushActivity is initialized.
        int stable = LinePushActivity.$stable;
        // Any exception the handler throws reaches the caller of accept.
        this.handler.invoke(first, second);
    }
}
