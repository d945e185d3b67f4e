/*
 * For each group, in list order, calls InteractionCenterRow with the group's drawable, name and a
 * click callback, then a Separator; an empty list emits nothing. The ClickLambda wrapping onClick
 * is stored through the composer and reused on later passes.
 */
package app.ui3

import android.content.Context
import androidx.compose.runtime.m_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.r_2
import ch.mnc.zvv.oneapp.models.Settings
import clicks.ClickLambda
import components.Separators
import java.util.ArrayList
import styles.SeparatorStyle

class InteractionGroupCardLambda(
    val groups: ArrayList<Settings.InteractionCenterGroup>,
    val context: Context,
    val onClick: Function1<*, *>
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(firstArg: Any?, secondArg: Any?, thirdArg: Any?): Any? {
        val changed = (thirdArg as Number).toInt()
        val composer: n_2 = (secondArg as n_2)
        // changed and 0x11 equals 16 only when bit 4 is set and bit 0 is clear, e.g. 16 but not
        // 17; then, if D() also holds, Q() runs instead of any rows.
        if ((changed and 0x11) == 16 && (composer as r_2).D()) {
            (composer as r_2).Q()
        } else {
            for (group in groups) {
                val drawable = group.getDrawable(context)
                val name = group.name
                val composerImpl = composer as r_2
                composerImpl.X(268248330)
                val onClick = this.onClick
                val onClickChanged = composerImpl.f(onClick)
                // Reuses the remembered click callback unless the handler changed
                var remembered = composerImpl.L()
                // A new ClickLambda is stored with j0 when f(onClick) is true or when L() returns
                // m_2.a itself.
                if (onClickChanged || remembered === m_2.a) {
                    remembered = ClickLambda(onClick, 1)
                    composerImpl.j0(remembered)
                }
                val itemClick = remembered as Function1<*, *>
                composerImpl.s(false)
                InteractionCenterViews.InteractionCenterRow(
                    null,
                    drawable,
                    name,
                    group,
                    itemClick,
                    composerImpl,
                    0
                )
                Separators.Separator(0.0f, SeparatorStyle.DEFAULT, composerImpl, 48, 1)
            }
        }
        return Unit
    }

}
