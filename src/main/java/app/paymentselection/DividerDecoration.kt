package app.paymentselection

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class DividerDecoration(private val divider: Drawable) : RecyclerView.ItemDecoration() {
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        // Adapter position of the last item, so no divider follows the last item; with zero or one item
        // nothing is drawn.
        val lastPosition = parent.adapter!!.itemCount - 1
        for (i in 0 until parent.childCount) {
            // Only attached children are drawn; a missing child view is skipped.
            val child: View = parent.getChildAt(i) ?: continue
            if (parent.getChildAdapterPosition(child) == lastPosition) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }
}
