/*
 * A CardView bubble with a title and an icon inflated from avatar_component, both tinted from its
 * current ViewConfig. While attached it subscribes to the supplied Float observable through a
 * LambdaObserver, and it disposes that subscription on detach. Each layout pass centers it
 * horizontally near the bottom of the screen. setConfig replaces the config and refreshes the text
 * and tint.
 */
package com.ralderel.sdk.core.internal.conversation.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.context.ViewConfig
import com.ralderel.sdk.core.R
import com.ralderel.sdk.core.internal.ui.utils.SupportHelper
import com.ralderel.sdk.core.internal.utils.UiUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

internal class FloatingBubbleView(
    context: Context,
    private val stateObservable: Observable<Float>,
) : CardView(context, null) {
    /**
     * Holds the live observer so that a re-attach disposes the previous one before subscribing
     * again.
     */
    private var subscription: LambdaObserver<Float>? = null

    private val titleView: TextView
    private val iconView: ImageView

    private var config = ViewConfig()

    val icon: ImageView get() = iconView
    val label: TextView get() = titleView
    val colors: ViewConfig get() = config

    init {
        // Inflation must come before findViewById, and both views must be found before updateViews
        // reads them.
        View.inflate(context, R.layout.avatar_component, this)

        titleView = findViewById(R.id.tv_title)
        iconView = findViewById(R.id.app_logo)

        updateViews()

        elevation = 3f
        radius = 15f
    }

    fun updateViews() {
        val label = config.label
        titleView.apply {
            text = label
            setTextColor(config.tint.toColorInt())
        }

        iconView.setColorFilter(config.tint.toColorInt())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        subscription?.dispose()
        // Stream errors go to RxJava's missing-onError handler; the completion and subscribe
        // callbacks do nothing.
        val observer =
            LambdaObserver<Float>(
                SupportHelper(this, 26),
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer(),
            )
        stateObservable.subscribe(observer)
        subscription = observer
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        subscription?.dispose()
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        // Position is set after the superclass lays out children, so it is reapplied on every
        // layout pass.
        super.onLayout(changed, left, top, right, bottom)

        val screenSize = UiUtils.getDisplaySize(context)
        val width = screenSize.x
        val height = screenSize.y

        // Centered horizontally, one eighth of the screen height above the bottom edge
        setX(width / 2f - this.width / 2f)

        // On a 1080×2400 display with a 300 px wide bubble, x = 540 − 150 = 390 and y = 2400 − 300
        // = 2100.
        setY(height - height / 8f)
    }

    fun setConfig(config: ViewConfig) {
        this.config = config

        updateViews()
    }
}
