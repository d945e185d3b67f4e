/*
 * Exposes the traveller's card as an untyped (Composer, changed) function. invoke calls
 * TravellerSection, which draws the content in a plain Column for kind 0 and inside a ZVVCard for
 * any other kind.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import cards.ZVVCard
import ch.mnc.zvv.oneapp.models.Traveller

class TravellerContentLambda(
    val traveller: Traveller,
    val kind: Int,
) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        (@Composable { TravellerSection() } as (Composer, Int) -> Unit)(obj as Composer, (obj2 as Number).toInt())
        return Unit
    }

    @Composable
    private fun TravellerSection() {
        when (kind) {
            0 -> TravellerContent(traveller)
            else -> ZVVCard { TravellerCardContent(traveller) }
        }
    }
}
