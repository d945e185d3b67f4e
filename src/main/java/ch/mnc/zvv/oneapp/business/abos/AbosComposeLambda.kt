package ch.mnc.zvv.oneapp.business.abos

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/**
 * Composable page bodies of the abos screens; [kind] selects the body. Kind 7 is a page of the
 * contract pager (ContractCardContent variant 1, built only by HomeMapContent's
 * ContractSelectionContent, which nothing calls): the tree holds neither its content nor what the
 * Int of [onClick] is, so it throws (README).
 */
class AbosComposeLambda(
    val kind: Int,
    val checkedState: MutableState<*>,
    val onClick: Function2<*, *, *>,
) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(item: Any?, composer: Composer, changed: Int) {
        throw UnsupportedOperationException("AbosComposeLambda kind $kind: the contract pager page is not in the app")
    }
}
