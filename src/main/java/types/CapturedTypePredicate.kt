package types

import i6.b_2
import v6.Y

object CapturedTypePredicate : (Y) -> Boolean {
    /**
     * True only when the type's t0() result is a b_2.
     */
    override fun invoke(type: Y): Boolean = type.t0() is b_2
}
