/*
 * A nested scroll view that pads its content by the system bar insets on the left, top and right,
 * leaving the bottom unpadded.
 */
package ch.mnc.zvv.oneapp.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView

class SafeAreaScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs, 0) {

    init {
        // pad the content by the window insets
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            val safeInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Bottom padding is fixed at 0, so content can scroll under the bottom system bar.
            // setPadding also replaces any padding given in the layout.
            v.setPadding(safeInsets.left, safeInsets.top, safeInsets.right, 0)
            insets
        }
        ViewCompat.requestApplyInsets(this)
    }
}
