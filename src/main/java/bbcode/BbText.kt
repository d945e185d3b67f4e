/*
 * Converts a Spanned text from the BB tag parser into a Compose AnnotatedString and draws it. Each
 * ImageSpan becomes an inline-content placeholder that draws the span's drawable as a bitmap. Bold
 * StyleSpans and UnderlineSpans become span styles at their original offsets. A text with no spans
 * is drawn unchanged.
 */
package bbcode

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.foundation.Image
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.em
import androidx.core.graphics.drawable.toBitmap

/**
 * Draws a text whose BB tags [parseBbTagsDefault] turned into spans: bold, underlined and inline
 * images. [color] is an ARGB colour (0 keeps the style's), [maxLines] 0 means no limit.
 */
@Composable
fun BbText(text: CharSequence, modifier: Modifier?, style: TextStyle?, color: Long, maxLines: Int) {
    // Maps each placeholder id to the image it draws; Text receives this map as inlineContent.
    val images = HashMap<String, InlineTextContent>()
    val annotated = buildAnnotatedString {
        val spanned = text as? Spanned
        var last = 0
        // Image spans are sorted by start so the plain text between them can be appended in order
        // from last. A text that is not Spanned yields no images.
        for (image in spanned?.getSpans(0, text.length, ImageSpan::class.java).orEmpty().sortedBy { spanned!!.getSpanStart(it) }) {
            append(text.subSequence(last, spanned!!.getSpanStart(image)).toString())
            // Ids count up from image0, so each is unique within this text.
            val id = "image${images.size}"
            // The drawable is rasterised to a bitmap, but the placeholder is always 1em square,
            // centred on the line.
            val bitmap = image.drawable.toBitmap().asImageBitmap()
            images[id] = InlineTextContent(Placeholder(1.em, 1.em, PlaceholderVerticalAlign.TextCenter)) { Image(bitmap, null) }
            // The image keeps its text as alternate text, so the offsets of the other spans stay right.
            appendInlineContent(id, text.subSequence(spanned.getSpanStart(image), spanned.getSpanEnd(image)).toString())
            last = spanned.getSpanEnd(image)
        }
        // The tail after the last image, or the whole text when there are none.
        append(text.subSequence(last, text.length).toString())
        // Every span is checked, but only bold StyleSpans and UnderlineSpans map to a style. Other
        // StyleSpans, ImageSpans and other kinds add no style here.
        spanned?.getSpans(0, text.length, Any::class.java)?.forEach { span ->
            val spanStyle = when {
                span is StyleSpan && span.style == Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
                span is UnderlineSpan -> SpanStyle(textDecoration = TextDecoration.Underline)
                else -> null
            }
            if (spanStyle != null) addStyle(spanStyle, spanned.getSpanStart(span), spanned.getSpanEnd(span))
        }
    }
    // A color of 0 keeps the style's colour, and a maxLines of 0 or below means no limit. A null
    // modifier or style falls back to the defaults. A nonzero color such as 0xFF000000 is read as
    // ARGB, giving opaque black.
    Text(annotated, modifier ?: Modifier, if (color == 0L) Color.Unspecified else Color(color),
        maxLines = if (maxLines > 0) maxLines else Int.MAX_VALUE, inlineContent = images, style = style ?: LocalTextStyle.current)
}
