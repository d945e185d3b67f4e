/*
 * Builds the check-in/check-out slider from the cico_slider layout and keeps its icon, labels,
 * progress bar, card stroke and content description in step with a CheckInState. In the layout
 * editor it only inflates the plain layout, so binding stays null and every later method does
 * nothing through its null-safe calls. Callers push state changes into updateStateView.
 * observeCicoState registers a CicoStateObserver and applies the current value once. Screen-reader
 * checks go through the injected AccessibilityManager at each call, so text chosen later can
 * differ from the text chosen in init.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.AppContext
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.extensions.ObservableValue
import ch.mnc.zvv.oneapp.extensions.addObserver
import com.ralderel.sdk.core.internal.notification.call.AccessibilityState
import databinding.CicoSliderBinding
import org.koin.java.KoinJavaComponent
import theme.Dimensions

class CicoSliderView(context: Context, attrs: AttributeSet?) :
	FrameLayout(context, attrs, 0) {

	/**
	 * Stays null in edit mode; every member below reaches the views only through ?. for that
	 * reason.
	 */
	var binding: CicoSliderBinding? = null
	/**
	 * Lazy Koin lookup, resolved on the first read of accessibilityManager, which the edit-mode
	 * path never does.
	 */
	val accessibilityManagerLazy = KoinJavaComponent.inject<AccessibilityManager>(AccessibilityManager::class.java)
	private val accessibilityManager: AccessibilityManager
		get() = accessibilityManagerLazy.value

	init {
		if (isInEditMode) {
			addView(android.view.LayoutInflater.from(context).inflate(R.layout.cico_slider, this, false))
		}
		else {
			val inflater = android.view.LayoutInflater.from(context)
			// Inflated with attachToRoot false and no DataBindingComponent; addView at the end of
			// init attaches the root exactly once.
			val binding = DataBindingUtil.inflate<CicoSliderBinding>(
				inflater, R.layout.cico_slider, this, false, null
			)

			this.binding = binding

			// Throws ClassCastException when the view is inflated with any context that is not a
			// BaseActivity, such as a wrapped context.
			binding.lifecycleOwner = context as BaseActivity

			// Label and content description start with the same text, so a screen reader reads
			// what is shown.
			val resourceText = if (AccessibilityState.isScreenReaderOn(accessibilityManager))
				R.string.checkin_screenreader_enabled
			else
				R.string.cico_checkin_ride

			val actionText = AppContext.get().getString(resourceText)
			binding.cicoCheckinLabel.text = actionText
			binding.cicoSlider.contentDescription = actionText

			addView(binding.root)
		}
	}

	/** Keeps the slider as wide as the card it sits in. */
	fun adjustToParent() {
		// Returns without change when there is no parent or the parent is not a View.
		val parentWidth = (parent as? View)?.width ?: return
		// Width is 0 before the parent's first layout, so nothing is set then. With a parent of
		// 1080 px and a slider of 1000 px, the width becomes 1080. A second call sees equal widths
		// and skips the reassignment and the relayout it causes.
		if (parentWidth > 0 && layoutParams.width != parentWidth) layoutParams = layoutParams.apply { width = parentWidth }
	}

	/** A click on the slider (what screen readers give for its action) runs [onSlide]. */
	fun bind(onSlide: () -> Unit) {
		binding?.cicoSlider?.setOnClickListener { onSlide() }
	}

	/**
	 * Only CHECKED_OUT changes the icon, picking the grey logo when disabled; every other state
	 * leaves the icon as it was. The default takes the view's own enabled flag.
	 */
	fun updateCheckedOutIcon(checkInState: CheckInState, isEnabled: Boolean = this.isEnabled) {
		if (checkInState == CheckInState.CHECKED_OUT) {
			binding?.cicoIcon?.apply {
				if (isEnabled)
					setImageResource(R.drawable.ic_logo_rounded)
				else setImageResource(R.drawable.ic_logo_rounded_grey)
			}
		}
	}

	/**
	 * The observable must hold a CheckInState, or the cast throws ClassCastException. The observer
	 * is added before the first read, and the current value is applied once here as well.
	 */
	fun observeCicoState(observableCicoState: ObservableValue<*>) {
		observableCicoState.addObserver(CicoStateObserver(this, observableCicoState))
		val cicoState = observableCicoState.get() as CheckInState

		// The content description is overridden only when AccessibilityState.isScreenReaderOn returns true. Otherwise the text
		// set by init or updateStateView stays.
		if (AccessibilityState.isScreenReaderOn(accessibilityManager)) {
			binding?.apply {
				when (cicoState) {
					CheckInState.CHECKED_IN -> cicoSlider.contentDescription =
						AppContext.get().getString(R.string.checkout_screenreader_enabled)
					CheckInState.CHECKING_IN -> cicoSlider.contentDescription =
						context.getString(R.string.cico_checkin_ride)
					CheckInState.CHECKED_OUT -> cicoSlider.contentDescription =
						AppContext.get().getString(R.string.checkin_screenreader_enabled)
					CheckInState.CHECKING_OUT -> cicoSlider.contentDescription =
						context.getString(R.string.cico_checking_in)
					CheckInState.CHECKING_OUT_FAILED ->
						cicoSlider.contentDescription = context.getString(R.string.checkin_finish_ride_failed)
					else -> {}
				}
			}
		}

		// Reads the value again rather than reusing cicoState, so it picks up a change made since
		// the read above.
		updateCheckedOutIcon(observableCicoState.get() as CheckInState, isEnabled)
	}

	/**
	 * Each branch sets every widget it manages, so states can arrive in any order; an unlisted
	 * state returns and leaves the view as it is.
	 */
	fun updateStateView(state: CheckInState) {
		binding?.apply {
			when (state) {
				CheckInState.CHECKED_IN -> {
					// Clears the tint that CHECKING_OUT_FAILED applies, so the icon shows untinted
					// after a failure.
					cicoIcon.imageTintList = null
					cicoIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_check_white))
					cicoIcon.visibility = View.VISIBLE
					cicoCard.strokeWidth = Dimensions.toPixels(2)
					progressBar.visibility = View.GONE
					cicoCheckinLabel.visibility = View.GONE
					cicoCheckoutLabel.text = if (AccessibilityState.isScreenReaderOn(accessibilityManager))
						AppContext.get().getString(R.string.checkout_screenreader_enabled)
					else AppContext.get().getString(R.string.cico_manual_checkin_ride)
					cicoCheckoutLabel.visibility = View.VISIBLE
					cicoSlider.contentDescription = if (AccessibilityState.isScreenReaderOn(accessibilityManager))
						AppContext.get().getString(R.string.checkout_screenreader_enabled)
					else AppContext.get().getString(R.string.cico_manual_checkin_ride)
				}
				CheckInState.CHECKING_IN -> {
					cicoIcon.imageTintList = null
					cicoIcon.visibility = View.GONE
					cicoCard.strokeWidth = Dimensions.toPixels(2)
					progressBar.visibility = View.VISIBLE
					cicoCheckinLabel.visibility = View.GONE
					cicoCheckoutLabel.text = context.getString(R.string.cico_checking_in)
					cicoSlider.contentDescription = context.getString(R.string.cico_checking_in)
					cicoCheckoutLabel.visibility = View.VISIBLE

					// Announce that the checkin is in progress
					announceForAccessibility(
						context.getString(R.string.checkin_screenreader_checking_in)
					)
				}
				CheckInState.CHECKING_OUT -> {
					cicoIcon.imageTintList = null
					cicoIcon.visibility = View.GONE
					cicoCard.strokeWidth = Dimensions.toPixels(2)
					progressBar.visibility = View.VISIBLE
					cicoCheckinLabel.text = context.getString(
						R.string.cico_checking_in
					)
					cicoSlider.contentDescription = context.getString(
						R.string.cico_checking_in
					)
					cicoCheckinLabel.visibility = View.VISIBLE
					// hide text for checked out state
					cicoCheckoutLabel.visibility = View.GONE

					// Announce that the checkout is in progress
					announceForAccessibility(
						context.getString(R.string.checkin_screenreader_checking_out)
					)
				}
				CheckInState.CHECKED_OUT -> {
					cicoIcon.imageTintList = null
					cicoIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_logo_rounded))
					cicoIcon.visibility = View.VISIBLE
					cicoCard.strokeWidth = Dimensions.toPixels(2)
					progressBar.visibility = View.GONE
					cicoCheckinLabel.text = if (AccessibilityState.isScreenReaderOn(accessibilityManager))
						AppContext.get().getString(R.string.checkin_screenreader_enabled)
					else AppContext.get().getString(R.string.cico_checkin_ride)
					cicoCheckinLabel.visibility = View.VISIBLE
					// hide text for checked out state
					cicoCheckoutLabel.visibility = View.GONE
					cicoSlider.contentDescription = if (AccessibilityState.isScreenReaderOn(accessibilityManager))
						AppContext.get().getString(R.string.checkin_screenreader_enabled)
					else AppContext.get().getString(R.string.cico_checkin_ride)
				}
				CheckInState.CHECKING_OUT_FAILED -> {
					cicoIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_logo_rounded))
					// The only branch that tints the icon; all other branches reset the tint to
					// null.
					cicoIcon.imageTintList = ColorStateList.valueOf(context.getColor(R.color.cico_icon_tint))
					cicoIcon.visibility = View.VISIBLE
					cicoCard.strokeWidth = Dimensions.toPixels(2)
					progressBar.visibility = View.GONE
					// The label is emptied but left visible, so it still takes up its space in the
					// slider.
					cicoCheckinLabel.text = null
					cicoCheckinLabel.visibility = View.VISIBLE
					cicoSlider.contentDescription = context.getString(R.string.checkin_finish_ride_failed)

					// hide text for checked out state
					cicoCheckoutLabel.visibility = View.GONE
				}
				else -> return
			}
		}
	}
}
