package types

import H5.T_2
import v6.v

/**
 * typeParameter may be null; both projections are always required.
 */
class ProjectionPair(
    val typeParameter: T_2?,
    val inProjection: v,
    val outProjection: v
)
