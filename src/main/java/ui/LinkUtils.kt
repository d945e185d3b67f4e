package ui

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

/**
 * Turns the links of the text (its URL spans, in the order they stand) into taps in the given
 * colour: a tap hands the link's index to [onClick] instead of opening the URL.
 */
fun TextView.makeLinksClickable(@ColorRes color: Int, onClick: (Int) -> Any?) {
    val spannable = SpannableString(text)
    val linkColor = ContextCompat.getColor(context, color)
    spannable.getSpans(0, spannable.length, URLSpan::class.java)
        .sortedBy { spannable.getSpanStart(it) }
        .forEachIndexed { index, span ->
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            spannable.removeSpan(span)
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onClick(index)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = linkColor
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    text = spannable
    movementMethod = LinkMovementMethod.getInstance()
}
