/*
 * Composable content that draws the cobrowsing icon, tinted with a stored color and sized from an
 * animated size state. When the changed bits and the composer allow skipping, it only calls Q.
 * Otherwise it builds a modifier from half the current animated size and passes the icon, the
 * modifier and a k_2 color filter to foundation r_2.d.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal.ui

import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.layout.q0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.r_2
import androidx.compose.runtime.w1_2
import androidx.compose.ui.graphics.A_2
import androidx.compose.ui.graphics.k_2
import androidx.compose.ui.graphics.l_2
import androidx.compose.ui.p_2
import dimension.DimensionValue
import icons.IndicatorIcons

class IndicatorIconContent(
    private val mobileCoBrowsingIndicatorButtonIconColor: Long,
    private val animatedSizeSizeDelegate: w1_2<DimensionValue>
) : Function2<n_2, Int, Unit> {
    /**
     * Example: changed 2 with D() true skips. Changed 3 does not skip, because 3 and 0xb is 3.
     */
    override fun invoke(composer: n_2, changed: Int) {
        // Nothing changed and the composer may skip: jump to the end of the group
        if ((changed and 0xb) == 2 && (composer as r_2).D()) {
            (composer as r_2).Q()
        } else {
            val imageVector = IndicatorIcons.cobrowsingIcon()
            // The size state is read here, so each change in the animated value reruns this
            // content. Example: a value of 48 gives 24.
            val modifier =
                q0_2.j(p_2.a, (this.animatedSizeSizeDelegate.value.value / 2))
            val mobileCoBrowsingIndicatorButtonIconColor = this.mobileCoBrowsingIndicatorButtonIconColor
            androidx.compose.foundation.r_2.d(
                imageVector,
                modifier,
                k_2(
                    mobileCoBrowsingIndicatorButtonIconColor,
                    5,
                    if (Build.VERSION.SDK_INT >= 29) {
                        l_2.a.a(
                            mobileCoBrowsingIndicatorButtonIconColor,
                            5
                        )
                    } else {
                        val valueOf =
                            A_2.u(mobileCoBrowsingIndicatorButtonIconColor)
                        val w = A_2.w(5)
                        PorterDuffColorFilter(valueOf, w)
                    }
                ),
                composer,
                48
            )
        }
    }
}
