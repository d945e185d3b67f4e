package types

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor as T_2
import kotlin.reflect.jvm.internal.impl.types.KotlinType as v

/**
 * typeParameter may be null; both projections are always required.
 */
class ProjectionPair(
    val typeParameter: T_2?,
    val inProjection: v,
    val outProjection: v
)
