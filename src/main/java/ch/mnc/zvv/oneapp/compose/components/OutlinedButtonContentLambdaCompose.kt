/*
 * Draws one label whose modifier, colour, font weight and style are fixed at construction, behind
 * a three-argument function object. invoke ignores p1, takes p2 as the composer and p3 as the
 * change flags, and runs Content with them.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import ch.mnc.zvv.oneapp.business.tickets.TicketsComposeLambda

class OutlinedButtonContentLambda(
    private val modifier: Modifier,
    private val label: String,
    private val color: Long,
    private val space4: FontWeight,
    private val containerColor: TextStyle
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        (@Composable { Content() } as Function2<Composer, Int, Unit>).invoke(p2 as Composer, (p3 as Number).toInt())
        return Unit
    }

    @Composable
    fun Content() {
        // The semantics block is created once and reused on later passes.
        @Suppress("UNCHECKED_CAST")
        val semanticsModifier = remember { TicketsComposeLambda(26) as SemanticsPropertyReceiver.() -> Unit }

        // The colour Long is reinterpreted bit for bit as Color's packed ULong value, and
        // fontWeight overrides the weight inside style.
        Text(
            this.label,
            this.modifier.semantics(mergeDescendants = false, properties = semanticsModifier),
            Color(this.color.toULong()),
            fontWeight = this.space4,
            style = this.containerColor
        )
    }
}
