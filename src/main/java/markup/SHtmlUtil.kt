/*
 * BB tags are parsed first, then each [a]…[/a] pair is removed and the text between is coloured.
 * An [a] with no later [/a] ends the scan and stays as written.
 */
package markup

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import bbcode.parseBbTagsDefault
import ch.mnc.zvv.oneapp.R

/**
 * The app's text markup: the BB tags of [parseBbTagsDefault] plus [a]link text[/a], shown in the
 * primary colour.
 */
object SHtmlUtil {
    private const val LINK_START = "[a]"
    private const val LINK_END = "[/a]"

    @JvmStatic
    fun parseMarkup(text: String, context: Context): SpannableStringBuilder {
        val builder = text.parseBbTagsDefault(context)
        var start = builder.indexOf(LINK_START)
        while (start >= 0) {
            val end = builder.indexOf(LINK_END, start + LINK_START.length)
            if (end < 0) break
            // The closing tag is deleted first, so the start offset stays valid for the second
            // delete.
            builder.delete(end, end + LINK_END.length)
            builder.delete(start, start + LINK_START.length)
            // Example: "x[a]hi[/a]" gives start 1 and end 6. After both deletes the text is "xhi",
            // linkEnd is 6 − 3 = 3, and "hi" at 1..3 is coloured.
            val linkEnd = end - LINK_START.length
            builder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)),
                start, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The search resumes after the coloured text.
            start = builder.indexOf(LINK_START, linkEnd)
        }
        return builder
    }
}
