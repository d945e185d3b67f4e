/*
 * Builds the back face of a card: the constructor inflates a layout, looks up its children by
 * resource id into a CardBackViewBinding and applies StyleProvider colours and the regular
 * typeface. Labels take the secondary text colour and values the primary one. showUnavailable then
 * switches the face from its image and details to a message, choosing the text from the withdrawn
 * and invalid flags.
 */
package ch.sbb.swisspass.mobile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import style.StyleProvider
import views.ViewLookup

class SwissPassMobileCardBackView : FrameLayout {
    companion object {
        @JvmField
        val logger: Logger = LoggerFactory.getLogger(SwissPassMobileCardBackView::class.java)
    }

    /**
     * Set once in the constructor; showUnavailable works only through it.
     */
    val binding: CardBackViewBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val view = LayoutInflater.from(context).inflate(R.layout.swisspassmobile_cardbackview, this, false)
        // Inflated without attaching and added by hand, so the layout root is this FrameLayout's
        // only child.
        addView(view)

        // Children are resolved in layout order; the first missing one aborts with its resource name
        val backImage = ViewLookup.findChildViewById(2131361959, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361959))
        val detailsLayout = ViewLookup.findChildViewById(2131361960, view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361960))
        // The root cast sits between lookups, so a root of another type fails with
        // ClassCastException before the remaining children are checked.
        val rootLayout = view as ConstraintLayout
        val messageText = ViewLookup.findChildViewById(2131362057, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362057))
        val firstValue = ViewLookup.findChildViewById(2131362267, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362267))
        val firstLabel = ViewLookup.findChildViewById(2131362268, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362268))
        val secondValue = ViewLookup.findChildViewById(2131362666, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362666))
        val secondLabel = ViewLookup.findChildViewById(2131362667, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362667))
        val logoImage = ViewLookup.findChildViewById(2131362958, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362958))
        val footerText = ViewLookup.findChildViewById(2131363034, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363034))
        val footerLabel = ViewLookup.findChildViewById(2131363035, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363035))

        binding = CardBackViewBinding(
            backImage,
            detailsLayout,
            rootLayout,
            messageText,
            firstValue,
            firstLabel,
            secondValue,
            secondLabel,
            logoImage,
            footerText,
            footerLabel
        )

        // The message shares the root's background colour; labels use secondaryTextColor and
        // values textColor, all with the regular typeface.
        val s = StyleProvider.getStyle(context)
        rootLayout.setBackgroundColor(s.backgroundColor)
        messageText.setBackgroundColor(s.backgroundColor)
        messageText.setTextColor(s.textColor)
        footerLabel.setTextColor(s.secondaryTextColor)
        footerLabel.setTypeface(s.regularTypeface)
        footerText.setTextColor(s.textColor)
        footerText.setTypeface(s.regularTypeface)
        firstLabel.setTextColor(s.secondaryTextColor)
        firstLabel.setTypeface(s.regularTypeface)
        firstValue.setTextColor(s.textColor)
        firstValue.setTypeface(s.regularTypeface)
        secondLabel.setTextColor(s.secondaryTextColor)
        secondLabel.setTypeface(s.regularTypeface)
        secondValue.setTextColor(s.textColor)
        secondValue.setTypeface(s.regularTypeface)
    }

    /**
     * Hides the back image and the details and shows the message. withdrawn is checked first, so
     * (true, true) shows the withdrawn text and (false, true) the invalid text. Nothing here makes
     * the image or details visible again, so once called the face keeps showing only the message,
     * or nothing.
     */
    fun showUnavailable(withdrawn: Boolean, invalidCard: Boolean) {
        binding.backImage.visibility = View.GONE
        binding.messageText.visibility = View.VISIBLE
        binding.detailsLayout.visibility = View.GONE

        if (withdrawn) {
            binding.messageText.setText(R.string.card_withdrawn_message)
            getContext()
        } else if (invalidCard) {
            binding.messageText.setText(R.string.card_invalid_message)
        } else {
            // Overrides the VISIBLE set above, so with both flags false the net result is all
            // three views gone and the face blank.
            binding.messageText.visibility = View.GONE
        }
    }
}
