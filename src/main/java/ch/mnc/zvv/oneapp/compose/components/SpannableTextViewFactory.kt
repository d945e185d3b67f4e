package ch.mnc.zvv.oneapp.compose.components

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView

/**
 * Builds the TextView an AndroidView shows for spanned text: [textColorRes] as colour, at most
 * [maxLines] lines ending in an ellipsis, and tappable links when [linksEnabled].
 */
class SpannableTextViewFactory(
    private val text: SpannableStringBuilder,
    private val linksEnabled: Boolean,
    private val textColorRes: Int,
    private val maxLines: Int,
) : (Context) -> View {
    override fun invoke(context: Context): View = TextView(context).apply {
        // Clickable spans react to taps only with LinkMovementMethod.
        if (linksEnabled) movementMethod = LinkMovementMethod.getInstance()
        text = this@SpannableTextViewFactory.text
        setTextColor(context.getColor(textColorRes))
        maxLines = this@SpannableTextViewFactory.maxLines
        ellipsize = TextUtils.TruncateAt.END
    }
}
