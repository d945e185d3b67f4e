/*
 * A composable wrapper that forwards the title, the items, the isExpanded and onClick callbacks,
 * and the optional header and body content to IntentHelper.ExpandableList.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.runtime.internal.e_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s_2
import lambdas.IntentHelper

class ExpandableListContent(
    val title: String,
    val items: List<*>,
    val isExpanded: Function1<Any?, Any?>,
    val onClick: Function1<Any?, Any?>,
    val headerContent: e_2?,
    val bodyContent: e_2?,
    changed: Int
) : Function2<n_2, Int, Unit> {
    /**
     * The flags passed on are always s_2.W(224641), whatever changed value this call or the
     * constructor received.
     */
    override fun invoke(composer: n_2, changed: Int) {
        IntentHelper.ExpandableList(
            title,
            items,
            isExpanded,
            onClick,
            headerContent,
            bodyContent,
            composer,
            s_2.W(224641)
        )
    }

}
