/*
 * Wraps one CobrowsingIndicator call as a composable function object. The constructor keeps the
 * config, shadow flag, shape and resource wrapper, and each invoke runs the call again with these
 * same inputs and the composer it is given.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.context.CoBrowsingIndicatorConfig
import indicator.ContextUtils
import shape.CornerShape
import wrapper.IndicatorResourceWrapper

/**
 * Holds the arguments of a CobrowsingIndicator call so it can be run again with the same inputs.
 */
class IndicatorContentWrapper(
    private val mobileCoBrowsingIndicatorConfig: CoBrowsingIndicatorConfig,
    private val shouldShowShadow: Boolean,
    private val shape: CornerShape,
    private val indicatorResourceWrapper: IndicatorResourceWrapper,
) : Function2<Composer, Int, Unit> {
    /**
     * The composable lambda is cast to Function2 so that invoke can hand it the composer and the
     * change flags directly.
     */
    @Suppress("UNCHECKED_CAST")
    private val content = @Composable {
        ContextUtils.CobrowsingIndicator(
            this.mobileCoBrowsingIndicatorConfig,
            this.shouldShowShadow,
            this.shape,
            this.indicatorResourceWrapper,
        )
    } as Function2<Composer, Int, Unit>

    override fun invoke(composer: Composer, changed: Int) {
        content(composer, changed)
    }
}
