/*
 * Composable content that builds one modifier chain and hands it to layout s_2.a with the
 * composer, unless the changed bits and the composer allow skipping. The chain starts from q0_2.c
 * and applies g_2.i with the owner's shadowSize. It then applies r_2.f with the owner's frameSize
 * and the color A_2.b(colorStub). Finally it applies r_2.e with graphics s_2.i.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal.ui

import androidx.compose.foundation.layout.q0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.r_2
import androidx.compose.ui.graphics.A_2
import androidx.compose.ui.graphics.s_2

class ShadowBoxContent(
    private val owner: IndicatorStyle
) : Function2<n_2, Int, Unit> {
    /**
     * Example: changed 2 with D() true only calls Q; changed 0 always rebuilds the chain.
     */
    override fun invoke(composer: n_2, changed: Int) {
        // Nothing changed and the composer may skip: jump to the end of the group
        if ((changed and 0xb) == 2 && (composer as r_2).D()) {
            (composer as r_2).Q()
        } else {
            val fillElement = q0_2.c
            val shadowSize = this.owner.shadowSize
            // This one shape value is reused in all three modifier steps.
            val shape = A_2.a
            androidx.compose.foundation.layout.s_2.a(
                androidx.compose.foundation.r_2.e(
                    androidx.compose.foundation.r_2.f(
                        androidx.compose.ui.draw.g_2.i(fillElement, shadowSize, shape, 0L, 0L, 24),
                        this.owner.frameSize,
                        A_2.b(this.owner.colorStub),
                        shape
                    ),
                    s_2.i,
                    shape
                ),
                composer,
                0
            )
        }
    }
}
