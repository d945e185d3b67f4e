/*
 * Groups an optional type parameter with the in and out types of its projection.
 */
package types

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class ProjectionPair(
    val typeParameter: TypeParameterDescriptor?,
    val inProjection: KotlinType,
    val outProjection: KotlinType
)
