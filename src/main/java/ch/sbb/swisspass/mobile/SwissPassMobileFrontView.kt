/*
 * Front side of the card view. It inflates its layout into this FrameLayout and binds it. It then
 * applies the card theme's background, text colors and typefaces once, at construction. Afterwards
 * callers switch the QR area between states. updateStatus shows a loading or update message, or
 * hides the status text. showUnavailable hides the QR image and explains why. parent holds an
 * optional listener.
 */
package ch.sbb.swisspass.mobile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ch.sbb.spc.databinding.SwissspassmobileviewFrontBinding
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import style.StyleProvider

class SwissPassMobileFrontView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    internal val views: SwissspassmobileviewFrontBinding
    internal var parent: SwissPassMobileListener? = null

    init {
        // Inflated without attaching, so the returned root is the layout itself; it is then added
        // here and passed to the binding.
        val v = LayoutInflater.from(context).inflate(R.layout.swisspassmobileview_front, this, false)
        addView(v)

        views = SwissspassmobileviewFrontBinding.bind(v)

        val colors = StyleProvider.getCardTheme(context)
        views.constraintLayout.setBackgroundColor(colors.backgroundColor)

        views.cardSNumberWord.setTextColor(colors.textColor)
        views.cardBirthdayWord.setTextColor(colors.textColor)
        views.cardLastName.setTextColor(colors.textColor)
        views.cardFirstName.setTextColor(colors.textColor)
        views.cardNumberSWord.setTextColor(colors.textColor)

        // textViewQRStatus gets only a typeface here, not the theme text color.
        views.cardSNumberWord.setTypeface(colors.primaryTypeface)
        views.cardBirthdayWord.setTypeface(colors.primaryTypeface)
        views.textViewQRStatus.setTypeface(colors.primaryTypeface)

        views.cardNumberSWord.setTypeface(colors.secondaryTypeface)
        views.cardFirstName.setTypeface(colors.secondaryTypeface)
        views.cardLastName.setTypeface(colors.secondaryTypeface)
    }

    /**
     * hasImage takes precedence over isLoading: (true, true) shows the update message, (false,
     * true) the loading one. The progress bar is hidden in every case. With both false the status
     * text is hidden.
     */
    internal fun updateStatus(isLoading: Boolean, hasImage: Boolean) {
        views.swisspassmobileviewProgressBar.visibility = GONE

        views.textViewQRStatus.visibility = VISIBLE

        if (hasImage) {
            views.textViewQRStatus.setText(R.string.swisspass_mobile_status_update)
            return
        }
        if (isLoading) {
            views.textViewQRStatus.setText(R.string.swisspass_mobile_status_loading)
            return
        }
        views.textViewQRStatus.visibility = GONE
    }

    /**
     * Hides the QR code and shows why in the status text: an update that is due, else an invalid
     * card. With neither, the status text is hidden too.
     */
    fun showUnavailable(updateDue: Boolean, invalidCard: Boolean) {
        // Unlike updateStatus, this also hides qrImage, and nothing in this class makes it visible
        // again.
        views.qrImage.visibility = GONE
        views.swisspassmobileviewProgressBar.visibility = GONE
        views.textViewQRStatus.visibility = VISIBLE
        if (updateDue) {
            views.textViewQRStatus.setText(R.string.swisspass_mobile_status_update)
        } else if (invalidCard) {
            views.textViewQRStatus.setText(R.string.card_invalid_message)
        } else {
            views.textViewQRStatus.visibility = GONE
        }
    }

    companion object {
        val logger: Logger = LoggerFactory.getLogger(SwissPassMobileFrontView::class.java)
    }
}
