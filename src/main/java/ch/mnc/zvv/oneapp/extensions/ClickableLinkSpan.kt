/*
 * Styles a stretch of text as a bold, non-underlined link in the color of colorRes and, when
 * tapped, passes its fixed payload to the optional callback; with a null callback a tap does
 * nothing.
 */
package ch.mnc.zvv.oneapp.extensions

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableLinkSpan(
    val clickAction: ((Int) -> Unit)?,
    val context: Context,
    val colorRes: Int,
    val payload: Int,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        clickAction?.invoke(payload)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        // The color is looked up through context on every redraw, so colorRes must be a color
        // resource id.
        ds.color = context.getColor(colorRes)
        ds.typeface = Typeface.create(ds.typeface, Typeface.BOLD)
    }
}
