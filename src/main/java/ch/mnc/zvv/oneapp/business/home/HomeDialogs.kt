package ch.mnc.zvv.oneapp.business.home

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import androidx.core.text.HtmlCompat
import app.offer.OfferUtils
import ch.mnc.zvv.oneapp.business.BaseActivity
import lambdas2.StringUtils

/** Shows the text handed to the home screen (the "MESSAGE" extra) in a message dialog. */
fun BaseActivity.Companion.showContactFormDialog(activity: BaseActivity, message: String) {
    OfferUtils.showMessageDialog(activity, message)
}

/**
 * Turns [text] (HTML or plain text with web addresses) into text whose links call [onLinkClick]
 * with their URL instead of opening it.
 */
fun StringUtils.toLinkedText(text: String, context: Context, onLinkClick: (Any?) -> Unit): CharSequence {
    val linked = SpannableStringBuilder(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY))
    if (linked.getSpans(0, linked.length, URLSpan::class.java).isEmpty()) {
        Linkify.addLinks(linked, Linkify.WEB_URLS)
    }
    for (span in linked.getSpans(0, linked.length, URLSpan::class.java)) {
        val start = linked.getSpanStart(span)
        val end = linked.getSpanEnd(span)
        val flags = linked.getSpanFlags(span)
        linked.removeSpan(span)
        linked.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onLinkClick(span.url)
            }
        }, start, end, flags)
    }
    return linked
}
