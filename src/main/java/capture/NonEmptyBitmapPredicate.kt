/*
 * Accepts a bitmap only when both its width and height are above zero.
 */
package capture

import java.util.function.Predicate

import android.graphics.Bitmap

object NonEmptyBitmapPredicate : Predicate<Bitmap> {
    override fun test(image: Bitmap): Boolean {
        return image.width > 0 && image.height > 0
    }
}
