/*
 * Copies the four edges of a Rect when it is built, so later changes to that Rect do not affect
 * it. Equality, hashing and text all use only those four edges.
 */
package app.bounds

import android.graphics.Rect

class Bounds(rect: Rect) {
    val left   : Int = rect.left
    val top    : Int = rect.top
    val right  : Int = rect.right
    val bottom : Int = rect.bottom

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as Bounds
        if (left   != other.left)   return false
        if (top    != other.top)    return false
        if (right  != other.right)  return false
        if (bottom != other.bottom) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the edges with the factor 31, so edges 1,2,3,4 give ((1*31+2)*31+3)*31+4 = 31810;
        // overflow wraps silently.
        var result = left
        result = 31 * result + top
        result = 31 * result + right
        result = 31 * result + bottom
        return result
    }

    override fun toString(): String =
            "${Bounds::class.java.simpleName} { [$left,$top,$right,$bottom] }"
}
