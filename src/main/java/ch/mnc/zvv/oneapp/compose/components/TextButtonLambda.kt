/*
 * Re-invokes SharedUtils.ActionButton with every captured field in declaration order and the
 * composer, taken from the first argument, inserted after contentPadding. The second argument is
 * ignored.
 */
package ch.mnc.zvv.oneapp.compose.components

import app.support2.SharedUtils

class TextButtonLambda(
    val text: String,
    val onClick: () -> Unit,
    val enabled: Boolean,
    val containerColor: Long,
    val contentColor: Long,
    val fontWeight: androidx.compose.ui.text.font.v,
    val space1: Float,
    val space2: Float,
    val modifier: androidx.compose.ui.s_2,
    val style: androidx.compose.ui.text.B_2,
    val space3: androidx.compose.ui.s_2,
    val contentPadding: androidx.compose.foundation.layout.f0_2,
    val changedFlags: Int,
    val defaultFlags: Int,
    val resOffset: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Only changedFlags gets bit 0 forced on before s_2.W, so 2 becomes 3. defaultFlags goes
        // through s_2.W as it is, and resOffset is passed straight through.
        SharedUtils.ActionButton(
            this.text,
            this.onClick,
            this.enabled,
            this.containerColor,
            this.contentColor,
            this.fontWeight,
            this.space1,
            this.space2,
            this.modifier,
            this.style,
            this.space3,
            this.contentPadding,
            p1 as androidx.compose.runtime.n_2,
            androidx.compose.runtime.s_2.W(this.changedFlags or 1),
            androidx.compose.runtime.s_2.W(this.defaultFlags),
            this.resOffset
        )
        return Unit
    }
}
