/*
 * Re-invokes SectionUtils.SectionHeader with the captured modifier, title, subtitle, arrangement
 * and content, using the composer from the first argument. changedFlags is ORed with 1 through
 * s_2.W, defaultFlags is passed unchanged, and the second argument is ignored.
 */
package ch.mnc.zvv.oneapp.compose.components

import app.sections.SectionUtils

class TitledContentLambda(
    private val modifier: androidx.compose.ui.s_2,
    private val title: String,
    private val subtitle: String,
    private val arrangement: androidx.compose.foundation.layout.g_2,
    private val content: (androidx.compose.runtime.n_2, Int) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        SectionUtils.SectionHeader(
            modifier,
            title,
            subtitle,
            arrangement,
            content,
            p1 as androidx.compose.runtime.n_2,
            androidx.compose.runtime.s_2.W(changedFlags or 1),
            defaultFlags
        )
        return Unit
    }
}
