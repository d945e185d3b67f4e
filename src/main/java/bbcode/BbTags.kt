/*
 * Turns BB-tagged text into a SpannableStringBuilder. It copies the plain text between tag pairs
 * and adds a bold, underline or image span over each tagged part. Bold and underline contents are
 * parsed again first, so tags can nest inside them. The overload hands Java callers the same parse
 * with the text as a parameter.
 */
package bbcode

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.core.content.ContextCompat

/**
 * The backreference makes the closing tag match the opening one, and the lazy group ends at the
 * first such closing tag. DOT_MATCHES_ALL lets a tagged part span line breaks.
 */
private val bbTag = Regex("""\[(b|u|i)](.*?)\[/\1]""", RegexOption.DOT_MATCHES_ALL)

/**
 * Turns the BB tags of a text into spans: [b]bold[/b], [u]underlined[/u] and [i]drawable_name[/i],
 * an inline image of the app's drawable of that name (left as text when there is none).
 */
fun String.parseBbTagsDefault(context: Context): SpannableStringBuilder {
    val builder = SpannableStringBuilder()
    // Index in this string just past the previous match; the plain text from here up to each match
    // is copied first.
    var last = 0
    for (match in bbTag.findAll(this)) {
        builder.append(substring(last, match.range.first))
        val tag = match.groupValues[1]
        val content = match.groupValues[2]
        // Taken after the plain text is appended, so the span covers only the tag's content.
        val start = builder.length
        when (tag) {
            "i" -> {
                // The trimmed content is looked up as a drawable name, and getIdentifier gives 0
                // when no drawable has that name.
                val id = context.resources.getIdentifier(content.trim(), "drawable", context.packageName)
                val drawable = if (id != 0) ContextCompat.getDrawable(context, id) else null
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                    // The untrimmed name stays in the text as the characters the image span draws
                    // over.
                    builder.append(content)
                    builder.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    builder.append(content)
                }
            }
            else -> {
                // Nested tags get their own spans, and the outer span covers the whole result:
                // "[b]a[u]c[/u][/b]" gives "ac", bold over 0..2 and underline over 1..2.
                builder.append(content.parseBbTagsDefault(context))
                val span: Any = if (tag == "b") StyleSpan(Typeface.BOLD) else UnderlineSpan()
                builder.setSpan(span, start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // range.last is inclusive, hence the +1.
        last = match.range.last + 1
    }
    // Appends the text after the last match, or the whole string when nothing matched.
    builder.append(substring(last))
    return builder
}

@JvmName("parseBbTagsDefaultOf")
fun parseBbTagsDefault(text: String, context: Context): SpannableStringBuilder = text.parseBbTagsDefault(context)
