/*
 * Lets a Kotlin one-argument function serve as a Java Predicate: test casts the function to the
 * class that its kind names, calls it with the argument and unboxes the Boolean it returns.
 */
package ch.mnc.zvv.oneapp.business.cico;

import java.util.function.Predicate;

// Adapts the captured one-argument function of the given kind to a Predicate.
public final class RemoveIfPredicate
        implements Predicate {
    public final int kind;
    public final kotlin.jvm.functions.Function1 captured;

    public RemoveIfPredicate(kotlin.jvm.functions.Function1 captured, int kind) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final boolean test(Object argument) {
        kotlin.jvm.functions.Function1 callback = captured;
        // Kinds 0 to 2 pass the argument through as Object. Any other kind, negatives included,
        // treats the function as StartsWithAnyPrefix and casts the argument to String, so a
        // non-String argument throws ClassCastException there. A null result from any case throws
        // when unboxed.
        switch (kind) {
            case 0:
                return ((Boolean)
                        ((app.callbacks.DispatchLambda) callback).invoke(argument)).booleanValue();
            case 1:
                return ((Boolean)
                        ((ch.mnc.zvv.oneapp.business.talrivan.detail.views
                                .CallbackDispatcher) callback).invoke(argument)).booleanValue();
            case 2:
                return ((Boolean)
                        ((kotlin.jvm.functions.Function1) (com.ralderel.sdk.core.internal.configuration.ClassNameMatcher) callback).invoke(argument)).booleanValue();
            default:
                return ((com.ralderel.sdk.core.internal.utils.StartsWithAnyPrefix) callback).invoke((String) argument).booleanValue();
        }
    }
}
