/*
 * Wraps the ZvvCardContentLambda body chosen by kind in a ZVVCard and exposes it as an untyped
 * two-argument function: invoke takes a Composer and a changed-flags number and calls the
 * composable card with them.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import cards.ZVVCard

class ScaffoldContentLambda(
    val kind: Int,
    val content: () -> Unit,
) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        (@Composable { ScaffoldCard() } as (Composer, Int) -> Unit)(obj as Composer, (obj2 as Number).toInt())
        return Unit
    }

    @Composable
    private fun ScaffoldCard() {
        ZVVCard {
            ZvvCardContentLambda(kind, content)(this, currentComposer, 0)
        }
    }
}
