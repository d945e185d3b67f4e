package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Card content: a full-width column with a background colour and padding
 * that hosts the given content.
 */
class CardContentLambda(
    private val backgroundColor: Long,
    private val padding: Float,
    private val verticalArrangement: Arrangement.Vertical,
    private val content: Function3<ColumnScope, Composer, Int, Unit>
) : Function3<Any?, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    private val body = @Composable { Content() } as Function2<Composer, Int, Unit>

    override fun invoke(p1: Any?, composer: Composer, changed: Int) {
        body(composer, changed)
    }

    @Composable
    fun Content() {
        // Background, then padding, then the full width of the coloured and padded modifier.
        Column(
            Modifier.background(Color(backgroundColor.toULong())).padding(padding.dp).fillMaxWidth(1.0f),
            verticalArrangement = verticalArrangement
        ) {
            // Content receives the column scope and the fixed flags 6.
            content.invoke(this, currentComposer, 6)
        }
    }
}
