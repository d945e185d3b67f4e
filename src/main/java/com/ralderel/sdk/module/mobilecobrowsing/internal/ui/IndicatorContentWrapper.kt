/*
 * Stores the arguments of a ContextUtils.CobrowsingIndicator call so the call can be run again
 * later as a function of a composer and an Int. On invoke it passes the stored configuration,
 * Boolean, shape and resource along with the composer, s_2.W of changedFlags, and defaultFlags.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal.ui

import androidx.compose.runtime.n_2
import androidx.compose.runtime.s_2
import app.context.CoBrowsingIndicatorConfig
import indicator.ContextUtils
import shape.CornerShape
import wrapper.IndicatorResourceWrapper

class IndicatorContentWrapper(
    private val mobileCoBrowsingIndicatorConfig: CoBrowsingIndicatorConfig,
    private val shouldShowShadow: Boolean,
    private val shape: CornerShape,
    private val indicatorResourceWrapper: IndicatorResourceWrapper,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<n_2, Int, Unit> {
    override fun invoke(composer: n_2, changed: Int) {
        // The incoming changed value is ignored. The stored changedFlags always has bit 1 forced
        // on, so 6 becomes 7 and 5 stays 5.
        ContextUtils.CobrowsingIndicator(
            this.mobileCoBrowsingIndicatorConfig,
            this.shouldShowShadow,
            this.shape,
            this.indicatorResourceWrapper,
            composer,
            s_2.W(this.changedFlags or 1),
            this.defaultFlags
        )
    }
}
