package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Row content of a list sheet (ComposeBottomSheet's itemContent): draws entry `index` of [items].
 * Kind 9 is OverviewSheetAction's activate/deactivate list, whose clicks go to DispatchLambda kind 14.
 */
class PaymentContent(@JvmField val items: List<*>, @JvmField val kind: Int) : Function3<Int, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")

    override fun invoke(index: Int, composer: Composer, changed: Int) {
        // A composable lambda is a Function2 to Kotlin's function-type casts, whatever its
        // parameters, so the index is captured rather than passed.
        ((@Composable { Text(items[index].toString()) }) as Function2<Composer, Int, Unit>)(composer, changed)
    }
}
