package ch.mnc.zvv.oneapp.business.abos

import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import ch.mnc.zvv.oneapp.business.common.WheelDateTimeContent
import ch.mnc.zvv.oneapp.models.Traveller
import java.util.Calendar

/**
 * The kind selects the body. 0 wraps an AboCardLambda in a card, and every other value shows the
 * date and time wheels. The four Object fields are cast per kind, so a mismatched type throws
 * ClassCastException on invocation.
 */
class AboComposeLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val kind: Int
) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    private val content = (@Composable { Content() }) as Function2<Composer, Int, Unit>

    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        content(composerArg as Composer, (changed as Number).toInt())
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content() {
        when (kind) {
            0 -> Card {
                AboCardLambda(first as DrawerProduct, second as Traveller, third as () -> Unit, fourth as () -> Unit, 0)(this, currentComposer, 0)
            }
            else -> {
                val mutableState = first as MutableState<Calendar>
                val mutableState2 = fourth as MutableState<Boolean>
                // The callback is built once: a picked date goes into the first state and sets
                // the second.
                val setterCallback = remember {
                    { picked: Calendar ->
                        mutableState.value = picked
                        mutableState2.value = true
                    }
                }
                // The picker receives the current value read from first, then second and third
                // in that order.
                WheelDateTimeContent(mutableState.value, second as Calendar, third as Calendar, setterCallback)
            }
        }
    }
}
