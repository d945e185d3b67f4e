/*
 * Wraps one of two composables as a parameterless composable function object, so either can go
 * where a `@Composable () -> Unit` is expected. Each constructor fixes mode and fills the untyped
 * slots first, second and third and the two number fields. invoke reads mode and casts the slots
 * back to the types that constructor stored, so a slot must only be read under the mode its
 * constructor set.
 */
package ch.mnc.zvv.oneapp.business.talrivan.add

import android.text.SpannableStringBuilder
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import java.time.LocalTime
import app.support2.SharedUtils.Companion.SpannableText

/**
 * Content lambda shared by two composables; the constructor used decides which one is shown.
 */
internal class CommuterRouteLambda : @Composable () -> Unit {
    /**
     * 0 selects the commuter route sheet content; any other value, such as the 1 set by the text
     * constructor, takes the text branch.
     */
    private val mode: Int
    private val first: Any
    private val second: Any
    private val third: Any
    private val longValue: Long
    private val intValue: Int

    constructor(
        text: SpannableStringBuilder,
        modifier: Modifier,
        secondModifier: Modifier,
        longValue: Long,
        intValue: Int,
        changed: Int
    ) {
        mode = 1
        first = text
        second = modifier
        third = secondModifier
        this.longValue = longValue
        this.intValue = intValue
    }

    constructor(
        time: LocalTime,
        duration: Long,
        durationIndex: Int,
        onContinue: (LocalTime, Long?) -> Unit,
        onClose: () -> Unit,
        changed: Int
    ) {
        // longValue and intValue carry the duration and its list index into the sheet content.
        mode = 0
        first = time
        second = onContinue
        third = onClose
        longValue = duration
        intValue = durationIndex
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke() {
        when (mode) {
            // No titleRes is passed, so the sheet content falls back to its default title.
            0 -> AddCommuterRouteSheetContent(
                first as LocalTime,
                longValue,
                intValue,
                second as (LocalTime, Long?) -> Unit,
                third as () -> Unit
            )
            // The built SpannableText takes the text, whether links are on, and one modifier: both
            // modifiers go in, links on.
            else -> SpannableText(
                first as SpannableStringBuilder,
                true,
                (second as Modifier).then(third as Modifier),
            )
        }
    }
}
