/*
 * Two-argument function that casts both arguments to model elements and always returns false;
 * callers share the single INSTANCE.
 */
package app.conversation;

import kotlin.jvm.functions.Function2;

public final class AlwaysFalsePredicate implements Function2 {
    public static final AlwaysFalsePredicate INSTANCE = new AlwaysFalsePredicate();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        model.Element it = (model.Element) obj;
        model.Element it2 = (model.Element) obj2;
        return Boolean.FALSE;
    }
}
