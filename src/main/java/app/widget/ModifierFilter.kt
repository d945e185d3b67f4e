package app.widget

import androidx.glance.layout.WidthModifier as w_2
import androidx.glance.GlanceModifier.Element as o_2
import kotlin.jvm.internal.Lambda

// Fold step over modifier elements: keeps the last element of the wanted type.
class ModifierFilter(arity: Int, val index: Int) : Lambda<Any?>(arity), Function2<Any?, o_2, Any?> {
    override fun invoke(acc: Any?, element: o_2): Any? {
        // Index 0 keeps the last w_2 seen, any other index the last layout o_2; other elements
        // leave the accumulator unchanged.
        return when (index) {
            0 -> if (element is w_2) element else acc
            else -> if (element is androidx.glance.layout.HeightModifier) element else acc
        }
    }

    companion object {
        @JvmField
        val lastFirstTypeElement = ModifierFilter(2, 0)

        @JvmField
        val lastSecondTypeElement = ModifierFilter(2, 1)
    }
}
