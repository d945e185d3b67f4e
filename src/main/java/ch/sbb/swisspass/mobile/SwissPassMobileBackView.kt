/*
 * Builds a styled card back view: it inflates a layout, looks up its children by resource id into
 * a MobileBackViews binding, then applies colours and fonts from the StyleProvider style. A layout
 * change listener on the back image drives scaleImage, which stretches the stored backBitmap to
 * that image view's current size, while customerBitmap pushes a photo straight into its view. The
 * info box is shown only when the default user's stored flag says it has not been accepted, and
 * that flag is read while holding the security storage's lock.
 */
package ch.sbb.swisspass.mobile

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import style.StyleProvider
import views.ViewLookup

class SwissPassMobileBackView : FrameLayout {
    companion object {
        @JvmField
        val logger: Logger = LoggerFactory.getLogger(SwissPassMobileBackView::class.java)
    }

    /**
     * Assigned once in the constructor; every other member reaches the views through it.
     */
    val binding: MobileBackViews

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val view = LayoutInflater.from(context).inflate(R.layout.swisspassmobile_backview, this, false)
        // Inflated without attaching and then added by hand, so the layout root becomes the only
        // child of this FrameLayout.
        addView(view)

        // Children are resolved in layout order; the first missing one aborts with its resource name
        val backImage = ViewLookup.findChildViewById(2131361959, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361959))
        val descriptionText = ViewLookup.findChildViewById(2131361975, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361975))
        // This child is only checked for presence; it is not kept in the binding.
        if ((ViewLookup.findChildViewById(2131362063, view) as Guideline?) == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362063))
        }
        val photoImage = ViewLookup.findChildViewById(2131362269, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362269))
        val titleText = ViewLookup.findChildViewById(2131362434, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362434))
        val infoBox = ViewLookup.findChildViewById(2131362554, view) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362554))
        val infoContainer = ViewLookup.findChildViewById(2131362555, view) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362555))
        val infoIcon = ViewLookup.findChildViewById(2131362556, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362556))
        val infoButton = ViewLookup.findChildViewById(2131362557, view) as Button?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362557))
        val infoText = ViewLookup.findChildViewById(2131362558, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362558))
        val subtitleText = ViewLookup.findChildViewById(2131362602, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362602))
        val logoImage = ViewLookup.findChildViewById(2131362958, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362958))
        val footerText = ViewLookup.findChildViewById(2131363034, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363034))
        // The inflated root itself must be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        val rootLayout = view as ConstraintLayout

        binding = MobileBackViews(
            backImage,
            descriptionText,
            photoImage,
            titleText,
            infoBox,
            infoContainer,
            infoIcon,
            infoButton,
            infoText,
            subtitleText,
            logoImage,
            footerText,
            rootLayout
        )

        // Root and info container share the background colour, all text uses textColor except the
        // info button's buttonTextColor, titles are bold and the rest regular.
        val customStyle = StyleProvider.getStyle(context)
        rootLayout.setBackgroundColor(customStyle.backgroundColor)
        titleText.setTextColor(customStyle.textColor)
        subtitleText.setTextColor(customStyle.textColor)
        descriptionText.setTextColor(customStyle.textColor)
        footerText.setTextColor(customStyle.textColor)
        infoContainer.setBackgroundColor(customStyle.backgroundColor)
        infoBox.setBackground(customStyle.infoBackground)
        infoIcon.setImageDrawable(customStyle.infoIcon)
        infoText.setTextColor(customStyle.textColor)
        infoButton.setTextColor(customStyle.buttonTextColor)
        titleText.setTypeface(customStyle.boldTypeface)
        subtitleText.setTypeface(customStyle.boldTypeface)
        footerText.setTypeface(customStyle.regularTypeface)
        descriptionText.setTypeface(customStyle.regularTypeface)
        infoText.setTypeface(customStyle.regularTypeface)
        infoButton.setTypeface(customStyle.regularTypeface)

        // Scaling is driven by layout changes because the image view's width and height stay 0
        // until it has been laid out.
        backImage.addOnLayoutChangeListener(BackViewLayoutChangeListener(this))

        // Throws if the manager has no security storage yet, so this view can only be built after
        // that storage is set.
        val securityStorage = SwissPassMobileManager.instance.securityStorage!!
        // The read holds the storage object's monitor; the key is "default_user" followed by
        // SwissPassStorage.INFO_DIALOG_ACCEPTED, and a missing key counts as not accepted.
        val infoDialogAccepted: Boolean = synchronized(securityStorage) {
            securityStorage.sharedPreferences.getBoolean("default_user" + SwissPassStorage.INFO_DIALOG_ACCEPTED, false)
        }
        // The info box stays hidden once the default user has accepted it
        if (!infoDialogAccepted) {
            // The container is only ever made visible here and never hidden, so its layout
            // visibility decides what the accepted case shows.
            infoContainer.visibility = View.VISIBLE
            // The click listener is only installed when the box is shown.
            infoButton.setOnClickListener(SdkClickListener(this, 13))
        }
    }

    /**
     * Does nothing until backBitmap is set and the image view has a positive size; each call makes
     * a new bitmap stretched to exactly that size without filtering, e.g. a 600x400 bitmap in a
     * 300x300 view becomes 300x300, ignoring aspect ratio.
     */
    fun scaleImage() {
        if (backBitmap != null) {
            val imageContainerWidth = binding.backImage.width
            val imageContainerHeight = binding.backImage.height
            if (imageContainerHeight > 0 && imageContainerWidth > 0) {
                val scaledBitmap = Bitmap.createScaledBitmap(backBitmap!!, imageContainerWidth, imageContainerHeight, false)
                binding.backImage.setImageBitmap(scaledBitmap)
            }
        }
    }

    /**
     * Assigning it does not redraw; the image changes only on the next scaleImage call.
     */
    internal var backBitmap: Bitmap? = null

    /** The customer's photo; null clears it. */
    var customerBitmap: Bitmap? = null
        set(value) {
            // The photo view is updated on every assignment, even when the same bitmap is set
            // again.
            field = value
            binding.photoImage.setImageBitmap(value)
        }

    /** Shows the QR code of the card number, which only a valid card has. */
    fun showValidContent() {
        binding.h.visibility = View.VISIBLE
    }
    internal var parent: SwissPassMobileListener? = null
}
