package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * The "-" (kind 0) or "+" (kind 1) of a quantity stepper button, coloured with [colorRes]; [text]
 * names the quantity in the accessibility hint.
 */
@Composable
fun QuantityStepperIcon(text: String, colorRes: Int, kind: Int) {
    ActionButtonContent(text, colorRes, kind).Content(Unit)
}

/** The trailing slots of the section headers. */
object HeaderDefaults {
    /** Nothing at the end of a resource-titled section header. */
    val trailingContentDefault: @Composable RowScope.() -> Unit = {}

    /** Nothing at the end of a plain section header. */
    val trailingContentEmpty: @Composable RowScope.() -> Unit = {}
}
