/*
 * Holds a lower and an upper bound of one covariant type.
 */
package types

data class ApproximationBounds<out T>(val lower: T, val upper: T)
