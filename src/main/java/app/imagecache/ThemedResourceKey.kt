/*
 * Key of theme and resource id, equal when both fields match.
 */
package app.imagecache

import android.content.res.Resources

data class ThemedResourceKey(val theme: Resources.Theme, val id: Int) {
    override fun toString(): String = "Key(theme=$theme, id=$id)"
}
