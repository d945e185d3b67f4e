package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import ch.mnc.zvv.oneapp.R
import theme.Dimens

/**
 * Content of the "-" (kind 0) and "+" (kind 1) quantity buttons, and of a card with a title (kind 2)
 */
class ActionButtonContent private constructor(
    val kind: Int,
    val payload: Any?,
    val resId: Int
) : Function3<Any, Composer, Int, Unit> {

    /**
     * Card form: kind 2, payload is the content drawn under the title, and resId is the title
     * string.
     */
    constructor(resId: Int, content: Function3<Any, Composer, Int, Unit>) : this(2, content, resId)

    /**
     * Button form: index must be 0 ("-") or 1 ("+"). Any other index reaches the card branch,
     * which casts payload to a content lambda. Here payload is the title used in the hint.
     */
    constructor(title: String, resId: Int, index: Int) : this(kind = index, payload = title, resId = resId)

    /** Runs the content for this receiver in the caller's composition. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(glanceColumn: Any, composer: Composer, changed: Int) {
        (@Composable { Content(glanceColumn) } as Function2<Composer, Int, Unit>).invoke(composer, changed)
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content(glanceColumn: Any) {
        when (kind) {
            0, 1 -> {
                // For kinds 0 and 1, payload must be a String, because it fills the hint
                // format.
                val hint = stringResource(
                    if (kind == 0) R.string.ac_tooltip_reduce_quantity_format else R.string.ac_tooltip_increase_quantity_format,
                    payload as String
                )
                // An unchanged hint keeps the same semantics block.
                val modifier = remember(hint) { Modifier.semantics { contentDescription = hint } }
                // The text is the literal "-" or "+". Here resId only gives its colour, unlike
                // kind 2, where resId is the title string.
                Text(
                    if (kind == 0) "-" else "+",
                    modifier,
                    colorResource(resId),
                    style = MaterialTheme.typography.headlineSmall
                )
            }

            else -> {
                val title: String = stringResource(resId)
                // The order is title, spacer, then content.
                Text(
                    title,
                    Modifier.padding(Dimens.padding).semantics { heading() },
                    style = MaterialTheme.typography.titleSmall
                )
                Spacer(Modifier.height(Dimens.textSpacing))
                (payload as Function3<Any, Composer, Int, Unit>).invoke(glanceColumn, currentComposer, 0)
            }
        }
    }
}
