/*
 * Context helpers: finding the activity behind a wrapped context, toasts shown through AppContext
 * rather than a caller's context, result intents built from key-value pairs, and text where the
 * other BB tags are parsed first and each [a url]label[/a] tag is then swapped for a tappable
 * label. parseBbTags edits one SpannableStringBuilder in place, so spans set by the BB parser stay
 * attached around the replaced links.
 */
package utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import appcontext.AppContext
import bbcode.parseBbTagsDefault

/** The activity [this] context belongs to, unwrapping context wrappers; null when there is none. */
fun Context.findActivity(): Activity? {
    var context: Context? = this
    // Walks down the baseContext chain and returns the first Activity met; a base that is not a
    // ContextWrapper ends the walk with null.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

object ContextUtils {
    @JvmStatic
    fun findActivity(context: Context): Activity? = context.findActivity()

    @JvmStatic
    fun showToast(text: String) {
        // A short toast; the showMessage overloads below differ only in using LENGTH_LONG.
        Toast.makeText(AppContext.get(), text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(@StringRes text: Int) {
        Toast.makeText(AppContext.get(), text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showMessage(text: String) {
        Toast.makeText(AppContext.get(), text, Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun showMessage(@StringRes text: Int) {
        Toast.makeText(AppContext.get(), text, Toast.LENGTH_LONG).show()
    }

    /** An intent carrying [extras], as an activity result. */
    @JvmStatic
    fun intentOf(vararg extras: Pair<String, Any?>): Intent = Intent().putExtras(bundleOf(*extras))

    @JvmStatic
    fun createResultIntent(vararg extras: Pair<String, Any?>): Intent = intentOf(*extras)

    /**
     * The BB tags of [text] as spans ([bbcode.parseBbTagsDefault]), and each [a url]label[/a] as its
     * label, tappable: a tap hands the url to [onLinkClick].
     */
    @JvmStatic
    fun parseBbTags(text: String, context: Context, onLinkClick: (String) -> Unit): SpannableStringBuilder {
        // Link tags are looked for in the already-parsed builder, so the spans parseBbTagsDefault
        // set stay in place while tags are replaced.
        val builder = text.parseBbTagsDefault(context)
        var match = linkTag.find(builder)
        while (match != null) {
            // The url is trimmed of surrounding spaces; the label is kept exactly as written.
            val url = match.groupValues[1].trim()
            val label = match.groupValues[2]
            val start = match.range.first
            // The whole tag gives way to its label; for example "[a u]Map[/a]" at 0 becomes "Map",
            // and the span then covers 0 until 3.
            builder.replace(start, match.range.last + 1, label)
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onLinkClick(url)
            }, start, start + label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Matching runs again on the edited builder, starting after the inserted label,
            // because the replacement shifted every later offset and the label itself is not
            // scanned again.
            match = linkTag.find(builder, start + label.length)
        }
        return builder
    }

    /**
     * Group 1 is everything after "[a " up to the first "]", and group 2 is the shortest text up
     * to the next "[/a]". DOT_MATCHES_ALL lets a label span line breaks.
     */
    private val linkTag = Regex("""\[a ([^\]]+)](.*?)\[/a]""", RegexOption.DOT_MATCHES_ALL)
}
