/*
 * Rewrites the URL spans in place. Each span becomes a clickable span over the same range, and the
 * rewritten text is then set back on the view.
 */
package text

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** The links of the text in [color]; a tap hands the link's URL to [onClick] instead of opening it. */
fun TextView.applyTextStyle(@ColorRes color: Int, onClick: (String) -> Any?) {
    // Works on a copy so the spans can be changed; the view's own text is replaced only at the
    // end.
    val spannable = SpannableString(text)
    val linkColor = ContextCompat.getColor(context, color)
    for (span in spannable.getSpans(0, spannable.length, URLSpan::class.java)) {
        val start = spannable.getSpanStart(span)
        val end = spannable.getSpanEnd(span)
        // The URL is read before the span is removed, since the new span keeps only this captured
        // string.
        val url = span.url
        spannable.removeSpan(span)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick(url)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Only the colour is overridden; the superclass still underlines the link.
                ds.color = linkColor
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    text = spannable
    // Without LinkMovementMethod the clickable spans would get no taps.
    movementMethod = LinkMovementMethod.getInstance()
}
