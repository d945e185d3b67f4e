package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Draws a vertical spacer of [size] dp below the activation content. */
class ActivationFooterLambda(@JvmField val size: Float, n: Int) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    private val content = (@Composable { Spacer(Modifier.height(size.dp)) }) as Function2<Composer, Int, Unit>

    override fun invoke(o: Any?, o2: Any?): Any? {
        // Always passes 1, whatever o2 holds. o2 must still be a non-null Integer.
        o2 as Int
        content(o as Composer, 1)
        return Unit
    }
}
