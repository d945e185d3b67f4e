package types

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor as b_2
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl as E_2
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor as K_2
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution as L_2
import kotlin.reflect.jvm.internal.impl.types.TypeProjection as O_2
import kotlin.reflect.jvm.internal.impl.types.Variance as Z_2

class CapturedTypeSubstitution : L_2() {
    override fun get(key: K_2): O_2? {
        // Keys that are not b_2 get no substitution.
        val capturedType = key as? b_2 ?: return null

        // A star projection becomes an out-variance projection of its type instead.
        return if (capturedType.projection.isStarProjection) {
            E_2(Z_2.OUT_VARIANCE, capturedType.projection.type)
        } else {
            capturedType.projection
        }
    }
}
