package style

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Typeface
import android.view.WindowManager
import androidx.core.content.ContextCompat
import ch.mnc.zvv.oneapp.R
import ch.sbb.swisspass.mobile.CardStyle
import ch.sbb.swisspass.mobile.SwissPassMobileClient

/**
 * The style of the SwissPass card views, read from the app's resources, and the screen brightness
 * while a card is shown: full brightness while a card view is resumed, when the client asks for it.
 */
object StyleProvider {

    fun getStyle(context: Context): CardStyle = CardStyle(
        backgroundColor = ContextCompat.getColor(context, R.color.swisspass_card_background),
        textColor = ContextCompat.getColor(context, R.color.swisspass_card_text),
        secondaryTextColor = ContextCompat.getColor(context, R.color.swisspass_card_secondary_text),
        titleColor = ContextCompat.getColor(context, R.color.swisspass_card_text),
        buttonTextColor = ContextCompat.getColor(context, R.color.swisspass_card_button_text),
        headerColor = ContextCompat.getColor(context, R.color.swisspass_card_header),
        accentColor = context.resources.getBoolean(R.bool.swisspass_card_accent_dot),
        boldTypeface = Typeface.DEFAULT_BOLD,
        regularTypeface = Typeface.DEFAULT,
        mediumTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL),
        infoBackground = ContextCompat.getDrawable(context, R.drawable.swisspass_card_info_background),
        infoIcon = ContextCompat.getDrawable(context, R.drawable.swisspass_card_info_icon),
    )

    /** The style of the SwissPass Mobile front page; the same as [getStyle]. */
    fun getCardTheme(context: Context): CardStyle = getStyle(context)

    /** The style of the SwissPass Mobile view; the same as [getStyle]. */
    fun loadColors(context: Context): CardStyle = getStyle(context)

    fun onViewResumed(context: Context) = onResume(context)

    fun onViewPaused(context: Context) = onPause(context)

    fun onResume(context: Context) {
        if (adjustsBrightness()) {
            setBrightness(context, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL)
        }
    }

    fun onPause(context: Context) {
        if (adjustsBrightness()) {
            setBrightness(context, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE)
        }
    }

    /** False while no SwissPass Mobile client has been created. */
    private fun adjustsBrightness(): Boolean =
        SwissPassMobileClient.isInitialized() && SwissPassMobileClient.getInstance().automaticallyAdjustBrightness

    private fun setBrightness(context: Context, brightness: Float) {
        var base: Context? = context
        while (base is ContextWrapper && base !is Activity) {
            base = base.baseContext
        }
        val window = (base as? Activity)?.window ?: return
        window.attributes = window.attributes.apply { screenBrightness = brightness }
    }
}
