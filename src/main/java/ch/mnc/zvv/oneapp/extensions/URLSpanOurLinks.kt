/*
 * A URLSpan that draws its link bold, without underline, in one fixed colour resource.
 */
package ch.mnc.zvv.oneapp.extensions

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.URLSpan

class URLSpanOurLinks(url: String, private val context: Context) : URLSpan(url) {

    override fun updateDrawState(ds: TextPaint) {
        // Runs first so the settings below override the default link style.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = context.getColor(2131099856)
        ds.setTypeface(Typeface.create(ds.typeface, Typeface.BOLD))
    }
}
