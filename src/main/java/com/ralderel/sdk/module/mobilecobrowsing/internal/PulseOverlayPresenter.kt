/*
 * Plays a one-off pulse highlight over the current activity. showIndicator inflates a full-screen
 * window overlay, places a blurred BlurShadowView at the given position, and animates it in four
 * 500 ms steps before removing the overlay. The current activity is re-read whenever the
 * application state changes. The running animation is kept so that a new call can cancel it. Calls
 * are synchronized, so only one overlay is built at a time.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.graphics.PixelFormat
import android.os.Build
import android.view.LayoutInflater
import android.view.WindowManager.LayoutParams
import android.widget.RelativeLayout
import app.indicator.IndicatorPosition
import com.ralderel.sdk.core.internal.utils.ApplicationStateProvider
import com.ralderel.sdk.core.internal.utils.ApplicationStateProviders
import com.ralderel.sdk.module.mobilecobrowsing.R
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class PulseOverlayPresenter {
    private val appStateProvider: ApplicationStateProvider = ApplicationStateProviders.getApplicationStateProvider()
    private val disposables = CompositeDisposable()

    /**
     * Null when no activity is current, and then showIndicator does nothing.
     */
    private var activity: Activity? = appStateProvider.getCurrentActivity()
    private var animatorSet: AnimatorSet? = null

    init {
        disposables.add(appStateProvider.applicationStateChanges().subscribe {
            activity = appStateProvider.getCurrentActivity()
        })
    }

    @Synchronized
    fun showIndicator(position: IndicatorPosition) {
        // Cancelling an Animator also fires onAnimationEnd, so this removes any earlier overlay
        // before a new one is added.
        animatorSet?.cancel()
        activity?.let { activity ->
            val rootView: RelativeLayout =
                LayoutInflater.from(activity).inflate(R.layout.ralderel_cobrowsing_indicator_pulse, null) as RelativeLayout
            // A panel window spanning the screen that takes neither focus nor touches, so the app
            // below stays usable while the pulse plays.
            val layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT,
                LayoutParams.TYPE_APPLICATION_PANEL,
                LayoutParams.FLAG_NOT_FOCUSABLE or LayoutParams.FLAG_NOT_TOUCHABLE or LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT
            )

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // On API 28 and up, lets the overlay extend into short-edge display cutout areas.
                layoutParams.layoutInDisplayCutoutMode = LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }

            val pulseIndicator = BlurShadowView(
                rootView.context,
                position.circular, position.width, position.height, position.style
            )

            val x: Int
            val y: Int
            // For circular indicators the position is the centre, so half the padded size is
            // subtracted. For example, x = 200 with indicatorWidth 116 gives a left margin of 142.
            // Otherwise the position is the top-left corner.
            if (position.circular) {
                x = position.x - pulseIndicator.indicatorWidth / 2
                y = position.y - pulseIndicator.indicatorHeight / 2
            } else {
                x = position.x
                y = position.y
            }

            // The view must be added first so that its RelativeLayout.LayoutParams exist to size
            // and offset it.
            rootView.addView(pulseIndicator)

            (pulseIndicator.layoutParams as RelativeLayout.LayoutParams)
                .apply {
                    width = pulseIndicator.indicatorWidth
                    height = pulseIndicator.indicatorHeight
                }.setMargins(x, y, 0, 0)

            activity.windowManager.addView(rootView, layoutParams)

            // Starts small and invisible so that the first step grows and fades in.
            pulseIndicator.scaleX = 0.8f
            pulseIndicator.scaleY = 0.8f
            pulseIndicator.alpha = 0f

            val scaleUp = ObjectAnimator.ofPropertyValuesHolder(
                pulseIndicator,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f),
                PropertyValuesHolder.ofFloat("alpha", 0.6f)
            ).apply {
                duration = 500
            }
            val midAlpha = ObjectAnimator.ofPropertyValuesHolder(
                pulseIndicator,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f),
                PropertyValuesHolder.ofFloat("alpha", 0.5f)
            ).apply {
                duration = 500
            }
            val scaleDown = ObjectAnimator.ofPropertyValuesHolder(
                pulseIndicator,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f),
                PropertyValuesHolder.ofFloat("alpha", 0.6f)
            ).apply {
                duration = 500
            }
            val fadeOut = ObjectAnimator.ofPropertyValuesHolder(
                pulseIndicator,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f),
                PropertyValuesHolder.ofFloat("alpha", 0.0f)
            ).apply {
                duration = 500
            }

            animatorSet = AnimatorSet().apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        activity.windowManager.removeView(rootView)
                        animatorSet = null
                    }
                })
                // The whole run takes 2 s: scale 1.2 at alpha 0.6, then 1.0 at 0.5, then 1.2 at
                // 0.6, then 1.0 fading to 0.
                playSequentially(scaleUp, midAlpha, scaleDown, fadeOut)
                start()
            }
        }
    }
}
