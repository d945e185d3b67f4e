package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableButtonContent

/**
 * Variant 0 builds TimetableButtonContent with mode 1 under its own key. Every other variant uses
 * mode 2 and a different key.
 */
class ButtonLambda(
    @JvmField val label: String?,
    @JvmField val onClick: () -> Unit,
    @JvmField val variant: Int
) : Function2<Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    private val body = @Composable { Content() } as Function2<Composer, Int, Unit>

    override fun invoke(composer: Composer, changed: Int) {
        body(composer, changed)
    }

    @Composable
    fun Content() {
        val text = this.label
        // The button is only shown when there is a label; with a null label nothing is emitted,
        // and onClick is never passed on.
        if (text != null) {
            TextButton(onClick, content = TimetableButtonContent(text, if (variant == 0) 1 else 2).content)
        }
    }
}
