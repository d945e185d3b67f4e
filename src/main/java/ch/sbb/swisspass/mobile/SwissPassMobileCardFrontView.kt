/*
 * Builds the front face of a card by inflating a layout whose root is a ConstraintLayout,
 * collecting three children into a CardFrontViews binding and tinting the root and the lock text
 * from StyleProvider. showUnavailable swaps the cache and owner images for the lock text, with
 * withdrawn taking precedence over the invalid flag.
 */
package ch.sbb.swisspass.mobile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import style.StyleProvider
import views.ViewLookup

class SwissPassMobileCardFrontView : FrameLayout {
    companion object {
        @JvmField
        val logger: Logger = LoggerFactory.getLogger(SwissPassMobileCardFrontView::class.java)
    }

    val binding: CardFrontViews

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val view = LayoutInflater.from(context).inflate(R.layout.swisspassmobile_cardfrontview, this, false)
        addView(view)

        // Cast before any lookup, so a wrong root type fails before the missing-child checks run.
        val backgroundView = view as ConstraintLayout
        // Children are resolved in layout order; the first missing one aborts with its resource name
        val cacheView = ViewLookup.findChildViewById(2131362055, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362055))
        val ownerView = ViewLookup.findChildViewById(2131362056, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362056))
        val lockView = ViewLookup.findChildViewById(2131362057, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362057))

        binding = CardFrontViews(
            backgroundView,
            cacheView,
            ownerView,
            lockView
        )

        // Only the root and the lock text are styled; the two images keep their layout appearance.
        val s = StyleProvider.getStyle(context)
        backgroundView.setBackgroundColor(s.backgroundColor)
        lockView.setBackgroundColor(s.backgroundColor)
        lockView.setTextColor(s.textColor)
    }

    /**
     * Hides both images and shows the lock text; withdrawn is checked first, so (true, true) shows
     * the withdrawn message, while (false, false) hides the lock text too and leaves all three
     * children gone, with no path here that shows the images again.
     */
    fun showUnavailable(withdrawn: Boolean, invalidCard: Boolean) {
        binding.cache.visibility = View.GONE
        binding.lock.visibility = View.VISIBLE
        binding.owner.visibility = View.GONE
        if (withdrawn) {
            binding.lock.setText(R.string.card_withdrawn_message)
            getContext()
        } else if (invalidCard) {
            binding.lock.setText(R.string.card_invalid_message)
        } else {
            binding.lock.visibility = View.GONE
        }
    }
}
