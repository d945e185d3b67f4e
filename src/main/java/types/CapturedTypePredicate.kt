package types

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor as b_2
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType as Y

object CapturedTypePredicate : (Y) -> Boolean {
    /**
     * True only when the type's constructor is a b_2.
     */
    override fun invoke(type: Y): Boolean = type.constructor is b_2
}
