package types

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.Variance

class CapturedTypeSubstitution : TypeConstructorSubstitution() {
    override fun get(key: TypeConstructor): TypeProjection? {
        // Keys that are not CapturedTypeConstructor get no substitution.
        val capturedType = key as? CapturedTypeConstructor ?: return null

        // A star projection becomes an out-variance projection of its type instead.
        return if (capturedType.projection.isStarProjection) {
            TypeProjectionImpl(Variance.OUT_VARIANCE, capturedType.projection.type)
        } else {
            capturedType.projection
        }
    }
}
