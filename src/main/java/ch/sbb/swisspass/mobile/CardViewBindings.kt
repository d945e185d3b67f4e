package ch.sbb.swisspass.mobile

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of the card pager view (swisspassmobile_cardview) that SwissPassMobileCardView keeps. */
class CardViews(
    val backView: SwissPassMobileCardBackView,
    val birthdayText: TextView,
    val lastnameText: TextView,
    val frontView: SwissPassMobileCardFrontView,
    val firstnameText: TextView,
    val indicatorLayout: LinearLayout,
    val tapToTurnText: TextView,
    val loadingMessage: TextView,
    val viewPager: WrapContentHeightViewPager,
)

/** The views of the card's front page (swisspassmobile_cardfrontview). */
class CardFrontViews(
    val root: ConstraintLayout,
    val cache: ImageView,
    val owner: ImageView,
    val lock: TextView,
) {
    // The names the card's state observer (DispatchingObserver 12) uses
    val backgroundImage: ImageView get() = owner
    val qrImage: ImageView get() = cache
    val qrPlaceholderText: TextView get() = lock
}

/** The views of the card's back page (swisspassmobile_cardbackview). */
class CardBackViewBinding(
    val backImage: ImageView,
    val detailsLayout: LinearLayout,
    val root: ConstraintLayout,
    val messageText: TextView,
    val firstValue: TextView,
    val firstLabel: TextView,
    val secondValue: TextView,
    val secondLabel: TextView,
    val logoImage: ImageView,
    val footerText: TextView,
    val footerLabel: TextView,
) {
    // The names the card's state observer (DispatchingObserver 12) uses
    val customerNumberText: TextView get() = firstValue
    val cardNumberLabel: TextView get() = secondLabel
    val cardNumberText: TextView get() = secondValue
    val virtualCardNumberLabel: TextView get() = footerLabel
    val virtualCardNumberText: TextView get() = footerText
    val qrPlaceholderText: TextView get() = messageText
    val qrImage: ImageView get() = backImage

    /** The customer's photo, shown in its container while the card is active. */
    val photoContainer: LinearLayout get() = root.findViewById(R.id.swisspass_card_photo_container)
    val photoImage: ImageView get() = root.findViewById(R.id.swisspass_card_photo_image)
}

/** The views of the SwissPass Mobile view (view_swisspass_mobile) that SwissPassMobileView keeps. */
class MobileViews(
    val backView: SwissPassMobileBackView,
    val frontView: SwissPassMobileFrontView,
    val header: LinearLayout,
    val productName: TextView,
    val userName: TextView,
    val viewPager: WrapContentHeightViewPager,
) {
    /** The row of page dots below the pager. */
    val indicators: LinearLayout get() = (viewPager.parent as View).findViewById(R.id.swisspass_mobile_indicators)
}

/** The views of the SwissPass Mobile back page (swisspassmobile_backview). */
class MobileBackViews(
    val backImage: ImageView,
    val descriptionText: TextView,
    val photoImage: ImageView,
    val titleText: TextView,
    val infoBox: ConstraintLayout,
    val infoContainer: FrameLayout,
    val infoIcon: ImageView,
    val infoButton: Button,
    val infoText: TextView,
    val subtitleText: TextView,
    val logoImage: ImageView,
    val footerText: TextView,
    val root: ConstraintLayout,
) {
    // The names the SwissPass Mobile state observer (DispatchingObserver 13) uses
    val d: ImageView get() = backImage
    val g: TextView get() = titleText
    val e: TextView get() = subtitleText
    val c: TextView get() = descriptionText
    val i_2: TextView get() = footerText

    /** The QR code of the card number, shown while the card is valid. */
    val h: ImageView get() = root.findViewById(R.id.swisspass_back_qr_image)
}
