package app.widget

import androidx.glance.layout.WidthModifier
import androidx.glance.GlanceModifier.Element
import kotlin.jvm.internal.Lambda

// Fold step over modifier elements: keeps the last element of the wanted type.
class ModifierFilter(arity: Int, val index: Int) : Lambda<Any?>(arity), Function2<Any?, Element, Any?> {
    override fun invoke(acc: Any?, element: Element): Any? {
        // Index 0 keeps the last WidthModifier seen, any other index the last layout Element; other elements
        // leave the accumulator unchanged.
        return when (index) {
            0 -> if (element is WidthModifier) element else acc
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
